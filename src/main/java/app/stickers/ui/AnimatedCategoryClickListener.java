/*
 * Forwards any click to the list activity's selectAnimatedCategory. The tapped view is never read,
 * and the activity is fixed at construction.
 */
package app.stickers.ui;

import android.view.View;

import com.example.stickers.StickerPackListActivity;

public final class AnimatedCategoryClickListener implements View.OnClickListener {
    public final StickerPackListActivity activity;

    @Override
    public final void onClick (View it) {
        this.activity.selectAnimatedCategory();
    }

    public AnimatedCategoryClickListener (StickerPackListActivity activity) {

        this.activity = activity;
    }
}
