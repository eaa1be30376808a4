/*
 * Click handler that closes the activity's categories menu by calling toggleCategoriesMenu, but
 * only while isCategoriesMenuOpen is true; on a closed menu the click does nothing.
 */
package app.stickers.ui;

import android.view.View;

import com.example.stickers.StickerPackListActivity;

public final class CategoriesMenuCloseListener implements View.OnClickListener {
    public final StickerPackListActivity activity;

    @Override
    public final void onClick(View view) {
        if(activity.isCategoriesMenuOpen) {
            activity.toggleCategoriesMenu();
        }
    }
    public CategoriesMenuCloseListener(StickerPackListActivity activity) {
        this.activity = activity;
    }
}
