/*
 * Resolves five views under an existing view tree whose root is a CoordinatorLayout: banner
 * container, extended floating clear button, error layout, progress bar and recycler. As with the
 * grid variant, there is no inflate. The caller passes a ready tree to bind, which checks
 * adContainer, clear, error, progress and recycler in that order and throws at the first missing
 * id. Unlike the grid variant, the recycler is typed as a plain RecyclerView and the root must be
 * a CoordinatorLayout.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewutils.ViewFinder;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import knf.kuma.custom.BannerContainerView;
import knf.kuma.tv.R;

public final class AdRecyclerBinding {
    /**
     * Stored from the cast root; this class offers no getter for it.
     */
    private final CoordinatorLayout rootView;

    public final BannerContainerView adContainer;
    /**
     * Bound from the clear id; it must be an ExtendedFloatingActionButton or the cast in bind
     * throws.
     */
    public final ExtendedFloatingActionButton clearButton;
    public final LinearLayout errorLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recycler;

    private AdRecyclerBinding(CoordinatorLayout rootView, BannerContainerView adContainer,
            ExtendedFloatingActionButton clearButton, LinearLayout errorLayout, ProgressBar progressBar,
            RecyclerView recycler) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.clearButton = clearButton;
        this.errorLayout = errorLayout;
        this.progressBar = progressBar;
        this.recycler = recycler;
    }

    public static AdRecyclerBinding bind(View root) {
        int id;
        // Each block records the id first so the NullPointerException message names the resource.
        // Lookups after the first missing view are never attempted.
        id = R.id.adContainer;
        BannerContainerView adContainer = (BannerContainerView) ViewFinder.findChildViewById(root, R.id.adContainer);
        if (adContainer == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.clear;
        ExtendedFloatingActionButton clearButton = (ExtendedFloatingActionButton) ViewFinder.findChildViewById(root,
                R.id.clear);
        if (clearButton == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.error;
        // The error and progress ids are the same names the grid binding uses, so both layouts
        // share these id resources.
        LinearLayout errorLayout = (LinearLayout) ViewFinder.findChildViewById(root, R.id.error);
        if (errorLayout == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.progress;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(root, R.id.progress);
        if (progressBar == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.recycler;
        // Declared as RecyclerView, so any RecyclerView subclass under this id is accepted.
        RecyclerView recycler = (RecyclerView) ViewFinder.findChildViewById(root, R.id.recycler);
        if (recycler == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Because the root is cast here, passing a RelativeLayout-rooted tree such as the grid one
        // fails with ClassCastException after the child lookups succeed.
        return new AdRecyclerBinding((CoordinatorLayout) root, adContainer, clearButton, errorLayout, progressBar,
                recycler);
    }

}
