package app.stickers.ui;

import android.app.Dialog;
import android.view.View;

import com.example.stickers.StickerPackListActivity;

public final class PackListDismissListener implements View.OnClickListener {

    public final StickerPackListActivity activity;

    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        StickerPackListActivity stickerPackListActivity = this.activity;
        Dialog dialog2 = this.dialog;
        // Switches the list to the animated category before closing the dialog.
        stickerPackListActivity.selectAnimatedCategory();
        dialog2.dismiss();
    }

    public PackListDismissListener(StickerPackListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
