/*
 * Binds the recycler_genre_material layout: a CoordinatorLayout root with a ProgressBar, a
 * RecyclerView, a separator and a Toolbar. inflate builds the tree from
 * R.layout.recycler_genre_material and bind collects the four children by id in a fixed order. The
 * result is either a binding with every field set or a NullPointerException naming the first id
 * not found.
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

public final class RecyclerGenreMaterialBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final Toolbar toolbar;

  private RecyclerGenreMaterialBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar progress, @NonNull RecyclerView recycler, @NonNull View separator,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.progress = progress;
    this.recycler = recycler;
    this.separator = separator;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerGenreMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerGenreMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the layout's top view; the parent, if given, still shapes
    // its layout params.
    View root = inflater.inflate(R.layout.recycler_genre_material, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerGenreMaterialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Searches progress, recycler, separator, toolbar in that order; a null result breaks out with
    // id left on the failing view.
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

      id = R.id.separator;
      // No cast is applied because the field is declared as View, so any view type under this id
      // is accepted.
      View separator = ViewFinder.findRequiredView(rootView, R.id.separator);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findRequiredView(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new RecyclerGenreMaterialBinding((CoordinatorLayout) rootView, progress, recycler,
          separator, toolbar);
    }
    // For example, a missing separator ends here with id equal to R.id.separator, and its full
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
