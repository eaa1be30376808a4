/*
 * Once a pack is ready, asks the details activity to add it by identifier and name, passing a new
 * AddPackCallback on that same activity.
 */
package app.stickers.ui;

import com.example.stickers.StickerPackDetailsActivity;

public final class PackInstallCallback implements StickerPackHelper.PackCallback {
    public final StickerPackDetailsActivity activity;

    public PackInstallCallback(StickerPackDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPackReady(StickerPack pack) {
        activity.addStickerPack(pack.identifier, pack.name, new AddPackCallback(this.activity));
    }
}
