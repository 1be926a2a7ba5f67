/*
 * Inflates or binds a layout rooted at a CoordinatorLayout that holds a RecyclerView and a
 * Toolbar. Both inflate overloads end in bind, so every path performs the same lookups and raises
 * the same missing-view error.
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
import androidx.viewbinding.ViewBindings;

import knf.kuma.tv.R;

public final class RecyclerRankingMaterialBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  private RecyclerRankingMaterialBinding(@NonNull CoordinatorLayout root, @NonNull RecyclerView recycler,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    // This is the only accessor for the root; the two child views are public fields.
    return root;
  }

  @NonNull
  public static RecyclerRankingMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerRankingMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, with parent used only for layout
    // parameters, and is added by hand when requested. attachToParent true with a null parent
    // throws NullPointerException at addView, and if bind then fails, the view is already
    // attached.
    View root = inflater.inflate(R.layout.recycler_ranking_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerRankingMaterialBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a root that is not a CoordinatorLayout throws
      // ClassCastException here.
      return new RecyclerRankingMaterialBinding((CoordinatorLayout) rootView, recycler, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
