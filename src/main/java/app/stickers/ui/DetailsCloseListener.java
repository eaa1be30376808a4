/*
 * Click handler that ends the sticker pack details screen by calling finish on the activity it
 * holds.
 */
package app.stickers.ui;

import android.view.View;

import com.example.stickers.StickerPackDetailsActivity;

public final class DetailsCloseListener implements View.OnClickListener {

    public final StickerPackDetailsActivity activity;

    public DetailsCloseListener(StickerPackDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
