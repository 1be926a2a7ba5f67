/*
 * Binds the recycler_ranking layout: a CoordinatorLayout root holding a RecyclerView and a
 * Toolbar. inflate builds the tree from R.layout.recycler_ranking and bind looks up both children,
 * returning a binding or throwing if either is absent.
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

public final class RecyclerRankingBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  private RecyclerRankingBinding(@NonNull CoordinatorLayout rootView,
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
  public static RecyclerRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned without attachment or container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the layout's top view; the optional parent is used only for
    // layout params.
    View root = inflater.inflate(R.layout.recycler_ranking, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerRankingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // recycler is checked first, so if both views are missing the exception names recycler.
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

      return new RecyclerRankingBinding((CoordinatorLayout) rootView, recycler, toolbar);
    }
    // Only reachable by a break, with id naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
