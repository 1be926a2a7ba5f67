/*
 * Gives typed access to the recycler_loader_material layout: a CoordinatorLayout root containing
 * an ad banner container, a ContentLoadingProgressBar, a RecyclerView and a Toolbar. inflate
 * creates the tree from R.layout.recycler_loader_material and bind resolves the four children by
 * id. A binding is returned only when every lookup succeeds. Otherwise bind throws a
 * NullPointerException carrying the name of the first missing id.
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

public final class RecyclerLoaderMaterialBinding {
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

  private RecyclerLoaderMaterialBinding(@NonNull CoordinatorLayout rootView,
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
  public static RecyclerLoaderMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLoaderMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; with attachToRoot false, root is the layout's
    // top view rather than the parent.
    View root = inflater.inflate(R.layout.recycler_loader_material, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or NullPointerException follows.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLoaderMaterialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup. If loading is absent, id is R.id.loading when the break
    // fires, and recycler and toolbar are skipped.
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

      // Reached only when all four views were found; the root cast here throws ClassCastException
      // for a non-CoordinatorLayout.
      return new RecyclerLoaderMaterialBinding((CoordinatorLayout) rootView, adContainer, loading,
          recycler, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
