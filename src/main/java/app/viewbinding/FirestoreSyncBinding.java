/*
 * Binds the section of sync controls: a log-out button and eight SyncStaticItemView entries, with
 * the root view itself serving as the LinearLayout of buttons. bind first casts the root, then
 * looks up the log-out button and the eight sync items in a fixed order, throwing at the first id
 * not found. It passes the root twice to the constructor, so rootView and buttonsLayout are one
 * object. ActivityLoginBinding calls bind with its lay_firestore container, so lookups here start
 * from that view rather than from the whole login screen.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import viewutils.ViewFinder;

import com.google.android.material.button.MaterialButton;

import knf.kuma.custom.SyncStaticItemView;
import knf.kuma.tv.R;

public final class FirestoreSyncBinding {
    /**
     * Same object as buttonsLayout; getRoot and the public field return the identical view.
     */
    private final LinearLayout rootView;

    public final LinearLayout buttonsLayout;
    public final MaterialButton logOutButton;
    /**
     * Each of the eight sync items is a SyncStaticItemView. Its id is the field name with a
     * staticSync prefix; for example, syncFavs comes from staticSyncFavs and syncEA from
     * staticSyncEA.
     */
    public final SyncStaticItemView syncAchievements;
    public final SyncStaticItemView syncEA;
    public final SyncStaticItemView syncFavs;
    public final SyncStaticItemView syncGenres;
    public final SyncStaticItemView syncHistory;
    public final SyncStaticItemView syncQueue;
    public final SyncStaticItemView syncSeeing;
    public final SyncStaticItemView syncSeen;

    private FirestoreSyncBinding(LinearLayout rootView, LinearLayout buttonsLayout, MaterialButton logOutButton,
            SyncStaticItemView syncAchievements, SyncStaticItemView syncEA, SyncStaticItemView syncFavs,
            SyncStaticItemView syncGenres, SyncStaticItemView syncHistory, SyncStaticItemView syncQueue,
            SyncStaticItemView syncSeeing, SyncStaticItemView syncSeen) {
        this.rootView = rootView;
        this.buttonsLayout = buttonsLayout;
        this.logOutButton = logOutButton;
        this.syncAchievements = syncAchievements;
        this.syncEA = syncEA;
        this.syncFavs = syncFavs;
        this.syncGenres = syncGenres;
        this.syncHistory = syncHistory;
        this.syncQueue = syncQueue;
        this.syncSeeing = syncSeeing;
        this.syncSeen = syncSeen;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FirestoreSyncBinding bind(View root) {
        // The cast comes before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even when every child is present.
        LinearLayout buttonsLayout = (LinearLayout) root;
        int id;
        // The log-out id here is logOutFirestore, which is distinct from the logOut id resolved by
        // SyncButtonsBinding.
        id = R.id.logOutFirestore;
        MaterialButton logOutButton = (MaterialButton) ViewFinder.findChildViewById(root, R.id.logOutFirestore);
        if (logOutButton == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.staticSyncAchievements;
        // Every remaining block follows the same pattern: search from root, and on null resolve
        // the id's resource name for the message and throw before any later view is checked.
        SyncStaticItemView syncAchievements = (SyncStaticItemView) ViewFinder.findChildViewById(root,
                R.id.staticSyncAchievements);
        if (syncAchievements == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.staticSyncEA;
        SyncStaticItemView syncEA = (SyncStaticItemView) ViewFinder.findChildViewById(root, R.id.staticSyncEA);
        if (syncEA == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.staticSyncFavs;
        SyncStaticItemView syncFavs = (SyncStaticItemView) ViewFinder.findChildViewById(root, R.id.staticSyncFavs);
        if (syncFavs == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.staticSyncGenres;
        // The order of checks is achievements, EA, favs, genres, history, queue, seeing, seen.
        // When several views are missing, only the first in this order is reported.
        SyncStaticItemView syncGenres = (SyncStaticItemView) ViewFinder.findChildViewById(root, R.id.staticSyncGenres);
        if (syncGenres == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.staticSyncHistory;
        SyncStaticItemView syncHistory = (SyncStaticItemView) ViewFinder.findChildViewById(root,
                R.id.staticSyncHistory);
        if (syncHistory == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.staticSyncQueue;
        SyncStaticItemView syncQueue = (SyncStaticItemView) ViewFinder.findChildViewById(root, R.id.staticSyncQueue);
        if (syncQueue == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.staticSyncSeeing;
        SyncStaticItemView syncSeeing = (SyncStaticItemView) ViewFinder.findChildViewById(root, R.id.staticSyncSeeing);
        if (syncSeeing == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.staticSyncSeen;
        SyncStaticItemView syncSeen = (SyncStaticItemView) ViewFinder.findChildViewById(root, R.id.staticSyncSeen);
        if (syncSeen == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Passing buttonsLayout twice makes getRoot and the buttonsLayout field refer to the same
        // LinearLayout.
        return new FirestoreSyncBinding(buttonsLayout, buttonsLayout, logOutButton, syncAchievements,
                syncEA, syncFavs, syncGenres, syncHistory, syncQueue, syncSeeing, syncSeen);
    }
}
