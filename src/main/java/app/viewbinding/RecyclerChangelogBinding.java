/*
 * Binds the recycler_changelog layout: a CoordinatorLayout root with a progress bar, a recycler
 * and a toolbar. inflate builds the tree and bind resolves progress, recycler and toolbar in that
 * order. bind throws a NullPointerException naming the first id that cannot be found, so a
 * returned binding always holds all three views.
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

public final class RecyclerChangelogBinding {
    private final CoordinatorLayout rootView;

    /**
     * Bound from the progress id; like the other two fields, it is never null once bind returns.
     */
    public final ProgressBar progressBar;
    public final RecyclerView recycler;
    public final Toolbar toolbar;

    private RecyclerChangelogBinding(CoordinatorLayout rootView, ProgressBar progressBar, RecyclerView recycler,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static RecyclerChangelogBinding bind(View root) {
        int id;
        // Holds the id being resolved so the exception message can name it through
        // getResourceName.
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
        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, R.id.toolbar);
        if (toolbar == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // The CoordinatorLayout cast comes after all lookups, so a wrongly typed root is reported
        // only when every child exists.
        return new RecyclerChangelogBinding((CoordinatorLayout) root, progressBar, recycler, toolbar);
    }

    public static RecyclerChangelogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerChangelogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then attaches through addView when requested; attachToParent
        // true with a null parent is not supported by this path.
        View root = inflater.inflate(R.layout.recycler_changelog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
