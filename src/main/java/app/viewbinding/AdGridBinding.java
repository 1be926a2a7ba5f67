/*
 * Collects the banner container, error layout, progress bar and grid recycler found under an
 * already inflated view whose root is a RelativeLayout. Only bind is offered: the caller supplies
 * the tree, and bind checks the four ids in order and throws on the first one that is absent. The
 * root is kept in a private field that this class does not expose.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import viewutils.ViewFinder;

import knf.kuma.custom.BannerContainerView;
import knf.kuma.custom.GridRecyclerView;
import knf.kuma.tv.R;

public final class AdGridBinding {
    private final RelativeLayout rootView;

    /**
     * All four public fields are non-null once bind returns, because each lookup is checked before
     * construction.
     */
    public final BannerContainerView adContainer;
    public final LinearLayout errorLayout;
    public final ProgressBar progressBar;
    public final GridRecyclerView recycler;

    private AdGridBinding(RelativeLayout rootView, BannerContainerView adContainer, LinearLayout errorLayout,
            ProgressBar progressBar, GridRecyclerView recycler) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.errorLayout = errorLayout;
        this.progressBar = progressBar;
        this.recycler = recycler;
    }

    public static AdGridBinding bind(View root) {
        int id;
        // The id variable mirrors the lookup in progress so the exception names the resource. For
        // example, a missing error view gives a message ending in the package:id/error form
        // returned by getResourceName.
        id = R.id.adContainer;
        BannerContainerView adContainer = (BannerContainerView) ViewFinder.findChildViewById(root, R.id.adContainer);
        if (adContainer == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.error;
        // Field names differ from the ids: error becomes errorLayout and, below, progress becomes
        // progressBar.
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
        // Cast to the custom GridRecyclerView type, so a plain RecyclerView under the recycler id
        // would throw ClassCastException.
        GridRecyclerView recycler = (GridRecyclerView) ViewFinder.findChildViewById(root, R.id.recycler);
        if (recycler == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // The root cast comes after all lookups, so a root that is not a RelativeLayout fails only
        // once every child was found.
        return new AdGridBinding((RelativeLayout) root, adContainer, errorLayout, progressBar, recycler);
    }

}
