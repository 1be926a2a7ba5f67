package ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object AdsLoader {
    /**
     * Asks for [count] native ads and gives [onLoaded] those that came (none when all failed), in
     * [scope]: once the scope is cancelled (the screen is gone), it is not called.
     */
    fun loadNativeAds(scope: CoroutineScope, count: Int, onLoaded: (List<NativeAd>) -> Unit) {
        scope.launch {
            val ads = suspendCancellableCoroutine { done ->
                val loaded = mutableListOf<NativeAd>()
                lateinit var loader: AdLoader
                val finish = { if (!loader.isLoading && done.isActive) done.resume(loaded) }
                loader = AdLoader.Builder(AdsManager.context, AdUnitIds.getNativeAdUnitId())
                    .forNativeAd { loaded += it; finish() }
                    .withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(error: LoadAdError) = finish()
                    })
                    .build()
                loader.loadAds(AdUnitIds.createAdRequest(), count)
            }
            onLoaded(ads)
        }
    }
}
