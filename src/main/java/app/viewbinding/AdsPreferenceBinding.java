/*
 * Exposes the ads preference layout's toolbar, switches, sliders and value labels as typed fields,
 * each looked up once in the constructor. inflate builds the layout detached and hands it to bind,
 * and bind casts the root and constructs the binding. The constructor resolves every id through
 * find, so a missing view fails when the binding is built rather than when the field is first
 * used.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import knf.kuma.tv.R;

/**
 * Typed references for ads_preference. Every field is non-null once bind returns.
 */
public final class AdsPreferenceBinding {
    /**
     * The view bind was given, returned by getRoot; it is the layout root, never a parent it was
     * later added to.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final LinearLayout preferenceNative;
    public final SwitchMaterial switchNative;
    public final LinearLayout preferenceFull;
    public final SwitchMaterial switchFull;
    public final TextView labelNative;
    public final Slider sliderNative;
    public final TextView textNativeValue;
    public final TextView labelFull;
    public final Slider sliderFull;
    public final TextView textFullValue;

    /**
     * Fields are resolved in declaration order, so when several ids are absent the exception names
     * the earliest one in this order, starting with the toolbar.
     */
    private AdsPreferenceBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = find(rootView, R.id.toolbar);
        this.preferenceNative = find(rootView, R.id.preference_native);
        this.switchNative = find(rootView, R.id.switch_native);
        this.preferenceFull = find(rootView, R.id.preference_full);
        this.switchFull = find(rootView, R.id.switch_full);
        this.labelNative = find(rootView, R.id.label_native);
        this.sliderNative = find(rootView, R.id.slider_native);
        this.textNativeValue = find(rootView, R.id.text_native_value);
        this.labelFull = find(rootView, R.id.label_full);
        this.sliderFull = find(rootView, R.id.slider_full);
        this.textFullValue = find(rootView, R.id.text_full_value);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /** The first absent ID throws a NullPointerException naming it. */
    private static <T extends View> T find(View root, int id) {
        // findViewById searches the root and all its descendants, so a view may sit at any depth
        // of the layout.
        T view = root.findViewById(id);
        if (view == null) {
            // getResourceName gives the id's full resource name instead of its integer value, so
            // the message is readable.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }
        return view;
    }

    /**
     * root must be a LinearLayout, or the cast throws ClassCastException before any lookup runs.
     */
    public static AdsPreferenceBinding bind(View root) {
        return new AdsPreferenceBinding((LinearLayout) root);
    }

    public static AdsPreferenceBinding inflate(LayoutInflater inflater) {
        // A null parent means no parent-derived layout params and no attachment.
        return bind(inflater.inflate(R.layout.ads_preference, null, false));
    }
}
