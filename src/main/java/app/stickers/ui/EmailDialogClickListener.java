/*
 * Click handler for an email dialog. It copies the field's text into activity.pendingText and
 * dismisses the dialog.
 */
package app.stickers.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.stickers.CheckoutActivity;

import java.util.Objects;

public final class EmailDialogClickListener implements View.OnClickListener {
    public final CheckoutActivity activity;
    public final EditText emailField;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        CheckoutActivity activity = this.activity;
        EditText emailField = this.emailField;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(activity);
        activity.pendingText = emailField.getText().toString();
        // An empty entry is still stored, as an empty string; the toast warns about it, and the
        // dialog closes anyway.
        if(activity.pendingText.length() == 0) {
            Toast.makeText(activity, "NENHUM EMAIL FOI DEFINIDO!", Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }


    public EmailDialogClickListener(CheckoutActivity activity, EditText emailField, Dialog dialog) {
        this.activity = activity;
        this.emailField = emailField;
        this.dialog = dialog;
    }
}
