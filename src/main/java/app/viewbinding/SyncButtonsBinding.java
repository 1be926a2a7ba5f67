/*
 * Binds the section of sync toggles: a log-out button and five SyncItemView entries inside a
 * LinearLayout, which is also exposed as buttonsLayout. ActivityLoginBinding calls bind with its
 * lay_buttons container. bind casts the root first, then resolves logOut, sync_favs,
 * sync_following, sync_history, sync_seen and sync_seen_new in that order, throwing a
 * NullPointerException at the first id not found.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import viewutils.ViewFinder;

import com.google.android.material.button.MaterialButton;

import knf.kuma.custom.SyncItemView;
import knf.kuma.tv.R;

public final class SyncButtonsBinding {
    /**
     * Same object as buttonsLayout, because bind passes the cast root for both parameters.
     */
    private final LinearLayout rootView;

    public final LinearLayout buttonsLayout;
    public final MaterialButton logOutButton;
    /**
     * Uses SyncItemView, whereas FirestoreSyncBinding uses SyncStaticItemView; the two sections
     * share the login screen but use different item classes.
     */
    public final SyncItemView syncFavs;
    public final SyncItemView syncFollowing;
    public final SyncItemView syncHistory;
    public final SyncItemView syncSeen;
    /**
     * Comes from sync_seen_new, a separate id from sync_seen, so both items must exist in the
     * layout.
     */
    public final SyncItemView syncSeenNew;

    private SyncButtonsBinding(LinearLayout rootView, LinearLayout buttonsLayout, MaterialButton logOutButton,
            SyncItemView syncFavs, SyncItemView syncFollowing, SyncItemView syncHistory, SyncItemView syncSeen,
            SyncItemView syncSeenNew) {
        this.rootView = rootView;
        this.buttonsLayout = buttonsLayout;
        this.logOutButton = logOutButton;
        this.syncFavs = syncFavs;
        this.syncFollowing = syncFollowing;
        this.syncHistory = syncHistory;
        this.syncSeen = syncSeen;
        this.syncSeenNew = syncSeenNew;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SyncButtonsBinding bind(View root) {
        // The cast comes before the lookups, so a root of another type throws ClassCastException
        // before any missing child is reported.
        LinearLayout buttonsLayout = (LinearLayout) root;
        int id;
        // logOut here is a different id from logOutFirestore in the Firestore sync section.
        id = R.id.logOut;
        MaterialButton logOutButton = (MaterialButton) ViewFinder.findChildViewById(root, R.id.logOut);
        if (logOutButton == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // The ids use snake case, e.g. sync_favs for syncFavs. Each failed lookup converts its id
        // to the full resource name for the message and stops further checks.
        id = R.id.sync_favs;
        SyncItemView syncFavs = (SyncItemView) ViewFinder.findChildViewById(root, R.id.sync_favs);
        if (syncFavs == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.sync_following;
        SyncItemView syncFollowing = (SyncItemView) ViewFinder.findChildViewById(root, R.id.sync_following);
        if (syncFollowing == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.sync_history;
        SyncItemView syncHistory = (SyncItemView) ViewFinder.findChildViewById(root, R.id.sync_history);
        if (syncHistory == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.sync_seen;
        SyncItemView syncSeen = (SyncItemView) ViewFinder.findChildViewById(root, R.id.sync_seen);
        if (syncSeen == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.sync_seen_new;
        SyncItemView syncSeenNew = (SyncItemView) ViewFinder.findChildViewById(root, R.id.sync_seen_new);
        if (syncSeenNew == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // buttonsLayout fills both the root and the public field, so getRoot and buttonsLayout
        // return the same view.
        return new SyncButtonsBinding(buttonsLayout, buttonsLayout, logOutButton, syncFavs, syncFollowing,
                syncHistory, syncSeen, syncSeenNew);
    }
}
