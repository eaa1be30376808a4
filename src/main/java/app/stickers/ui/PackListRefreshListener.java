package app.stickers.ui;

import android.view.View;

import com.example.stickers.StickerPackListActivity;

/**
 * Despite the class name, a click toggles the categories menu.
 */
public final class PackListRefreshListener implements View.OnClickListener {

    public final StickerPackListActivity activity;

    public PackListRefreshListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.toggleCategoriesMenu();

    }
}
