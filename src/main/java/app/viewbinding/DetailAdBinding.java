/*
 * Binds a detail layout whose root must be a NestedScrollView, fetching twenty-two descendants
 * into public final fields: section layouts, rating widgets, two RecyclerViews, a Spinner, text
 * views and an ad template view. bind works through the ids one by one inside a labeled block.
 * When every lookup succeeds it builds the binding with all of them; the first missing id leaves
 * the block and becomes a NullPointerException naming that id. No view is created here: the caller
 * inflates the layout and passes its root, and the binding only holds references.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import knf.kuma.custom.ExpandableTV;
import knf.kuma.tv.R;
import knf.kuma.widgets.AdTemplateView;

import uz.jamshid.library.ExactRatingBar;

public final class DetailAdBinding {
  /**
   * This is the scroll container passed to bind, and it is cast only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final NestedScrollView root;

  /**
   * Typed as AdTemplateView here, while DetailFullBinding types the same id as FrameLayout, so
   * each binding fits only a layout whose adContainer element is assignable to its type.
   */
  @NonNull
  public final AdTemplateView adContainer;

  @NonNull
  public final TextView aid;

  @NonNull
  public final ImageButton expandIcon;

  @NonNull
  public final ExpandableTV expandableDesc;

  @NonNull
  public final TextView followers;

  @NonNull
  public final LinearLayout layAd;

  @NonNull
  public final LinearLayout layDescription;

  @NonNull
  public final LinearLayout layDescriptionSeparator;

  @NonNull
  public final LinearLayout layDetails;

  @NonNull
  public final LinearLayout layFollow;

  @NonNull
  public final LinearLayout layGenres;

  @NonNull
  public final LinearLayout layRelated;

  @NonNull
  public final LinearLayout layScore;

  @NonNull
  public final LinearLayout layTitle;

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
   * Private and reached only from bind, which has null-checked every argument before calling it.
   */
  private DetailAdBinding(@NonNull NestedScrollView root, @NonNull AdTemplateView adContainer,
      @NonNull TextView aid, @NonNull ImageButton expandIcon,
      @NonNull ExpandableTV expandableDesc, @NonNull TextView followers,
      @NonNull LinearLayout layAd, @NonNull LinearLayout layDescription,
      @NonNull LinearLayout layDescriptionSeparator, @NonNull LinearLayout layDetails,
      @NonNull LinearLayout layFollow, @NonNull LinearLayout layGenres,
      @NonNull LinearLayout layRelated, @NonNull LinearLayout layScore,
      @NonNull LinearLayout layTitle, @NonNull ExactRatingBar ratingBar,
      @NonNull TextView ratingCount, @NonNull RecyclerView recyclerGenres,
      @NonNull RecyclerView recyclerRelated, @NonNull Spinner spinnerList,
      @NonNull TextView state, @NonNull TextView title, @NonNull TextView type) {
    this.root = root;
    this.adContainer = adContainer;
    this.aid = aid;
    this.expandIcon = expandIcon;
    this.expandableDesc = expandableDesc;
    this.followers = followers;
    this.layAd = layAd;
    this.layDescription = layDescription;
    this.layDescriptionSeparator = layDescriptionSeparator;
    this.layDetails = layDetails;
    this.layFollow = layFollow;
    this.layGenres = layGenres;
    this.layRelated = layRelated;
    this.layScore = layScore;
    this.layTitle = layTitle;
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
  public static DetailAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // A break skips the constructor call and lands on the error path below. The twenty-two checks
    // run in declaration order, so with lay_ad and type both absent, the message names lay_ad.
    missingId: {
      id = R.id.adContainer;
      // findChildViewById casts its result unchecked, so a view with this id but an incompatible
      // class passes the null check and then fails at this assignment with ClassCastException
      // instead of the missing-view error.
      AdTemplateView adContainer = ViewBindings.findChildViewById(rootView, R.id.adContainer);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.aid;
      TextView aid = ViewBindings.findChildViewById(rootView, R.id.aid);
      if (aid == null) {
        break missingId;
      }

      // Ids mix camelCase (adContainer, ratingBar) with snake_case, while fields are always
      // camelCase, so a field name can differ from its id, as expandIcon does from expand_icon.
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

      id = R.id.lay_ad;
      LinearLayout layAd = ViewBindings.findChildViewById(rootView, R.id.lay_ad);
      if (layAd == null) {
        break missingId;
      }

      id = R.id.lay_description;
      LinearLayout layDescription = ViewBindings.findChildViewById(rootView, R.id.lay_description);
      if (layDescription == null) {
        break missingId;
      }

      id = R.id.lay_description_separator;
      LinearLayout layDescriptionSeparator = ViewBindings.findChildViewById(rootView, R.id.lay_description_separator);
      if (layDescriptionSeparator == null) {
        break missingId;
      }

      id = R.id.lay_details;
      LinearLayout layDetails = ViewBindings.findChildViewById(rootView, R.id.lay_details);
      if (layDetails == null) {
        break missingId;
      }

      id = R.id.lay_follow;
      LinearLayout layFollow = ViewBindings.findChildViewById(rootView, R.id.lay_follow);
      if (layFollow == null) {
        break missingId;
      }

      id = R.id.lay_genres;
      LinearLayout layGenres = ViewBindings.findChildViewById(rootView, R.id.lay_genres);
      if (layGenres == null) {
        break missingId;
      }

      id = R.id.lay_related;
      LinearLayout layRelated = ViewBindings.findChildViewById(rootView, R.id.lay_related);
      if (layRelated == null) {
        break missingId;
      }

      id = R.id.lay_score;
      LinearLayout layScore = ViewBindings.findChildViewById(rootView, R.id.lay_score);
      if (layScore == null) {
        break missingId;
      }

      id = R.id.lay_title;
      LinearLayout layTitle = ViewBindings.findChildViewById(rootView, R.id.lay_title);
      if (layTitle == null) {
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

      // The NestedScrollView cast comes last, so a root of another type fails with
      // ClassCastException only after all twenty-two children were found.
      return new DetailAdBinding((NestedScrollView) rootView, adContainer, aid, expandIcon,
          expandableDesc, followers, layAd, layDescription, layDescriptionSeparator, layDetails,
          layFollow, layGenres, layRelated, layScore, layTitle, ratingBar, ratingCount,
          recyclerGenres, recyclerRelated, spinnerList, state, title, type);
    }
    // getResourceName turns the numeric id into package:type/entry text for the message; an id
    // unknown to the root's resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps bind's @NonNull contract, so callers do not
    // need to test the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
