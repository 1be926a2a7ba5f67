/*
 * Gives typed access to the activity_emision layout: a LinearLayout root holding a ViewPager, a
 * TabLayout and a Toolbar. inflate builds the tree from resources and passes the root to bind.
 * bind looks the three up in order and stops at the first absent one with a NullPointerException
 * naming its resource. The fields are final and set once in the private constructor.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import knf.kuma.tv.R;

public final class ActivityEmisionBinding {
  private final LinearLayout rootView;

  public final ViewPager pager;

  public final TabLayout tabs;

  public final Toolbar toolbar;

  private ActivityEmisionBinding(LinearLayout rootView, ViewPager pager, TabLayout tabs,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityEmisionBinding inflate(LayoutInflater inflater) {
    // Nothing is added to a parent here, so the caller must place getRoot in the hierarchy.
    return inflate(inflater, null, false);
  }

  public static ActivityEmisionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_emision, parent, false);
    // parent is used only when attaching; passing null with true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEmisionBinding bind(View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // The order pager, tabs, toolbar decides which id the error reports; if tabs and toolbar are
    // both absent, only tabs is named.
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, R.id.pager);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new ActivityEmisionBinding((LinearLayout) rootView, pager, tabs, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
