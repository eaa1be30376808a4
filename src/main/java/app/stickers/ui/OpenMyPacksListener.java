/*
 * Opens the MyPacks screen from the list activity's settings bottom sheet.
 */
package app.stickers.ui;

import android.content.Intent;
import android.view.View;

import com.example.stickers.MyPacks;
import com.example.stickers.StickerPackListActivity;

public final class OpenMyPacksListener implements View.OnClickListener {
    public final StickerPackListActivity activity;

    @Override
    public final void onClick (final View it) {
        // The sheet is cancelled first, so it is no longer open when the user returns from
        // MyPacks.
        activity.settingsBottomSheet.cancel();
        activity.startActivity(new Intent(activity, MyPacks.class));
    }

    public OpenMyPacksListener (StickerPackListActivity activity) {

        this.activity = activity;
    }
}
