/*
 * Holds typed views of the recycler_loader layout: a CoordinatorLayout root with an ad banner
 * container, a ContentLoadingProgressBar, a RecyclerView and a Toolbar. The inflate overloads
 * build the tree from R.layout.recycler_loader and defer to bind. bind finds each child by id and
 * returns a binding only if all four are found; otherwise it throws with the first missing id.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;
import knf.kuma.custom.BannerContainerView;
import knf.kuma.tv.R;

public final class RecyclerLoaderBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BannerContainerView adContainer;

  @NonNull
  public final ContentLoadingProgressBar loading;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  private RecyclerLoaderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BannerContainerView adContainer,
      @NonNull ContentLoadingProgressBar loading, @NonNull RecyclerView recycler,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.loading = loading;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's top view, which bind needs as its root;
    // any attaching is done below.
    View root = inflater.inflate(R.layout.recycler_loader, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLoaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookup order adContainer, loading, recycler, toolbar decides which id is reported when
    // several views are absent: the earliest one wins.
    missingId: {
      id = R.id.adContainer;
      BannerContainerView adContainer = (BannerContainerView) ViewFinder.findRequiredView(rootView, R.id.adContainer);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      ContentLoadingProgressBar loading = (ContentLoadingProgressBar) ViewFinder.findRequiredView(rootView, R.id.loading);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewFinder.findRequiredView(rootView, R.id.recycler);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findRequiredView(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all lookups succeed; another root type
      // throws ClassCastException.
      return new RecyclerLoaderBinding((CoordinatorLayout) rootView, adContainer, loading, recycler,
          toolbar);
    }
    // getResourceName turns the recorded int id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
