/*
 * Binds the home screen layout, rooted at a NestedScrollView, to two FrameLayout ad slots and
 * seven HomeList sections. bind resolves the nine ids in field order. It either returns a binding
 * holding all of them or throws a NullPointerException naming the first id it could not find.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import knf.kuma.custom.HomeList;
import knf.kuma.tv.R;

public final class HomeBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout adContainer2;

  @NonNull
  public final HomeList listBestEmission;

  @NonNull
  public final HomeList listFavUpdated;

  @NonNull
  public final HomeList listNew;

  @NonNull
  public final HomeList listPending;

  @NonNull
  public final HomeList listRecommended;

  @NonNull
  public final HomeList listRecommendedStaff;

  @NonNull
  public final HomeList listWaiting;

  /**
   * Private, so instances come only from bind, where each argument has already passed its null
   * check.
   */
  private HomeBinding(@NonNull NestedScrollView root, @NonNull FrameLayout adContainer,
      @NonNull FrameLayout adContainer2, @NonNull HomeList listBestEmission,
      @NonNull HomeList listFavUpdated, @NonNull HomeList listNew, @NonNull HomeList listPending,
      @NonNull HomeList listRecommended, @NonNull HomeList listRecommendedStaff,
      @NonNull HomeList listWaiting) {
    this.root = root;
    this.adContainer = adContainer;
    this.adContainer2 = adContainer2;
    this.listBestEmission = listBestEmission;
    this.listFavUpdated = listFavUpdated;
    this.listNew = listNew;
    this.listPending = listPending;
    this.listRecommended = listRecommended;
    this.listRecommendedStaff = listRecommendedStaff;
    this.listWaiting = listWaiting;
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // The block exits early on the first null, with id still holding that view's id; for example,
    // a layout without listPending leaves id set to R.id.listPending when control reaches the
    // message below.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, R.id.adContainer);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adContainer2;
      FrameLayout adContainer2 = ViewBindings.findChildViewById(rootView, R.id.adContainer2);
      if (adContainer2 == null) {
        break missingId;
      }

      // The seven HomeList lookups use the same unchecked generic cast as the FrameLayouts, so a
      // view with a matching id but another class fails at this assignment with
      // ClassCastException.
      id = R.id.listBestEmission;
      HomeList listBestEmission = ViewBindings.findChildViewById(rootView, R.id.listBestEmission);
      if (listBestEmission == null) {
        break missingId;
      }

      id = R.id.listFavUpdated;
      HomeList listFavUpdated = ViewBindings.findChildViewById(rootView, R.id.listFavUpdated);
      if (listFavUpdated == null) {
        break missingId;
      }

      id = R.id.listNew;
      HomeList listNew = ViewBindings.findChildViewById(rootView, R.id.listNew);
      if (listNew == null) {
        break missingId;
      }

      id = R.id.listPending;
      HomeList listPending = ViewBindings.findChildViewById(rootView, R.id.listPending);
      if (listPending == null) {
        break missingId;
      }

      id = R.id.listRecommended;
      HomeList listRecommended = ViewBindings.findChildViewById(rootView, R.id.listRecommended);
      if (listRecommended == null) {
        break missingId;
      }

      id = R.id.listRecommendedStaff;
      HomeList listRecommendedStaff = ViewBindings.findChildViewById(rootView, R.id.listRecommendedStaff);
      if (listRecommendedStaff == null) {
        break missingId;
      }

      id = R.id.listWaiting;
      HomeList listWaiting = ViewBindings.findChildViewById(rootView, R.id.listWaiting);
      if (listWaiting == null) {
        break missingId;
      }

      // rootView is cast only after the nine lookups, so a root that is not a NestedScrollView
      // still throws, but only once all children exist.
      return new HomeBinding((NestedScrollView) rootView, adContainer, adContainer2,
          listBestEmission, listFavUpdated, listNew, listPending, listRecommended,
          listRecommendedStaff, listWaiting);
    }
    // The package:type/entry resource name lets the message identify the layout element; an
    // unknown id makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
