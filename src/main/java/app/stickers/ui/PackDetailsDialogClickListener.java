/*
 * Click handler for a dialog tied to a Sticker. It looks in the static
 * StickerPackListActivity.packs for the pack whose identifier equals the Sticker's trayFile. If
 * one is found, it dismisses the dialog and opens StickerPackDetailsActivity with that pack, its
 * sequence as pack_id and show_up_button set to true.
 */
package app.stickers.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.example.stickers.StickerPackDetailsActivity;
import com.example.stickers.StickerPackListActivity;

public final class PackDetailsDialogClickListener implements View.OnClickListener {
    public final Sticker pack;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        StickerPack pack = null;

        // The loop does not stop at a match, so the last matching pack wins. With no match, the
        // dialog stays open and the click does nothing.
        for(StickerPack localPack : StickerPackListActivity.packs) {
            if (localPack.identifier.equals(this.pack.trayFile)) {
                pack = localPack;
            }
        }

        if (pack != null) {
            this.dialog.dismiss();
            Intent intent = new Intent(view.getContext(), StickerPackDetailsActivity.class);
            intent.putExtra("show_up_button", true);
            intent.putExtra("sticker_pack", pack);
            intent.putExtra("pack_id", pack.sequence);
            view.getContext().startActivity(intent);
        }

    }

    public PackDetailsDialogClickListener(Sticker pack, Dialog dialog) {
        this.pack = pack;
        this.dialog = dialog;
    }
}
