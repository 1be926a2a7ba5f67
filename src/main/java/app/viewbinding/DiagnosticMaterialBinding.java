/*
 * Binds layout_diagnostic_material with the same twenty-two ids as the StateView variant, using
 * StateViewMaterial for the eighteen state rows. The two ImageButtons, the Toolbar, the TextView
 * and the CoordinatorLayout root are kept. inflate builds the layout and passes the root to bind.
 * bind walks the ids in alphabetical order and either returns a fully populated holder or throws
 * naming the first id it could not find. A holder never has a null field.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;

import knf.kuma.custom.StateViewMaterial;
import knf.kuma.tv.R;

public final class DiagnosticMaterialBinding {
  private final CoordinatorLayout rootView;

  public final StateViewMaterial backupState;

  public final ImageButton bypassRecreate;

  public final StateViewMaterial bypassState;

  public final StateViewMaterial cfduidState;

  public final StateViewMaterial clearanceState;

  public final StateViewMaterial codeState;

  public final StateViewMaterial countryState;

  public final StateViewMaterial dirState;

  public final StateViewMaterial dirTotalState;

  public final StateViewMaterial downState;

  public final StateViewMaterial externalState;

  public final StateViewMaterial generalState;

  public final ImageButton info;

  public final StateViewMaterial internalState;

  public final StateViewMaterial ipState;

  public final StateViewMaterial lastBackupState;

  public final StateViewMaterial subscriptionState;

  public final StateViewMaterial timeoutState;

  public final Toolbar toolbar;

  public final StateViewMaterial upState;

  public final StateViewMaterial userAgentState;

  public final TextView uuid;

  /**
   * Arguments are positional and many share the type StateViewMaterial, so reordering parameters
   * here without reordering the call in bind would silently swap which row each field points to.
   */
  private DiagnosticMaterialBinding(CoordinatorLayout rootView, StateViewMaterial backupState,
      ImageButton bypassRecreate, StateViewMaterial bypassState, StateViewMaterial cfduidState,
      StateViewMaterial clearanceState, StateViewMaterial codeState,
      StateViewMaterial countryState, StateViewMaterial dirState, StateViewMaterial dirTotalState,
      StateViewMaterial downState, StateViewMaterial externalState,
      StateViewMaterial generalState, ImageButton info, StateViewMaterial internalState,
      StateViewMaterial ipState, StateViewMaterial lastBackupState,
      StateViewMaterial subscriptionState, StateViewMaterial timeoutState, Toolbar toolbar,
      StateViewMaterial upState, StateViewMaterial userAgentState, TextView uuid) {
    this.rootView = rootView;
    this.backupState = backupState;
    this.bypassRecreate = bypassRecreate;
    this.bypassState = bypassState;
    this.cfduidState = cfduidState;
    this.clearanceState = clearanceState;
    this.codeState = codeState;
    this.countryState = countryState;
    this.dirState = dirState;
    this.dirTotalState = dirTotalState;
    this.downState = downState;
    this.externalState = externalState;
    this.generalState = generalState;
    this.info = info;
    this.internalState = internalState;
    this.ipState = ipState;
    this.lastBackupState = lastBackupState;
    this.subscriptionState = subscriptionState;
    this.timeoutState = timeoutState;
    this.toolbar = toolbar;
    this.upState = upState;
    this.userAgentState = userAgentState;
    this.uuid = uuid;
  }

  /**
   * Gives the CoordinatorLayout that bind cast from its argument.
   */
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static DiagnosticMaterialBinding inflate(LayoutInflater inflater) {
    // Uses a null parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  public static DiagnosticMaterialBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is false so the tree is not added here; a non-null parent still supplies layout
    // params, and the addView below attaches only on request.
    View root = inflater.inflate(R.layout.layout_diagnostic_material, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DiagnosticMaterialBinding bind(View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves the id of the failing child for the
    // message built after the block.
    missingId: {
      id = R.id.backupState;
      // Views under these state ids must be StateViewMaterial instances, or this generic lookup's
      // assignment throws ClassCastException instead of the reported NullPointerException.
      StateViewMaterial backupState = ViewBindings.findChildViewById(rootView, R.id.backupState);
      if (backupState == null) {
        break missingId;
      }

      id = R.id.bypassRecreate;
      // The button lookups type the result as ImageButton, so these ids must resolve to that class
      // or a subclass.
      ImageButton bypassRecreate = ViewBindings.findChildViewById(rootView, R.id.bypassRecreate);
      if (bypassRecreate == null) {
        break missingId;
      }

      id = R.id.bypassState;
      StateViewMaterial bypassState = ViewBindings.findChildViewById(rootView, R.id.bypassState);
      if (bypassState == null) {
        break missingId;
      }

      id = R.id.cfduidState;
      StateViewMaterial cfduidState = ViewBindings.findChildViewById(rootView, R.id.cfduidState);
      if (cfduidState == null) {
        break missingId;
      }

      id = R.id.clearanceState;
      StateViewMaterial clearanceState = ViewBindings.findChildViewById(rootView, R.id.clearanceState);
      if (clearanceState == null) {
        break missingId;
      }

      id = R.id.codeState;
      StateViewMaterial codeState = ViewBindings.findChildViewById(rootView, R.id.codeState);
      if (codeState == null) {
        break missingId;
      }

      id = R.id.countryState;
      StateViewMaterial countryState = ViewBindings.findChildViewById(rootView, R.id.countryState);
      if (countryState == null) {
        break missingId;
      }

      id = R.id.dirState;
      StateViewMaterial dirState = ViewBindings.findChildViewById(rootView, R.id.dirState);
      if (dirState == null) {
        break missingId;
      }

      id = R.id.dirTotalState;
      StateViewMaterial dirTotalState = ViewBindings.findChildViewById(rootView, R.id.dirTotalState);
      if (dirTotalState == null) {
        break missingId;
      }

      id = R.id.downState;
      StateViewMaterial downState = ViewBindings.findChildViewById(rootView, R.id.downState);
      if (downState == null) {
        break missingId;
      }

      id = R.id.externalState;
      StateViewMaterial externalState = ViewBindings.findChildViewById(rootView, R.id.externalState);
      if (externalState == null) {
        break missingId;
      }

      id = R.id.generalState;
      StateViewMaterial generalState = ViewBindings.findChildViewById(rootView, R.id.generalState);
      if (generalState == null) {
        break missingId;
      }

      id = R.id.info;
      ImageButton info = ViewBindings.findChildViewById(rootView, R.id.info);
      if (info == null) {
        break missingId;
      }

      id = R.id.internalState;
      StateViewMaterial internalState = ViewBindings.findChildViewById(rootView, R.id.internalState);
      if (internalState == null) {
        break missingId;
      }

      id = R.id.ipState;
      StateViewMaterial ipState = ViewBindings.findChildViewById(rootView, R.id.ipState);
      if (ipState == null) {
        break missingId;
      }

      id = R.id.lastBackupState;
      StateViewMaterial lastBackupState = ViewBindings.findChildViewById(rootView, R.id.lastBackupState);
      if (lastBackupState == null) {
        break missingId;
      }

      id = R.id.subscriptionState;
      StateViewMaterial subscriptionState = ViewBindings.findChildViewById(rootView, R.id.subscriptionState);
      if (subscriptionState == null) {
        break missingId;
      }

      id = R.id.timeoutState;
      StateViewMaterial timeoutState = ViewBindings.findChildViewById(rootView, R.id.timeoutState);
      if (timeoutState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is looked up between timeoutState and upState in id order, so when it is
      // absent, every child before it has already been found.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upState;
      StateViewMaterial upState = ViewBindings.findChildViewById(rootView, R.id.upState);
      if (upState == null) {
        break missingId;
      }

      id = R.id.userAgentState;
      StateViewMaterial userAgentState = ViewBindings.findChildViewById(rootView, R.id.userAgentState);
      if (userAgentState == null) {
        break missingId;
      }

      id = R.id.uuid;
      // uuid comes last; if it is found, construction follows with every reference non-null.
      TextView uuid = ViewBindings.findChildViewById(rootView, R.id.uuid);
      if (uuid == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails this cast with ClassCastException.
      return new DiagnosticMaterialBinding((CoordinatorLayout) rootView, backupState, bypassRecreate, bypassState, cfduidState, clearanceState, codeState, countryState, dirState, dirTotalState, downState, externalState, generalState, info, internalState, ipState, lastBackupState, subscriptionState, timeoutState, toolbar, upState, userAgentState, uuid);
    }
    // getResourceName turns the numeric id back into its resource name. If several children are
    // absent, only the earliest in the lookup order appears in the message, since the first break
    // ends the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
