package app.stickers.ui;

import android.content.DialogInterface;

/**
 * Store button of the update-WhatsApp dialog: opens WhatsApp's page in the Play Store.
 */
public final class OpenPlayStoreListener implements DialogInterface.OnClickListener {
    public final StickerPackAdder.UpdateWhatsAppDialog fragment;

    public OpenPlayStoreListener(StickerPackAdder.UpdateWhatsAppDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Opens the regular com.whatsapp page, even though the added-pack check also covers the
        // Business app.
        fragment.openPlayStore("http://play.google.com/store/apps/details?id=com.whatsapp");
    }
}
