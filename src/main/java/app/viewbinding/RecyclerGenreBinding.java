/*
 * Exposes the views of the recycler_genre layout: a CoordinatorLayout root holding a ProgressBar,
 * a RecyclerView and a Toolbar. inflate creates the hierarchy and bind fetches the three children
 * by id. bind returns a binding only when every child is present.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;
import knf.kuma.tv.R;

public final class RecyclerGenreBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  private RecyclerGenreBinding(@NonNull CoordinatorLayout rootView, @NonNull ProgressBar progress,
      @NonNull RecyclerView recycler, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.progress = progress;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerGenreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, giving a root that is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attachToRoot false, root is the layout's
    // own top view.
    View root = inflater.inflate(R.layout.recycler_genre, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerGenreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order is progress, recycler, toolbar. A missing progress short-circuits the rest, so id then
    // holds R.id.progress.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewFinder.findRequiredView(rootView, R.id.progress);
      if (progress == null) {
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

      // The CoordinatorLayout cast is deferred until all lookups pass, so a missing child is
      // reported before a wrong root type.
      return new RecyclerGenreBinding((CoordinatorLayout) rootView, progress, recycler, toolbar);
    }
    // Only reached through a break, so id always names a view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
