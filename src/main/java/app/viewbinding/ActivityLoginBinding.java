/*
 * Binds the activity_login layout: a RelativeLayout root holding a plain colorChanger view and
 * three included sections. For each section, bind finds the container by id and then delegates to
 * that section's own binding class. The result therefore nests a SyncButtonsBinding, a
 * FirestoreSyncBinding and a LoginOptionsBinding. Failures surface in lookup order (colorChanger,
 * lay_buttons, lay_firestore, lay_main), and each nested bind checks its own children before the
 * next container is searched.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import viewutils.ViewFinder;

import knf.kuma.tv.R;

public final class ActivityLoginBinding {
    private final RelativeLayout rootView;

    public final View colorChanger;
    /**
     * Built from the lay_buttons container, so buttons.getRoot() returns that container, not this
     * binding's root.
     */
    public final SyncButtonsBinding buttons;
    public final FirestoreSyncBinding firestoreSync;
    public final LoginOptionsBinding mainLayout;

    private ActivityLoginBinding(RelativeLayout rootView, View colorChanger, SyncButtonsBinding buttons,
            FirestoreSyncBinding firestoreSync, LoginOptionsBinding mainLayout) {
        this.rootView = rootView;
        this.colorChanger = colorChanger;
        this.buttons = buttons;
        this.firestoreSync = firestoreSync;
        this.mainLayout = mainLayout;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityLoginBinding bind(View root) {
        int id;
        id = R.id.colorChanger;
        View colorChanger = ViewFinder.findChildViewById(root, R.id.colorChanger);
        if (colorChanger == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Each section container is checked for null here before being handed to the nested bind,
        // so the nested classes always receive a non-null root.
        id = R.id.lay_buttons;
        View lay_buttonsView = ViewFinder.findChildViewById(root, R.id.lay_buttons);
        if (lay_buttonsView == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }
        // A missing child inside the section throws from SyncButtonsBinding.bind with that child's
        // id. The message can therefore name an id that does not appear in this class.
        SyncButtonsBinding buttons = SyncButtonsBinding.bind(lay_buttonsView);

        id = R.id.lay_firestore;
        View lay_firestoreView = ViewFinder.findChildViewById(root, R.id.lay_firestore);
        if (lay_firestoreView == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }
        FirestoreSyncBinding firestoreSync = FirestoreSyncBinding.bind(lay_firestoreView);

        id = R.id.lay_main;
        View lay_mainView = ViewFinder.findChildViewById(root, R.id.lay_main);
        if (lay_mainView == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }
        LoginOptionsBinding mainLayout = LoginOptionsBinding.bind(lay_mainView);

        // The RelativeLayout cast happens last, after every child and nested binding has been
        // resolved.
        return new ActivityLoginBinding((RelativeLayout) root, colorChanger, buttons, firestoreSync, mainLayout);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false and attaches by hand afterwards; a null parent is
        // allowed only when attachToParent is false.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
