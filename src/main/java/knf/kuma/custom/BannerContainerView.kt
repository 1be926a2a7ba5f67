package knf.kuma.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The place of a screen's banner ad; ads.loadBanner puts the banner in it. */
class BannerContainerView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
