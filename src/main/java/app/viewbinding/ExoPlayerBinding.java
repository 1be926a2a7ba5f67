/*
 * Wraps the exo_player layout, a FrameLayout root that holds one StyledPlayerView with id player.
 * inflate builds the tree and bind fetches the player, returning a binding that exposes it and the
 * root.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import views.ViewFinder;
import knf.kuma.tv.R;

public final class ExoPlayerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StyledPlayerView player;

  private ExoPlayerBinding(@NonNull FrameLayout rootView, @NonNull StyledPlayerView player) {
    this.rootView = rootView;
    this.player = player;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the FrameLayout itself; the parent only contributes layout
    // params.
    View root = inflater.inflate(R.layout.exo_player, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlayerBinding bind(@NonNull View rootView) {
    // With a single lookup there is no ordering to track, so the missing-view error is raised
    // directly with R.id.player.
    StyledPlayerView player = (StyledPlayerView) ViewFinder.findRequiredView(rootView, R.id.player);
    if (player == null) {
      String missingId = rootView.getResources().getResourceName(R.id.player);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting after the lookup means a non-FrameLayout root fails with ClassCastException only
    // once the player is found.
    return new ExoPlayerBinding((FrameLayout) rootView, player);
  }
}
