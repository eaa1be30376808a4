/*
 * Shows the activity's settingsBottomSheet on click. The field is read at click time, so it must
 * be set by then or a NullPointerException follows.
 */
package app.stickers.ui;

import android.view.View;

import com.example.stickers.StickerPackListActivity;

/**
 * Click listener that shows the list activity's settings dialog.
 */
public final class ShowDialogClickListener implements View.OnClickListener {

    public final StickerPackListActivity activity;

    public ShowDialogClickListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.settingsBottomSheet.show();
    }
}
