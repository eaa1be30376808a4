/*
 * On click, switches the list activity to its animated category and only then dismisses the
 * dialog. Both the activity and the dialog are fixed at construction.
 */
package app.stickers.ui;

import android.app.Dialog;
import android.view.View;

import com.example.stickers.StickerPackListActivity;

public final class PackListDismissListener implements View.OnClickListener {

    public final StickerPackListActivity activity;

    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        activity.selectAnimatedCategory();
        dialog.dismiss();
    }

    public PackListDismissListener(StickerPackListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
