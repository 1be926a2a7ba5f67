/*
 * Binds the card-based detail layout, rooted at a NestedScrollView, through twenty lookups. They
 * cover six MaterialCardView sections, a plain FrameLayout for ads, a score row with its rating
 * bar and count, two RecyclerViews, a Spinner and several text views. bind performs every lookup
 * before building the instance, so a returned binding has all twenty-one fields set, and a failure
 * throws without constructing anything. It shares many ids with DetailAdBinding, such as aid,
 * expand_icon, recycler_genres and spinner_list. The two require different section views, so they
 * are not interchangeable for one layout.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import knf.kuma.custom.ExpandableTV;
import knf.kuma.tv.R;

import uz.jamshid.library.ExactRatingBar;

public final class DetailFullBinding {
  @NonNull
  private final NestedScrollView root;

  /**
   * adContainer is typed as FrameLayout here, so any FrameLayout subclass carrying this id also
   * passes the assignment cast.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView aid;

  @NonNull
  public final MaterialCardView cardDesc;

  @NonNull
  public final MaterialCardView cardDetails;

  @NonNull
  public final MaterialCardView cardGenres;

  @NonNull
  public final MaterialCardView cardList;

  @NonNull
  public final MaterialCardView cardRelated;

  @NonNull
  public final MaterialCardView cardTitle;

  @NonNull
  public final ImageButton expandIcon;

  @NonNull
  public final ExpandableTV expandableDesc;

  @NonNull
  public final TextView followers;

  @NonNull
  public final LinearLayout layScore;

  @NonNull
  public final ExactRatingBar ratingBar;

  @NonNull
  public final TextView ratingCount;

  @NonNull
  public final RecyclerView recyclerGenres;

  @NonNull
  public final RecyclerView recyclerRelated;

  @NonNull
  public final Spinner spinnerList;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  /**
   * Argument order matches the field order and the call in bind. With six MaterialCardView and six
   * TextView parameters sharing types, swapping two of them would compile and silently miswire the
   * fields.
   */
  private DetailFullBinding(@NonNull NestedScrollView root, @NonNull FrameLayout adContainer,
      @NonNull TextView aid, @NonNull MaterialCardView cardDesc,
      @NonNull MaterialCardView cardDetails, @NonNull MaterialCardView cardGenres,
      @NonNull MaterialCardView cardList, @NonNull MaterialCardView cardRelated,
      @NonNull MaterialCardView cardTitle, @NonNull ImageButton expandIcon,
      @NonNull ExpandableTV expandableDesc, @NonNull TextView followers,
      @NonNull LinearLayout layScore, @NonNull ExactRatingBar ratingBar,
      @NonNull TextView ratingCount, @NonNull RecyclerView recyclerGenres,
      @NonNull RecyclerView recyclerRelated, @NonNull Spinner spinnerList,
      @NonNull TextView state, @NonNull TextView title, @NonNull TextView type) {
    this.root = root;
    this.adContainer = adContainer;
    this.aid = aid;
    this.cardDesc = cardDesc;
    this.cardDetails = cardDetails;
    this.cardGenres = cardGenres;
    this.cardList = cardList;
    this.cardRelated = cardRelated;
    this.cardTitle = cardTitle;
    this.expandIcon = expandIcon;
    this.expandableDesc = expandableDesc;
    this.followers = followers;
    this.layScore = layScore;
    this.ratingBar = ratingBar;
    this.ratingCount = ratingCount;
    this.recyclerGenres = recyclerGenres;
    this.recyclerRelated = recyclerRelated;
    this.spinnerList = spinnerList;
    this.state = state;
    this.title = title;
    this.type = type;
  }

  @NonNull
  public static DetailFullBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // The labeled block lets each failed check jump straight to the error code after it, with the
    // last id it stored. Cards are checked from card_desc through card_title in that order, so
    // with card_list and card_title both missing, card_list is the one reported.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, R.id.adContainer);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.aid;
      TextView aid = ViewBindings.findChildViewById(rootView, R.id.aid);
      if (aid == null) {
        break missingId;
      }

      id = R.id.card_desc;
      MaterialCardView cardDesc = ViewBindings.findChildViewById(rootView, R.id.card_desc);
      if (cardDesc == null) {
        break missingId;
      }

      id = R.id.card_details;
      MaterialCardView cardDetails = ViewBindings.findChildViewById(rootView, R.id.card_details);
      if (cardDetails == null) {
        break missingId;
      }

      id = R.id.card_genres;
      MaterialCardView cardGenres = ViewBindings.findChildViewById(rootView, R.id.card_genres);
      if (cardGenres == null) {
        break missingId;
      }

      id = R.id.card_list;
      MaterialCardView cardList = ViewBindings.findChildViewById(rootView, R.id.card_list);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.card_related;
      MaterialCardView cardRelated = ViewBindings.findChildViewById(rootView, R.id.card_related);
      if (cardRelated == null) {
        break missingId;
      }

      id = R.id.card_title;
      MaterialCardView cardTitle = ViewBindings.findChildViewById(rootView, R.id.card_title);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      ImageButton expandIcon = ViewBindings.findChildViewById(rootView, R.id.expand_icon);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.expandable_desc;
      ExpandableTV expandableDesc = ViewBindings.findChildViewById(rootView, R.id.expandable_desc);
      if (expandableDesc == null) {
        break missingId;
      }

      id = R.id.followers;
      TextView followers = ViewBindings.findChildViewById(rootView, R.id.followers);
      if (followers == null) {
        break missingId;
      }

      // lay_score is the only LinearLayout this layout requires, whereas DetailAdBinding requires
      // nine.
      id = R.id.lay_score;
      LinearLayout layScore = ViewBindings.findChildViewById(rootView, R.id.lay_score);
      if (layScore == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ExactRatingBar ratingBar = ViewBindings.findChildViewById(rootView, R.id.ratingBar);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_count;
      TextView ratingCount = ViewBindings.findChildViewById(rootView, R.id.rating_count);
      if (ratingCount == null) {
        break missingId;
      }

      id = R.id.recycler_genres;
      RecyclerView recyclerGenres = ViewBindings.findChildViewById(rootView, R.id.recycler_genres);
      if (recyclerGenres == null) {
        break missingId;
      }

      id = R.id.recycler_related;
      RecyclerView recyclerRelated = ViewBindings.findChildViewById(rootView, R.id.recycler_related);
      if (recyclerRelated == null) {
        break missingId;
      }

      id = R.id.spinner_list;
      Spinner spinnerList = ViewBindings.findChildViewById(rootView, R.id.spinner_list);
      if (spinnerList == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, R.id.state);
      if (state == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, R.id.type);
      if (type == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after every child is found, so a wrong root type
      // surfaces as ClassCastException rather than as the missing-view message.
      return new DetailFullBinding((NestedScrollView) rootView, adContainer, aid, cardDesc,
          cardDetails, cardGenres, cardList, cardRelated, cardTitle, expandIcon, expandableDesc,
          followers, layScore, ratingBar, ratingCount, recyclerGenres, recyclerRelated,
          spinnerList, state, title, type);
    }
    // For the message, getResourceName renders the id as package:type/entry; an id absent from
    // these resources throws Resources.NotFoundException before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException here means the layout lacks a required view; a caller that wants to
    // tolerate that must catch it around bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
