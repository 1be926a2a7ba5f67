/*
 * Binds an already-inflated view tree whose root is a LinearLayout holding two background views, a
 * TextView for the coin count and a RelativeLayout for the show-ad button. bind is the only
 * factory: there are no inflate overloads, so the caller must inflate the layout first and pass
 * its top view. bind resolves the four children by id in order and throws on the first one not
 * found.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import views.ViewFinder;
import knf.kuma.tv.R;

public final class RewardCoinsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as plain View, so it is looked up without a cast.
   */
  @NonNull
  public final View backgroundBottom;

  @NonNull
  public final View backgroundTop;

  @NonNull
  public final TextView coinsCount;

  @NonNull
  public final RelativeLayout showAdButton;

  private RewardCoinsBinding(@NonNull LinearLayout rootView,
      @NonNull View backgroundBottom, @NonNull View backgroundTop,
      @NonNull TextView coinsCount, @NonNull RelativeLayout showAdButton) {
    this.rootView = rootView;
    this.backgroundBottom = backgroundBottom;
    this.backgroundTop = backgroundTop;
    this.coinsCount = coinsCount;
    this.showAdButton = showAdButton;
  }

  /**
   * rootView must be the top view of the inflated layout, since it is cast to LinearLayout once
   * all children are found.
   */
  @NonNull
  public static RewardCoinsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order is backgroundBottom, backgroundTop, coinsCount, showAdButton. For example, if only
    // coinsCount is absent, the two backgrounds are found, then the break leaves id at
    // R.id.coinsCount.
    missingId: {
      id = R.id.backgroundBottom;
      View backgroundBottom = ViewFinder.findRequiredView(rootView, R.id.backgroundBottom);
      if (backgroundBottom == null) {
        break missingId;
      }

      id = R.id.backgroundTop;
      View backgroundTop = ViewFinder.findRequiredView(rootView, R.id.backgroundTop);
      if (backgroundTop == null) {
        break missingId;
      }

      id = R.id.coinsCount;
      TextView coinsCount = (TextView) ViewFinder.findRequiredView(rootView, R.id.coinsCount);
      if (coinsCount == null) {
        break missingId;
      }

      id = R.id.showAdButton;
      RelativeLayout showAdButton = (RelativeLayout) ViewFinder.findRequiredView(rootView, R.id.showAdButton);
      if (showAdButton == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all lookups; any other root type throws
      // ClassCastException here.
      return new RewardCoinsBinding((LinearLayout) rootView, backgroundBottom, backgroundTop,
          coinsCount, showAdButton);
    }
    // The full resource name of the failing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
