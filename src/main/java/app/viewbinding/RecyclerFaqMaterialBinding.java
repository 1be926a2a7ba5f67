/*
 * Binds the recycler_faq_material layout: a CoordinatorLayout root with a RecyclerView and a
 * Toolbar. inflate creates the tree from R.layout.recycler_faq_material and passes the root to
 * bind. bind resolves recycler then toolbar and throws if either is absent.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;
import knf.kuma.tv.R;

public final class RecyclerFaqMaterialBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  private RecyclerFaqMaterialBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recycler, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFaqMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerFaqMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent.
    View root = inflater.inflate(R.layout.recycler_faq_material, parent, false);
    if (attachToParent) {
      // parent must not be null here, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerFaqMaterialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If recycler is missing, id stays R.id.recycler and toolbar is never looked up; if only
    // toolbar is missing, id is R.id.toolbar.
    missingId: {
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

      return new RecyclerFaqMaterialBinding((CoordinatorLayout) rootView, recycler, toolbar);
    }
    // The resource name, not the raw integer id, goes into the message so the failing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
