/*
 * Click handler for a retry dialog. It dismisses the dialog, then calls
 * StickerPackHelper.downloadPack again for the same Sticker and context. The result goes back
 * through a method reference to callback.onStickerClick.
 */
package app.stickers.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public final class RetryDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Context context;
    public final Sticker pack;
    public final StickerListAdapter.OnStickerClickListener callback;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        StickerPackHelper.downloadPack(context, pack, callback::onStickerClick);
    }


    public RetryDialogClickListener(Dialog dialog, Context context, Sticker pack, StickerListAdapter.OnStickerClickListener callback) {
        this.dialog = dialog;
        this.context = context;
        this.pack = pack;
        this.callback = callback;
    }
}
