/*
 * Binds a custom snackbar layout whose root is a SnackProgressBarLayout, resolving twelve
 * children. These are a message, an icon, two action texts and their container, three progress
 * bars with two progress texts, and the main and background layouts. bind looks them up in field
 * order inside a labeled block. It either builds the binding or throws a NullPointerException
 * naming the first absent id.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import knf.kuma.custom.snackbar.SnackProgressBarLayout;
import knf.kuma.tv.R;

public final class SnackProgressBarBinding {
  @NonNull
  private final SnackProgressBarLayout root;

  /**
   * Field names drop the snackProgressBar_ prefix and the widget-kind segment of their ids, so
   * icon comes from snackProgressBar_img_icon and progressHorizontal from
   * snackProgressBar_progressbar_horizontal; trace layout changes by id, not by field name.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout actionNextLine;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final LinearLayout main;

  /**
   * The determinate and indeterminate circular bars have separate ids, and the layout must provide
   * both for bind to succeed.
   */
  @NonNull
  public final ProgressBar progressCircularDeterminate;

  @NonNull
  public final ProgressBar progressCircularIndeterminate;

  @NonNull
  public final ProgressBar progressHorizontal;

  @NonNull
  public final TextView txtAction;

  @NonNull
  public final TextView txtActionNextLine;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final TextView txtProgressCircular;

  /**
   * Parameter order mirrors the field order and the call in bind. Three ProgressBar and five
   * TextView parameters share types, so a swapped pair would compile and bind the wrong views.
   */
  private SnackProgressBarBinding(@NonNull SnackProgressBarLayout root, @NonNull ImageView icon,
      @NonNull LinearLayout actionNextLine, @NonNull LinearLayout background,
      @NonNull LinearLayout main, @NonNull ProgressBar progressCircularDeterminate,
      @NonNull ProgressBar progressCircularIndeterminate, @NonNull ProgressBar progressHorizontal,
      @NonNull TextView txtAction, @NonNull TextView txtActionNextLine,
      @NonNull TextView txtMessage, @NonNull TextView txtProgress,
      @NonNull TextView txtProgressCircular) {
    this.root = root;
    this.icon = icon;
    this.actionNextLine = actionNextLine;
    this.background = background;
    this.main = main;
    this.progressCircularDeterminate = progressCircularDeterminate;
    this.progressCircularIndeterminate = progressCircularIndeterminate;
    this.progressHorizontal = progressHorizontal;
    this.txtAction = txtAction;
    this.txtActionNextLine = txtActionNextLine;
    this.txtMessage = txtMessage;
    this.txtProgress = txtProgress;
    this.txtProgressCircular = txtProgressCircular;
  }

  @NonNull
  public static SnackProgressBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Each failed check breaks out with id still set to that lookup's id. If
    // snackProgressBar_txt_action and snackProgressBar_txt_message are both missing, the message
    // names the action text because it is checked first.
    missingId: {
      id = R.id.snackProgressBar_img_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.snackProgressBar_img_icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.snackProgressBar_layout_actionNextLine;
      LinearLayout actionNextLine = ViewBindings.findChildViewById(rootView, R.id.snackProgressBar_layout_actionNextLine);
      if (actionNextLine == null) {
        break missingId;
      }

      id = R.id.snackProgressBar_layout_background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, R.id.snackProgressBar_layout_background);
      if (background == null) {
        break missingId;
      }

      id = R.id.snackProgressBar_layout_main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, R.id.snackProgressBar_layout_main);
      if (main == null) {
        break missingId;
      }

      id = R.id.snackProgressBar_progressbar_circular_determinate;
      ProgressBar progressCircularDeterminate = ViewBindings.findChildViewById(rootView, R.id.snackProgressBar_progressbar_circular_determinate);
      if (progressCircularDeterminate == null) {
        break missingId;
      }

      id = R.id.snackProgressBar_progressbar_circular_indeterminate;
      ProgressBar progressCircularIndeterminate = ViewBindings.findChildViewById(rootView, R.id.snackProgressBar_progressbar_circular_indeterminate);
      if (progressCircularIndeterminate == null) {
        break missingId;
      }

      id = R.id.snackProgressBar_progressbar_horizontal;
      ProgressBar progressHorizontal = ViewBindings.findChildViewById(rootView, R.id.snackProgressBar_progressbar_horizontal);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.snackProgressBar_txt_action;
      TextView txtAction = ViewBindings.findChildViewById(rootView, R.id.snackProgressBar_txt_action);
      if (txtAction == null) {
        break missingId;
      }

      id = R.id.snackProgressBar_txt_actionNextLine;
      TextView txtActionNextLine = ViewBindings.findChildViewById(rootView, R.id.snackProgressBar_txt_actionNextLine);
      if (txtActionNextLine == null) {
        break missingId;
      }

      id = R.id.snackProgressBar_txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, R.id.snackProgressBar_txt_message);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.snackProgressBar_txt_progress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, R.id.snackProgressBar_txt_progress);
      if (txtProgress == null) {
        break missingId;
      }

      id = R.id.snackProgressBar_txt_progress_circular;
      TextView txtProgressCircular = ViewBindings.findChildViewById(rootView, R.id.snackProgressBar_txt_progress_circular);
      if (txtProgressCircular == null) {
        break missingId;
      }

      // Casting rootView to SnackProgressBarLayout happens only after all twelve lookups succeed,
      // so a root of another class throws ClassCastException here.
      return new SnackProgressBarBinding((SnackProgressBarLayout) rootView, icon, actionNextLine,
          background, main, progressCircularDeterminate, progressCircularIndeterminate,
          progressHorizontal, txtAction, txtActionNextLine, txtMessage, txtProgress,
          txtProgressCircular);
    }
    // getResourceName produces the package:type/entry text used in the message, and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
