/*
 * Wraps an already inflated RelativeLayout that must contain the children anchor, error and img.
 * It offers only bind, so the caller inflates the view. Unlike the other holders it has no
 * getRoot, so the root stays reachable only through the View passed in.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import knf.kuma.tv.R;

public final class AnchorErrorImgBinding {
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any widget under this id is accepted.
   */
  public final View anchor;

  public final LinearLayout error;

  public final ImageView img;

  private AnchorErrorImgBinding(RelativeLayout rootView, View anchor, LinearLayout error,
      ImageView img) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.error = error;
    this.img = img;
  }

  public static AnchorErrorImgBinding bind(View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // The lookups stop at the first null, and its id is the one reported.
    missingId: {
      id = R.id.anchor;
      View anchor = ViewBindings.findChildViewById(rootView, R.id.anchor);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.error;
      LinearLayout error = ViewBindings.findChildViewById(rootView, R.id.error);
      if (error == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, R.id.img);
      if (img == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new AnchorErrorImgBinding((RelativeLayout) rootView, anchor, error, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
