package app.stickers.core;

import android.view.View;

import com.example.stickers.StickerPackListActivity;

import pereira.animada.figurinhas.brasil.R;

/**
 * Static twin of selectAnimatedCategory: clears the shared lists, then refills them from the
 * cached static packs, and hits the network only when that cache is empty.
 */
public final class StaticCategoryClickListener implements View.OnClickListener {
    public final StickerPackListActivity activity;

    public StaticCategoryClickListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        StickerPackListActivity activity = this.activity;
        activity.hideSearch();
        activity.resetOrderBy();
        activity.setButtonBackground(activity.categoryStatic, R.drawable.button_round_active);
        activity.setButtonBackground(activity.categoryAnimated, R.drawable.button_round_disable);
        activity.setButtonBackground(activity.orderByButton, R.drawable.button_round_disable);

        // Mode 1 matches the 1 passed to fetchPacks below.
        activity.currentMode = 1;
        // The shared lists are emptied and the views refreshed first, so no pack of the previous
        // category stays on screen while the refill runs.
        StickerPackListActivity.packs.clear();
        StickerPackListActivity.stickers.clear();
        activity.refreshPackLists();

        // An empty cache means no static packs are held yet, so the network is asked for them.
        if (activity.staticPacks.size() == 0) {
            activity.fetchPacks(1, null);
        } else {
            activity.addPacks(activity.staticPacks);
        }
    }
}
