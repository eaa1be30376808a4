/*
 * OK-button listener that only dismisses the dialog it is called with.
 */
package app.stickers.ui;

import android.content.DialogInterface;

/**
 * OK button of the update-WhatsApp dialog: closes it.
 */
public final class DismissOnOkListener implements DialogInterface.OnClickListener {
    public final StickerPackAdder.UpdateWhatsAppDialog fragment;

    public DismissOnOkListener(StickerPackAdder.UpdateWhatsAppDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog comes from the click's own argument, so it closes whichever dialog the
        // listener is set on.
        dialog.dismiss();
    }
}
