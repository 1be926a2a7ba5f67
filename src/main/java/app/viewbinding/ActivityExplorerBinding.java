/*
 * Holds typed references to the pager, tab strip and toolbar of the activity_explorer layout,
 * whose root must be a CoordinatorLayout. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up each child by id, throws if one is missing, and passes the views
 * to the private constructor. bind can also wrap a tree that was inflated elsewhere.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import viewutils.ViewFinder;

import com.google.android.material.tabs.TabLayout;

import knf.kuma.tv.R;

public final class ActivityExplorerBinding {
    private final CoordinatorLayout rootView;

    /**
     * Set only by bind, which throws before construction if any of these is absent, so none of the
     * three public fields is ever null.
     */
    public final ViewPager pager;
    public final TabLayout tabs;
    public final Toolbar toolbar;

    private ActivityExplorerBinding(CoordinatorLayout rootView, ViewPager pager, TabLayout tabs, Toolbar toolbar) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabs = tabs;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityExplorerBinding bind(View root) {
        // Holds the id currently being looked up so the failure message can name it. Lookups run
        // in the order pager, tabs, toolbar and stop at the first one not found.
        int id;
        id = R.id.pager;
        ViewPager pager = (ViewPager) ViewFinder.findChildViewById(root, R.id.pager);
        if (pager == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.tabs;
        TabLayout tabs = (TabLayout) ViewFinder.findChildViewById(root, R.id.tabs);
        if (tabs == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, R.id.toolbar);
        if (toolbar == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // The root cast runs last, so a root that is not a CoordinatorLayout fails with
        // ClassCastException only after all three children were found.
        return new ActivityExplorerBinding((CoordinatorLayout) root, pager, tabs, toolbar);
    }

    public static ActivityExplorerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityExplorerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done by the explicit addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_explorer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
