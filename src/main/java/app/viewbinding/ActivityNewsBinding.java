/*
 * Holds typed references to the views of the activity_news layout: a CoordinatorLayout root plus
 * an ad banner container, an error LinearLayout, a RecyclerView, a SwipeRefreshLayout and a
 * Toolbar. Both inflate overloads build the tree from R.layout.activity_news and pass its top view
 * to bind. bind looks up each child by id in a fixed order and either returns a fully populated
 * binding or throws. Instances come only from bind through the private constructor, so every field
 * is set once and is final.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import views.ViewFinder;
import knf.kuma.custom.BannerContainerView;
import knf.kuma.tv.R;

public final class ActivityNewsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BannerContainerView adContainer;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final Toolbar toolbar;

  private ActivityNewsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BannerContainerView adContainer, @NonNull LinearLayout error,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout refresh,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.error = error;
    this.recycler = recycler;
    this.refresh = refresh;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, inflate would return the parent rather than
    // the layout's own top view. The parent is still used to build the root's layout params, and
    // the manual addView below keeps root pointing at the layout's top view for bind.
    View root = inflater.inflate(R.layout.activity_news, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still holding the failing id, so the
    // constructor is skipped. The first missing view in the order adContainer, error, recycler,
    // refresh, toolbar is the one reported.
    missingId: {
      id = R.id.adContainer;
      BannerContainerView adContainer = (BannerContainerView) ViewFinder.findRequiredView(rootView, R.id.adContainer);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.error;
      LinearLayout error = (LinearLayout) ViewFinder.findRequiredView(rootView, R.id.error);
      if (error == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewFinder.findRequiredView(rootView, R.id.recycler);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) ViewFinder.findRequiredView(rootView, R.id.refresh);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findRequiredView(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed; a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      return new ActivityNewsBinding((CoordinatorLayout) rootView, adContainer, error, recycler,
          refresh, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
