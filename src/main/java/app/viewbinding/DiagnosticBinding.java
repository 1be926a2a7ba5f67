/*
 * Holds typed references to the twenty-two children of layout_diagnostic under a CoordinatorLayout
 * root: eighteen StateView rows, two ImageButtons, a Toolbar and a TextView. The inflate overloads
 * build that layout and hand the root to bind. bind looks up each child in field order, which is
 * alphabetical by id. It either constructs the holder with all of them or throws with the name of
 * the first one absent. Nothing here sets view content; callers work through the public fields.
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

import knf.kuma.custom.StateView;
import knf.kuma.tv.R;

public final class DiagnosticBinding {
  private final CoordinatorLayout rootView;

  public final StateView backupState;

  public final ImageButton bypassRecreate;

  public final StateView bypassState;

  public final StateView cfduidState;

  public final StateView clearanceState;

  public final StateView codeState;

  public final StateView countryState;

  public final StateView dirState;

  public final StateView dirTotalState;

  public final StateView downState;

  public final StateView externalState;

  public final StateView generalState;

  public final ImageButton info;

  public final StateView internalState;

  public final StateView ipState;

  public final StateView lastBackupState;

  public final StateView subscriptionState;

  public final StateView timeoutState;

  public final Toolbar toolbar;

  public final StateView upState;

  public final StateView userAgentState;

  public final TextView uuid;

  /**
   * The parameter order must match the argument list at the end of bind; swapping two StateView
   * arguments would still compile but bind the wrong rows.
   */
  private DiagnosticBinding(CoordinatorLayout rootView, StateView backupState,
      ImageButton bypassRecreate, StateView bypassState, StateView cfduidState,
      StateView clearanceState, StateView codeState, StateView countryState, StateView dirState,
      StateView dirTotalState, StateView downState, StateView externalState,
      StateView generalState, ImageButton info, StateView internalState, StateView ipState,
      StateView lastBackupState, StateView subscriptionState, StateView timeoutState,
      Toolbar toolbar, StateView upState, StateView userAgentState, TextView uuid) {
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
   * Returns the view bind received, already cast to CoordinatorLayout.
   */
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static DiagnosticBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  public static DiagnosticBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is always false here; attaching is done by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_diagnostic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DiagnosticBinding bind(View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // The labelled block runs the lookups in sequence; any null breaks out with id still holding
    // that lookup's id, so the code after the block knows which view was absent.
    missingId: {
      id = R.id.backupState;
      StateView backupState = ViewBindings.findChildViewById(rootView, R.id.backupState);
      if (backupState == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException on this assignment rather than with the NullPointerException below.
      id = R.id.bypassRecreate;
      ImageButton bypassRecreate = ViewBindings.findChildViewById(rootView, R.id.bypassRecreate);
      if (bypassRecreate == null) {
        break missingId;
      }

      id = R.id.bypassState;
      StateView bypassState = ViewBindings.findChildViewById(rootView, R.id.bypassState);
      if (bypassState == null) {
        break missingId;
      }

      id = R.id.cfduidState;
      StateView cfduidState = ViewBindings.findChildViewById(rootView, R.id.cfduidState);
      if (cfduidState == null) {
        break missingId;
      }

      id = R.id.clearanceState;
      StateView clearanceState = ViewBindings.findChildViewById(rootView, R.id.clearanceState);
      if (clearanceState == null) {
        break missingId;
      }

      id = R.id.codeState;
      StateView codeState = ViewBindings.findChildViewById(rootView, R.id.codeState);
      if (codeState == null) {
        break missingId;
      }

      id = R.id.countryState;
      StateView countryState = ViewBindings.findChildViewById(rootView, R.id.countryState);
      if (countryState == null) {
        break missingId;
      }

      id = R.id.dirState;
      StateView dirState = ViewBindings.findChildViewById(rootView, R.id.dirState);
      if (dirState == null) {
        break missingId;
      }

      id = R.id.dirTotalState;
      StateView dirTotalState = ViewBindings.findChildViewById(rootView, R.id.dirTotalState);
      if (dirTotalState == null) {
        break missingId;
      }

      id = R.id.downState;
      StateView downState = ViewBindings.findChildViewById(rootView, R.id.downState);
      if (downState == null) {
        break missingId;
      }

      id = R.id.externalState;
      StateView externalState = ViewBindings.findChildViewById(rootView, R.id.externalState);
      if (externalState == null) {
        break missingId;
      }

      id = R.id.generalState;
      StateView generalState = ViewBindings.findChildViewById(rootView, R.id.generalState);
      if (generalState == null) {
        break missingId;
      }

      // The second ImageButton; the same type rule applies, so this id must resolve to an
      // ImageButton or subclass.
      id = R.id.info;
      ImageButton info = ViewBindings.findChildViewById(rootView, R.id.info);
      if (info == null) {
        break missingId;
      }

      id = R.id.internalState;
      StateView internalState = ViewBindings.findChildViewById(rootView, R.id.internalState);
      if (internalState == null) {
        break missingId;
      }

      id = R.id.ipState;
      StateView ipState = ViewBindings.findChildViewById(rootView, R.id.ipState);
      if (ipState == null) {
        break missingId;
      }

      id = R.id.lastBackupState;
      StateView lastBackupState = ViewBindings.findChildViewById(rootView, R.id.lastBackupState);
      if (lastBackupState == null) {
        break missingId;
      }

      id = R.id.subscriptionState;
      StateView subscriptionState = ViewBindings.findChildViewById(rootView, R.id.subscriptionState);
      if (subscriptionState == null) {
        break missingId;
      }

      id = R.id.timeoutState;
      StateView timeoutState = ViewBindings.findChildViewById(rootView, R.id.timeoutState);
      if (timeoutState == null) {
        break missingId;
      }

      // The toolbar is fetched in alphabetical place among the states, not first, so its absence
      // is reported only if every earlier child was found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upState;
      StateView upState = ViewBindings.findChildViewById(rootView, R.id.upState);
      if (upState == null) {
        break missingId;
      }

      id = R.id.userAgentState;
      StateView userAgentState = ViewBindings.findChildViewById(rootView, R.id.userAgentState);
      if (userAgentState == null) {
        break missingId;
      }

      // The last lookup; getting past it means all twenty-two children exist and none of the
      // fields will be null.
      id = R.id.uuid;
      TextView uuid = ViewBindings.findChildViewById(rootView, R.id.uuid);
      if (uuid == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new DiagnosticBinding((CoordinatorLayout) rootView, backupState, bypassRecreate,
          bypassState, cfduidState, clearanceState, codeState, countryState, dirState, dirTotalState, downState, externalState, generalState, info, internalState, ipState, lastBackupState, subscriptionState, timeoutState, toolbar, upState, userAgentState, uuid);
    }
    // If both ipState and uuid are absent, the break at ipState ends the search, so the message
    // names only ipState's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
