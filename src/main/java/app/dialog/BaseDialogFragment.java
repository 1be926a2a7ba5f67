package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

/**
 * Base class for dialog fragments.
 * Provides standard dialog creation with layout inflation and window config hooks.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected Activity activity;
    protected View contentView;

    /**
     * Builds a plain Dialog from the subclass's theme and layout.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // host activity of this fragment
        activity = getActivity();
        Dialog dialog = new Dialog(activity, getThemeResId());
        // With a null parent, layout attributes on the layout's root element are not applied.
        contentView = LayoutInflater.from(activity).inflate(getLayoutResId(), null);
        dialog.setContentView(contentView);
        dialog.setCancelable(isDialogCancelable());
        // DialogFragment applies its own flag to the dialog after this, so it is set too.
        setCancelable(isDialogCancelable());
        // One flag governs both back-press cancellation and cancellation by touching outside.
        dialog.setCanceledOnTouchOutside(isDialogCancelable());
        // Runs after the content is set.
        configureWindow(dialog.getWindow());
        return dialog;
    }

    // Runs the subclass setup after the superclass handling
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    protected abstract boolean isDialogCancelable();

    protected abstract int getThemeResId();

    protected abstract int getLayoutResId();

    protected abstract void initViews();

    protected abstract void configureWindow(Window window);
}
