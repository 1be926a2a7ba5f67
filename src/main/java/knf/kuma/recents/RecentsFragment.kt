/*
 * Shows a swipe-to-refresh list of recent items and mixes ads into it. onCreate starts collecting
 * the view model's item flow and asks for a refresh before any view exists. onViewCreated then
 * builds the RecentsViews wrapper and attaches the one adapter, which outlives each view. For each
 * emitted list, the collector updates the empty and loading states and resubmits the adapter only
 * when needed. It then loads ads and scrolls to the item whose id came in the "initial" argument.
 */
package knf.kuma.recents

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.seeing.MaterialSeeingFragment
import ads.AdsLoader
import ads.AdsManager
import ads.loadBanner
import recentlist.NativeAdItem
import recentlist.RecentItem
import recentlist.RecentsAdapter
import recentlist.RecentsViewModel
import recentviews.RecentsViews
import app.docs.AppSettings
import utils.NetworkStatus
import utils.SectionTracker
import app.docs.runOnUi
import knf.kuma.ads.AdsType
import knf.kuma.custom.BannerContainerView
import knf.kuma.tv.R
import knf.kuma.videoservers.FileActions
import knf.kuma.videoservers.VideoServerHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import base.BaseFragment

class RecentsFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {
    companion object {
        /**
         * Picks which fragment to use from a setting: MaterialSeeingFragment when the seeing
         * layout is on, otherwise this class.
         */
        fun create(): BaseFragment =
            if (AppSettings.useSeeingLayout()) MaterialSeeingFragment() else RecentsFragment()

        /**
         * The key is stored under "initial" and later matched against item ids in scrollToInitial,
         * where -1 means no target.
         */
        fun newInstance(initialKey: Int): BaseFragment {
            val f = RecentsFragment()
            val b = Bundle()
            Log.e("Recent", "Add argument key: $initialKey")
            b.putInt("initial", initialKey)
            f.arguments = b
            return f
        }
    }

    private val viewModel: RecentsViewModel by viewModels()
    /**
     * Built in onViewCreated from each new view, so it must first be touched after that; a view
     * created again (the fragment back from the back stack) gets its own.
     */
    private lateinit var views: RecentsViews
    /**
     * Created once per fragment, so it keeps its items when the view is created again, which
     * onViewCreated relies on.
     */
    private val adapter by lazy { RecentsAdapter(this) }
    /**
     * The layout animation plays only for the first submitted list; later submissions call
     * showContent instead.
     */
    private var animateOnLayout = true

    /**
     * With ads enabled, native ads are preferred: three are requested, each is wrapped as a
     * NativeAdItem by its index, and the list is resubmitted with them. If none come back, or
     * native ads are off, or AdsManager is not initialized, a banner fills the container instead.
     */
    private fun loadAds(list: List<RecentItem>) {
        if (AppSettings.isAdsEnabled()) {
            val bannerContainer = view?.findViewById<View>(R.id.adContainer) as BannerContainerView
            if (AdsManager.isInitialized() && AppSettings.isNativeAdsEnabled) {
                // Skips loading when natives are already placed, so later emissions do not request
                // more.
                if (adapter.hasNativeAds()) return
                lifecycleScope.launch(Dispatchers.Main) {
                    AdsLoader.loadNativeAds(this, 3) { nativeAds ->
                        if (nativeAds.isEmpty()) {
                            loadBanner(bannerContainer, AdsType.RECENT_BANNER, true)
                        } else {
                            val ads = nativeAds.mapIndexed { index, ad -> NativeAdItem(index, ad) }
                            adapter.updateWithAds(list, ads) {
                                views.showContent()
                            }
                        }
                    }
                }
            } else {
                loadBanner(bannerContainer, AdsType.RECENT_BANNER, true)
            }
        }
    }

    private fun refreshData() {
        // Offline, or when the load fails, only the spinner is stopped, so a swipe never stays
        // spinning waiting for a refresh; called from onCreate there is no view, so no spinner, yet.
        val stopLoading = { if (view != null) views.setLoading(false) }
        if (!NetworkStatus.isConnected()) stopLoading() else viewModel.refresh(stopLoading)
    }

    /**
     * Example: an "initial" argument of 42 with ids [7, 42] scrolls to position 1. An id that is
     * not in the list does nothing, and with no argument the content is just shown.
     */
    private fun scrollToInitial(list: List<RecentItem>) {
        if (list.isEmpty()) return
        val initialId = arguments?.getInt("initial", -1) ?: -1
        if (initialId == -1) {
            runOnUi {
                views.showContent()
            }
            return
        }
        val item = list.find { it.id == initialId } ?: return
        views.scrollTo(list.indexOf(item))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views = RecentsViews(view).apply {
            refreshLayout().setOnRefreshListener(this@RecentsFragment)
            recyclerView().adapter = this@RecentsFragment.adapter
        }
        // A view created again over a list already shown has nothing to wait for.
        views.setLoading(adapter.itemCount == 0)
    }

    /**
     * Marks section "R" again and shows the content on the UI thread.
     */
    override fun onReselected() {
        SectionTracker.enter("R")
        runOnUi {
            views.showContent()
        }
    }

    override fun onRefresh() {
        refreshData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.items().collectLatest { list ->
                views.setEmpty(list.isEmpty())
                views.setLoading(false)
                // Resubmit only on first load or when the first item changed
                if (adapter.itemCount == 0 || list.isNotEmpty() && list[0].hashCode().toLong() != adapter.getItemId(0)) {
                    // Called without ads, the completion callback then calls loadAds, which may
                    // submit the same list again with native items.
                    adapter.updateWithAds(list) {
                        loadAds(list)
                        if (animateOnLayout) {
                            views.recyclerView().scheduleLayoutAnimation()
                            animateOnLayout = false
                        } else {
                            views.showContent()
                        }
                    }
                    // Runs after each resubmission, so an emission that leaves the first item
                    // unchanged does not scroll again.
                    scrollToInitial(list)
                }
            }
        }
        // The refresh starts right after subscribing, so the first emission reaches the collector
        // above.
        refreshData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_recent_material, container, false).also {
        SectionTracker.enter("R")
    }

    /**
     * Releases the video server handler, resets file actions and hands screen orientation back to
     * the system, whatever was requested earlier.
     */
    override fun onStop() {
        super.onStop()
        VideoServerHandler.release()
        FileActions.reset()
        (activity as? AppCompatActivity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
