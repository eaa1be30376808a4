/*
 * Starts adding the pack picked in the pack list. The value of host.h() is cast to the list
 * activity, which adds the pack by id and name with an InstallPackHandler given 2.
 */
package app.stickers.ui;

import com.example.stickers.StickerPackListActivity;

import java.util.Objects;

public final class StickerPackClickListener implements StickerPackListAdapter.StickerPackSelectListener {

    public final PackListFragment host;

    public StickerPackClickListener(PackListFragment host) {
        this.host = host;
    }


    @Override
    public final void onPackSelected(StickerPack sticker, boolean action) {
        StickerPackListActivity activity = (StickerPackListActivity) host.h();
        Objects.requireNonNull(activity);
        activity.addStickerPack(sticker.identifier, sticker.name, new InstallPackHandler(activity, sticker, 2));
    }
}
