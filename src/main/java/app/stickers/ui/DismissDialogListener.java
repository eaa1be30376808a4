/*
 * Dismisses the dialog it was built with on any click; the custom dialogs use it for their OK and
 * ignore buttons.
 */
package app.stickers.ui;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
