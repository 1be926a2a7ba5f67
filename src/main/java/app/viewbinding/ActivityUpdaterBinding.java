/*
 * Binds the activity_updater layout: a RelativeLayout root containing a MaterialCardView, a
 * MaterialButton for download, a ProgressBar and a TextView for progress text. inflate builds the
 * tree from R.layout.activity_updater and bind resolves the four children by id. bind also exposes
 * the root itself as the public field root.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import views.ViewFinder;
import knf.kuma.tv.R;

public final class ActivityUpdaterBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialButton download;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressText;

  /**
   * Holds the same object as rootView, so root and getRoot() return the same view.
   */
  @NonNull
  public final RelativeLayout root;

  private ActivityUpdaterBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView card, @NonNull MaterialButton download,
      @NonNull ProgressBar progress, @NonNull TextView progressText,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.card = card;
    this.download = download;
    this.progress = progress;
    this.progressText = progressText;
    this.root = root;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container; the result is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's top view; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_updater, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdaterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order is card, download, progress, progress_text; the first null one ends the block
    // and its id is reported.
    missingId: {
      id = R.id.card;
      MaterialCardView card = (MaterialCardView) ViewFinder.findRequiredView(rootView, R.id.card);
      if (card == null) {
        break missingId;
      }

      id = R.id.download;
      MaterialButton download = (MaterialButton) ViewFinder.findRequiredView(rootView, R.id.download);
      if (download == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewFinder.findRequiredView(rootView, R.id.progress);
      if (progress == null) {
        break missingId;
      }

      // The resource id progress_text backs the camel-case field progressText.
      id = R.id.progress_text;
      TextView progressText = (TextView) ViewFinder.findRequiredView(rootView, R.id.progress_text);
      if (progressText == null) {
        break missingId;
      }

      // No lookup is done for root: it is the passed-in view itself. A view that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ActivityUpdaterBinding((RelativeLayout) rootView, card, download, progress,
          progressText, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
