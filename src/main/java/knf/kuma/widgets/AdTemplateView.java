/*
 * Custom FrameLayout that inflates a native ad template into itself and fills it from a Google
 * Mobile Ads NativeAd. The constructor reads the layout choice from XML attributes and inflates
 * it. onFinishInflate then looks up the NativeAdView and its headline, secondary, call-to-action
 * and icon children. setNativeAd binds one ad to those children and registers them with the
 * NativeAdView.
 */
package knf.kuma.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ads.AdStyle;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import knf.kuma.tv.R;

import styleables.AdTemplateViewStyleable;

public class AdTemplateView extends FrameLayout {

  /**
   * Set by the first setNativeAd call and never cleared, so it also acts as a bound-once flag.
   */
  private NativeAd nativeAd;

  private NativeAdView nativeAdView;
  private TextView headlineView;
  private ImageView iconView;
  private Button ctaView;
  private TextView secondaryView;

  public AdTemplateView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    readAttributes(context, attributeSet);
  }

  /**
   * True when the ad names a store but no advertiser, for example store "X" with a null
   * advertiser. Such ads show the store in the secondary line.
   */
  private boolean isStoreOnlyAd(NativeAd ad) {
    String store = ad.getStore();
    String advertiser = ad.getAdvertiser();
    return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
  }

  public void setStyles(AdStyle styles) {
    applyStyles();
  }

  private void applyStyles() {
    throw null;
  }

  public String getTemplateTypeName() {
    return "small_template";
  }

  /**
   * Falls back to item_native_small when the styleable's first attribute is absent. The TypedArray
   * is recycled before inflating, since only the resource id is needed from it.
   */
  private void readAttributes(Context context, AttributeSet attrs) {
    TypedArray attributes =
        context.obtainStyledAttributes(attrs, AdTemplateViewStyleable.AdTemplateView);
    // First attribute of the styleable selects the template layout
    int styleId =
        attributes.getResourceId(
            0, R.layout.item_native_small);
    attributes.recycle();
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(styleId, this);
  }

  public NativeAdView getNativeAdView() {
    return nativeAdView;
  }

  /**
   * Child lookups happen here because the template was inflated into this view in the constructor.
   * If this never runs, the fields stay null and setNativeAd throws a NullPointerException on
   * them.
   */
  @Override
  public void onFinishInflate() {
    super.onFinishInflate();

    nativeAdView = findViewById(R.ViewIds.native_ad_view);
    headlineView = findViewById(R.ViewIds.primary);
    secondaryView = findViewById(R.ViewIds.secondary);
    ctaView = findViewById(R.ViewIds.cta);
    iconView = findViewById(R.ViewIds.icon);
  }

  /**
   * Binds only the first ad: any later call returns at once and leaves the earlier ad shown.
   */
  public void setNativeAd(NativeAd nativeAd) {
    if (this.nativeAd != null) {
      return;
    }
    this.nativeAd = nativeAd;

    String store = nativeAd.getStore();
    String advertiser = nativeAd.getAdvertiser();
    String headline = nativeAd.getHeadline();
    String cta = nativeAd.getCallToAction();

    NativeAd.Image icon = nativeAd.getIcon();

    nativeAdView.setCallToActionView(ctaView);
    nativeAdView.setHeadlineView(headlineView);

    // The secondary line prefers the store for store-only ads, then the advertiser, and otherwise
    // stays visible but empty. Only the chosen source is registered with the NativeAdView.
    String body;
    secondaryView.setVisibility(View.VISIBLE);
    if (isStoreOnlyAd(nativeAd)) {
      nativeAdView.setStoreView(secondaryView);
      body = store;
    } else if (!TextUtils.isEmpty(advertiser)) {
      nativeAdView.setAdvertiserView(secondaryView);
      body = advertiser;
    } else {
      body = "";
    }

    headlineView.setText(headline);
    ctaView.setText(cta);
    secondaryView.setText(body);
    secondaryView.setVisibility(View.VISIBLE);

    // Hides the icon view entirely when the ad carries no icon image.
    if (icon != null) {
      iconView.setVisibility(VISIBLE);
      iconView.setImageDrawable(icon.getDrawable());
    } else {
      iconView.setVisibility(GONE);
    }

    // Attached last, after the asset views are registered, so the ad sees the headline,
    // call-to-action and secondary views set above.
    nativeAdView.setNativeAd(nativeAd);

  }



}
