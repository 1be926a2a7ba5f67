/*
 * Binds the recycler_changelog_material layout with the same ids and view types as the plain
 * changelog binding: progress, recycler and toolbar under a CoordinatorLayout root. bind checks
 * them in that order and throws at the first absent id; inflate creates the tree from this layout
 * before binding. A returned instance therefore always has all three views.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewutils.ViewFinder;

import knf.kuma.tv.R;

public final class RecyclerChangelogMaterialBinding {
    /**
     * The cast root, returned unchanged by getRoot.
     */
    private final CoordinatorLayout rootView;

    public final ProgressBar progressBar;
    public final RecyclerView recycler;
    public final Toolbar toolbar;

    private RecyclerChangelogMaterialBinding(CoordinatorLayout rootView, ProgressBar progressBar,
            RecyclerView recycler, Toolbar toolbar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static RecyclerChangelogMaterialBinding bind(View root) {
        int id;
        // Because the ids match the non-material changelog layout, the same id resources are
        // reused here and only the layout differs.
        id = R.id.progress;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(root, R.id.progress);
        if (progressBar == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.recycler;
        RecyclerView recycler = (RecyclerView) ViewFinder.findChildViewById(root, R.id.recycler);
        if (recycler == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.toolbar;
        // The toolbar is the AndroidX appcompat Toolbar; a framework Toolbar under this id would
        // fail the cast.
        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, R.id.toolbar);
        if (toolbar == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Cast last, so ClassCastException for a non-CoordinatorLayout root appears only after the
        // three children were found.
        return new RecyclerChangelogMaterialBinding((CoordinatorLayout) root, progressBar, recycler, toolbar);
    }

    public static RecyclerChangelogMaterialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerChangelogMaterialBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent passed here only shapes the root's layout params; attachment happens in the
        // addView call that follows.
        View root = inflater.inflate(R.layout.recycler_changelog_material, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
