/*
 * Wraps the activity_search layout: a CoordinatorLayout root with an AppCompatEditText for the
 * search text, a FragmentContainerView and a Toolbar. The inflate overloads produce the view tree
 * and bind fills the three public fields by id lookups under the root. A binding is returned only
 * when all three lookups succeed; otherwise the first missing id is reported in a
 * NullPointerException.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import views.ViewFinder;
import knf.kuma.tv.R;

public final class ActivitySearchBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final FragmentContainerView frame;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatEditText etSearch, @NonNull FragmentContainerView frame,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.frame = frame;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that root is the layout's top view; attachment happens
    // afterwards only on request.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks etSearch, then frame, then toolbar; the first null result leaves the block with id
    // set to that view's id.
    missingId: {
      id = R.id.etSearch;
      AppCompatEditText etSearch = (AppCompatEditText) ViewFinder.findRequiredView(rootView, R.id.etSearch);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.frame;
      FragmentContainerView frame = (FragmentContainerView) ViewFinder.findRequiredView(rootView, R.id.frame);
      if (frame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findRequiredView(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after every child has been found.
      return new ActivitySearchBinding((CoordinatorLayout) rootView, etSearch, frame, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
