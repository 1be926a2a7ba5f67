/*
 * Binds layout_img_big_base, a RelativeLayout root holding a WormDotsIndicator and a ViewPager.
 * inflate builds the tree and bind checks both children before constructing the holder. Nothing
 * here links the indicator to the pager; the holder only exposes both views.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBindings;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import knf.kuma.tv.R;

public final class ImgBigBaseBinding {
  private final RelativeLayout rootView;

  public final WormDotsIndicator indicator;

  public final ViewPager pager;

  private ImgBigBaseBinding(RelativeLayout rootView, WormDotsIndicator indicator, ViewPager pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ImgBigBaseBinding inflate(LayoutInflater inflater) {
    // Detached inflate; the caller must add getRoot to a parent.
    return inflate(inflater, null, false);
  }

  public static ImgBigBaseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach stays false so the root is added at most once, through addView when attachToParent is
    // true; parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_img_big_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImgBigBaseBinding bind(View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // The indicator is checked before the pager, so if both are absent, only the indicator's id
    // appears in the error.
    missingId: {
      id = R.id.indicator;
      WormDotsIndicator indicator = ViewBindings.findChildViewById(rootView, R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, R.id.pager);
      if (pager == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must be a RelativeLayout or the cast throws
      // ClassCastException.
      return new ImgBigBaseBinding((RelativeLayout) rootView, indicator, pager);
    }
    // id is the one from the failing lookup, turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
