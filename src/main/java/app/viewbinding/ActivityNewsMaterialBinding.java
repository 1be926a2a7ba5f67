/*
 * Gives typed access to the views of the activity_news_material layout, whose root must be a
 * CoordinatorLayout holding an ad banner container, an error LinearLayout, a RecyclerView, a
 * SwipeRefreshLayout and a Toolbar. The inflate overloads create the tree from
 * R.layout.activity_news_material and delegate to bind. bind resolves each child by id and builds
 * the binding only if every lookup returns a view. Otherwise it throws a NullPointerException
 * naming the first id that was not found.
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

public final class ActivityNewsMaterialBinding {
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

  private ActivityNewsMaterialBinding(@NonNull CoordinatorLayout rootView,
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
  public static ActivityNewsMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's top view instead of the
    // parent. The parent, when given, still supplies layout params; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_news_material, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsMaterialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order. For example, if error and toolbar are both absent, the break
    // fires at error, id holds R.id.error, and toolbar is never searched.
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

      return new ActivityNewsMaterialBinding((CoordinatorLayout) rootView, adContainer, error,
          recycler, refresh, toolbar);
    }
    // getResourceName yields the full resource name, one ending in id/error for the case above,
    // which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
