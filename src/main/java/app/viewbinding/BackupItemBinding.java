/*
 * Wraps an already-inflated item view and resolves five child views by id into public final
 * fields, so callers read them without repeating lookups. The static bind method is the only way
 * to get an instance, and it either returns a binding with every field set or throws. The root is
 * kept as a plain View, so no root cast can fail here.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBindings;

import knf.kuma.tv.R;

public final class BackupItemBinding {
  @NonNull
  private final View root;

  @NonNull
  public final AppCompatImageButton backup;

  @NonNull
  public final TextView date;

  @NonNull
  public final AppCompatImageButton restore;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  private BackupItemBinding(@NonNull View root, @NonNull AppCompatImageButton backup,
      @NonNull TextView date, @NonNull AppCompatImageButton restore, @NonNull View separator,
      @NonNull TextView title) {
    this.root = root;
    this.backup = backup;
    this.date = date;
    this.restore = restore;
    this.separator = separator;
    this.title = title;
  }

  @NonNull
  public static BackupItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Lookups run in field order and the first null breaks out of the block, so only that id is
    // reported; if both date and title are absent, the message names date.
    missingId: {
      id = R.id.backup;
      AppCompatImageButton backup = ViewBindings.findChildViewById(rootView, R.id.backup);
      if (backup == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, R.id.date);
      if (date == null) {
        break missingId;
      }

      id = R.id.restore;
      AppCompatImageButton restore = ViewBindings.findChildViewById(rootView, R.id.restore);
      if (restore == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      return new BackupItemBinding(rootView, backup, date, restore, separator, title);
    }
    // getResourceName renders the numeric id in package:type/entry form for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
