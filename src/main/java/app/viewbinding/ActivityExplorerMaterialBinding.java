/*
 * Wraps the activity_explorer_material layout in the same way as the plain explorer binding: the
 * same three ids, with a CoordinatorLayout root. inflate creates the tree and bind resolves pager,
 * tabs and toolbar in that order. bind throws a NullPointerException naming the first id it cannot
 * find, so a returned instance always has all three views.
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

public final class ActivityExplorerMaterialBinding {
    /**
     * Exposed through getRoot. It is the inflated or given root itself, not a copy.
     */
    private final CoordinatorLayout rootView;

    public final ViewPager pager;
    public final TabLayout tabs;
    public final Toolbar toolbar;

    private ActivityExplorerMaterialBinding(CoordinatorLayout rootView, ViewPager pager, TabLayout tabs,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabs = tabs;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityExplorerMaterialBinding bind(View root) {
        // Tracks the id being resolved so that, when a lookup returns null, getResourceName can
        // turn it into the full package:id/name string used in the message.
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

        // Each child cast happens at its lookup, so a view of the wrong class under a matching id
        // throws ClassCastException there rather than later.
        return new ActivityExplorerMaterialBinding((CoordinatorLayout) root, pager, tabs, toolbar);
    }

    public static ActivityExplorerMaterialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityExplorerMaterialBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and then calling addView manually gives the root
        // layout params from the parent, even when it is not attached. bind runs after addView, so
        // a failed bind leaves the root already added.
        View root = inflater.inflate(R.layout.activity_explorer_material, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
