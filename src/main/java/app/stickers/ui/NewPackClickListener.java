package app.stickers.ui;

import android.view.View;

import com.example.stickers.StickerPackListActivity;

/**
 * Closes the settings sheet and lists the newest packs, as the menu's first entry ("NOVOS") does.
 */
public final class NewPackClickListener implements View.OnClickListener {
    public final StickerPackListActivity activity;

    public NewPackClickListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.settingsBottomSheet.cancel();
        // Depends on the first category being the newest-packs entry. Reordering the categories
        // list changes what this button opens.
        new FilterClickListener(activity.categoriesAdapter, activity.categories.get(0)).onClick(view);
    }
}
