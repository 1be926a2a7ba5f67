/*
 * Binds the recycler_faq layout: a CoordinatorLayout root with a recycler and a toolbar. inflate
 * builds the tree and bind looks up recycler, then toolbar, throwing at the first missing id and
 * otherwise returning both views with the root.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewutils.ViewFinder;

import knf.kuma.tv.R;

public final class RecyclerFaqBinding {
    private final CoordinatorLayout rootView;

    /**
     * Both public fields are non-null after bind, since construction happens only after both
     * lookups pass.
     */
    public final RecyclerView recycler;
    public final Toolbar toolbar;

    private RecyclerFaqBinding(CoordinatorLayout rootView, RecyclerView recycler, Toolbar toolbar) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static RecyclerFaqBinding bind(View root) {
        int id;
        // The id is kept in a local variable so the missing-view message names the right resource.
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

        return new RecyclerFaqBinding((CoordinatorLayout) root, recycler, toolbar);
    }

    public static RecyclerFaqBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerFaqBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by addView rather than by the inflater, and bind runs after it.
        View root = inflater.inflate(R.layout.recycler_faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
