/*
 * Handles a tap on a sidebar category. It first closes the categories menu if it is open. An
 * enabled item with one of two known keys restarts an ordered listing, and a disabled item starts
 * a search with its key. Both paths reset a page counter to 1 and empty the activity's shared
 * static packs and stickers lists before fetchPacks runs.
 */
package app.stickers.ui;

import android.view.View;

import com.example.stickers.StickerPackListActivity;

/**
 * Click listener for category/filter items in the sidebar.
 */
public final class FilterClickListener implements View.OnClickListener {

    public final CategoryAdapter holder;

    public final CategoryItem filter;

    public FilterClickListener(CategoryAdapter categoryAdapter, CategoryItem categoryItem) {
        this.holder = categoryAdapter;
        this.filter = categoryItem;
    }

    @Override
    public final void onClick(View view) {
        // holder.listener must be a PackListCallback, or this cast throws ClassCastException.
        StickerPackListActivity activity = ((PackListCallback) holder.listener).activity;
        if (activity.isCategoriesMenuOpen) {
            activity.toggleCategoriesMenu();
        }
        if (filter.enabled) {
            String str = filter.key;
            String fetchPackType;
            // "MAIS BAIXADOS" maps to type "top" and "NOVOS" to "new", each passed to fetchPacks
            // with first argument 3. Any other enabled key returns here, after only closing the
            // menu.
            if ("MAIS BAIXADOS".equals(str)) {
                activity.categoryPage = 1;
                StickerPackListActivity.packs.clear();
                StickerPackListActivity.stickers.clear();
                activity.refreshPackLists();
                activity.isOrderBy = true;
                fetchPackType = "top";
            } else if ("NOVOS".equals(str)) {
                activity.categoryPage = 1;
                StickerPackListActivity.packs.clear();
                StickerPackListActivity.stickers.clear();
                activity.refreshPackLists();
                activity.isOrderBy = true;
                fetchPackType = "new";
            } else {
                return;
            }
            activity.selectedCategory = fetchPackType;
            activity.fetchPacks(3, fetchPackType);
            return;
        }
        // A disabled item is treated as a search term. Its key goes to fetchPacks with first
        // argument 2, and isSearching is set before the call.
        activity.searchPage = 1;
        StickerPackListActivity.packs.clear();
        StickerPackListActivity.stickers.clear();
        activity.refreshPackLists();
        activity.isSearching = true;
        activity.fetchPacks(2, filter.key);
    }
}
