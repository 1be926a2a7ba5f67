/*
 * Binds the activity_eamap layout, whose RelativeLayout root must contain one child with id
 * konfetti. inflate builds the tree, and bind checks for that child before wrapping it.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import knf.kuma.tv.R;

import nl.dionsegijn.konfetti.KonfettiView;

public final class ActivityEamapBinding {
  private final RelativeLayout rootView;

  public final KonfettiView konfetti;

  private ActivityEamapBinding(RelativeLayout rootView, KonfettiView konfetti) {
    this.rootView = rootView;
    this.konfetti = konfetti;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityEamapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEamapBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching happens only through addView below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_eamap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEamapBinding bind(View rootView) {
    // With a single required child, the failure path names R.id.konfetti directly instead of
    // tracking a running id.
    KonfettiView konfetti = ViewBindings.findChildViewById(rootView, R.id.konfetti);
    if (konfetti == null) {
      String missingId = rootView.getResources().getResourceName(R.id.konfetti);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root of any other type throws ClassCastException.
    return new ActivityEamapBinding((RelativeLayout) rootView, konfetti);
  }
}
