/*
 * Button listener for a dialog that sends the user to WhatsApp's Play Store page.
 */
package app.stickers.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Closes the dialog and opens WhatsApp's store page.
 */
public final class InstallWhatsAppListener implements View.OnClickListener {
    public final Dialog dialog;

    public InstallWhatsAppListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // The intent is started from the dialog's own context, so the listener needs no activity
        // reference.
        dialog.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")));
    }
}
