/*
 * Binds the login options section: an explanatory text view and three login buttons inside a
 * LinearLayout, which is also exposed as loginButtonsLayout. ActivityLoginBinding reaches it
 * through its lay_main container. bind looks up ads_required, then casts the root, then looks up
 * the three buttons, throwing a NullPointerException at the first missing id.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import viewutils.ViewFinder;

import knf.kuma.tv.R;

public final class LoginOptionsBinding {
    /**
     * Same object as loginButtonsLayout, because the constructor receives the cast root for both.
     */
    private final LinearLayout rootView;

    /**
     * Never null after bind; the same holds for every public field here.
     */
    public final TextView adsRequiredText;
    public final LinearLayout loginButtonsLayout;
    public final MaterialButton loginDropbox;
    public final MaterialButton loginFirestore;
    public final MaterialButton loginLocal;

    private LoginOptionsBinding(LinearLayout rootView, TextView adsRequiredText, LinearLayout loginButtonsLayout,
            MaterialButton loginDropbox, MaterialButton loginFirestore, MaterialButton loginLocal) {
        this.rootView = rootView;
        this.adsRequiredText = adsRequiredText;
        this.loginButtonsLayout = loginButtonsLayout;
        this.loginDropbox = loginDropbox;
        this.loginFirestore = loginFirestore;
        this.loginLocal = loginLocal;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LoginOptionsBinding bind(View root) {
        int id;
        id = R.id.ads_required;
        TextView adsRequiredText = (TextView) ViewFinder.findChildViewById(root, R.id.ads_required);
        if (adsRequiredText == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }
        // The cast sits between lookups. A missing ads_required is reported before a wrong root
        // type, while the three buttons are checked only after the cast succeeds.
        LinearLayout loginButtonsLayout = (LinearLayout) root;

        // The buttons are resolved in the order dropbox, firestore, local, and the first missing
        // one stops the bind.
        id = R.id.login_dropbox;
        MaterialButton loginDropbox = (MaterialButton) ViewFinder.findChildViewById(root, R.id.login_dropbox);
        if (loginDropbox == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.login_firestore;
        MaterialButton loginFirestore = (MaterialButton) ViewFinder.findChildViewById(root, R.id.login_firestore);
        if (loginFirestore == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.login_local;
        MaterialButton loginLocal = (MaterialButton) ViewFinder.findChildViewById(root, R.id.login_local);
        if (loginLocal == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // The root fills both rootView and loginButtonsLayout, so both refer to the same view.
        return new LoginOptionsBinding(loginButtonsLayout, adsRequiredText, loginButtonsLayout, loginDropbox,
                loginFirestore, loginLocal);
    }
}
