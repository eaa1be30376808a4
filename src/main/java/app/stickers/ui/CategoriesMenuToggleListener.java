/*
 * Click listener that forwards every tap on its view to the held list activity's
 * toggleCategoriesMenu, keeping no state beyond that activity reference.
 */
package app.stickers.ui;

import android.view.View;

import com.example.stickers.StickerPackListActivity;

/**
 * A click toggles the categories menu.
 */
public final class CategoriesMenuToggleListener implements View.OnClickListener {

    public final StickerPackListActivity activity;

    public CategoriesMenuToggleListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.toggleCategoriesMenu();

    }
}
