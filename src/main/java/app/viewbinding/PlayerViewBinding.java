/*
 * Binds the player_view layout: a FrameLayout root holding a DoubleTapPlayerView, a YouTubeOverlay
 * from the dtpv library, a locked-screen layout and its unlock button. inflate builds the tree and
 * passes it to bind. bind checks lay_locked, player, unlock and youtubeOverlay in that order and
 * throws on the first one not found. bind can also wrap an existing tree, provided its root is a
 * FrameLayout.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import viewutils.ViewFinder;

import com.github.vkay94.dtpv.DoubleTapPlayerView;
import com.github.vkay94.dtpv.youtube.YouTubeOverlay;

import knf.kuma.tv.R;

public final class PlayerViewBinding {
    private final FrameLayout rootView;

    /**
     * Field names differ from ids: lockedLayout comes from lay_locked and unlockButton from
     * unlock.
     */
    public final RelativeLayout lockedLayout;
    /**
     * Cast to DoubleTapPlayerView, so a plain player view of another class under the player id
     * throws ClassCastException in bind.
     */
    public final DoubleTapPlayerView player;
    public final ImageButton unlockButton;
    public final YouTubeOverlay youtubeOverlay;

    private PlayerViewBinding(FrameLayout rootView, RelativeLayout lockedLayout, DoubleTapPlayerView player,
            ImageButton unlockButton, YouTubeOverlay youtubeOverlay) {
        this.rootView = rootView;
        this.lockedLayout = lockedLayout;
        this.player = player;
        this.unlockButton = unlockButton;
        this.youtubeOverlay = youtubeOverlay;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static PlayerViewBinding bind(View root) {
        int id;
        // The id is recorded before each lookup so that getResourceName can produce the full
        // resource name for the missing-view message.
        id = R.id.lay_locked;
        RelativeLayout lockedLayout = (RelativeLayout) ViewFinder.findChildViewById(root, R.id.lay_locked);
        if (lockedLayout == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.player;
        DoubleTapPlayerView player = (DoubleTapPlayerView) ViewFinder.findChildViewById(root, R.id.player);
        if (player == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.unlock;
        ImageButton unlockButton = (ImageButton) ViewFinder.findChildViewById(root, R.id.unlock);
        if (unlockButton == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.youtubeOverlay;
        YouTubeOverlay youtubeOverlay = (YouTubeOverlay) ViewFinder.findChildViewById(root, R.id.youtubeOverlay);
        if (youtubeOverlay == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // The FrameLayout cast runs last, after the four children have been resolved.
        return new PlayerViewBinding((FrameLayout) root, lockedLayout, player, unlockButton, youtubeOverlay);
    }

    /**
     * Convenience form with no parent: the root gets no layout params from a parent and is not
     * attached.
     */
    public static PlayerViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PlayerViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params during inflation. addView below performs the
        // attach, and bind runs after it, so a failing bind still leaves the root in the parent.
        View root = inflater.inflate(R.layout.player_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
