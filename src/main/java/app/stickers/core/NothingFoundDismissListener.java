package app.stickers.core;

import android.content.DialogInterface;

import com.example.stickers.StickerPackListActivity;

/**
 * When the nothing-found dialog closes on an empty screen with no request running, the animated
 * packs are listed again.
 */
public final class NothingFoundDismissListener implements DialogInterface.OnDismissListener {
    public final StickerPackListActivity activity;

    public NothingFoundDismissListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // An empty list while a request runs is still being filled, so the animated packs are
        // chosen only when nothing is pending.
        if (StickerPackListActivity.packs.isEmpty() && !activity.isLoading) {
            activity.selectAnimatedCategory();
        }
    }
}
