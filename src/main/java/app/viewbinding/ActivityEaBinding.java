/*
 * Wraps the views of the activity_ea layout so callers reach them through typed fields instead of
 * repeated lookups. The inflate overloads build the layout from resources and pass its root to
 * bind. bind finds four required children by id and casts the root to LinearLayout. A holder is
 * built only through these static methods, and only when every listed child was found.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;

import knf.kuma.tv.R;

import moe.feng.common.stepperview.VerticalStepperView;

public final class ActivityEaBinding {
  private final LinearLayout rootView;

  public final RelativeLayout blockView;

  public final ProgressBar progress;

  public final Toolbar toolbar;

  public final VerticalStepperView verticalStepperView;

  /**
   * Private so a holder is only made after bind has checked that all four children exist.
   */
  private ActivityEaBinding(LinearLayout rootView, RelativeLayout blockView, ProgressBar progress,
      Toolbar toolbar, VerticalStepperView verticalStepperView) {
    this.rootView = rootView;
    this.blockView = blockView;
    this.progress = progress;
    this.toolbar = toolbar;
    this.verticalStepperView = verticalStepperView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityEaBinding inflate(LayoutInflater inflater) {
    // A null parent with false gives a detached tree; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  public static ActivityEaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached; a non-null parent still lends its layout params to the root. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_ea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEaBinding bind(View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.block_view;
      RelativeLayout blockView = ViewBindings.findChildViewById(rootView, R.id.block_view);
      if (blockView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vertical_stepper_view;
      VerticalStepperView verticalStepperView = ViewBindings.findChildViewById(rootView, R.id.vertical_stepper_view);
      if (verticalStepperView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityEaBinding((LinearLayout) rootView, blockView, progress, toolbar, verticalStepperView);
    }
    // Reached only through a break, so id holds the failing lookup; if progress is absent, id is
    // R.id.progress and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
