/*
 * Ties the search field's keyboard action to the list screen's search, holding that activity for
 * the one call.
 */
package app.stickers.core;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.example.stickers.StickerPackListActivity;

/**
 * The keyboard's search action runs the search.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final StickerPackListActivity activity;

    public SearchEditorActionListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.performSearch();
            // Returning true marks the action as handled, so the keyboard does not go on to its
            // default handling of it.
            return true;
        }
        // Other actions, such as done or next, fall through to the default handling.
        return false;
    }
}
