/*
 * Passes a tapped pack to the list activity's addStickerPack with an InstallPackHandler given 1,
 * where the pack-list listener gives 2.
 */
package app.stickers.ui;

import com.example.stickers.StickerPackListActivity;

import java.util.Objects;

public final class AddStickerClickListener implements StickerListAdapter.OnStickerClickListener {
    public final PackListFragment host;


    public AddStickerClickListener(PackListFragment host) {
        this.host = host;
    }

    @Override
    public final void onStickerClick(StickerPack sticker) {
        // If host.h() is null, execution stops at requireNonNull before any request starts.
        StickerPackListActivity activity = (StickerPackListActivity) host.h();
        Objects.requireNonNull(activity);
        activity.addStickerPack(sticker.identifier, sticker.name, new InstallPackHandler(activity, sticker, 1));
    }
}
