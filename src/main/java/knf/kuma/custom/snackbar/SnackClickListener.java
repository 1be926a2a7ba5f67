package knf.kuma.custom.snackbar;

import android.view.View;

public final class SnackClickListener implements View.OnClickListener {

    public final SnackProgressBar.Action action;

    public final SnackProgressBarCore core;

    public SnackClickListener(SnackProgressBar.Action action,
                              SnackProgressBarCore core) {
        // Each click hands this action and core to the shared action handler.
        this.action = action;
        this.core = core;
    }

    @Override public final void onClick(View v) {
        // Runs for every click on the view this listener is set on.
        SnackProgressBarCore.onActionClick(action, core, v);
    }
}
