/*
 * Opens search in the list activity. It resets the ordering first, shows the search container,
 * focuses the text field and then brings up the soft keyboard.
 */
package app.stickers.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.stickers.StickerPackListActivity;

public final class SearchOpenListener implements View.OnClickListener {
    public final StickerPackListActivity activity;

    @Override
    public final void onClick(View it) {
        activity.resetOrderBy();
        activity.searchContainer.setVisibility(View.VISIBLE);
        // Focus comes before the keyboard toggle so that typed text lands in the search field.
        activity.searchEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public SearchOpenListener (StickerPackListActivity activity) {

        this.activity = activity;
    }
}
