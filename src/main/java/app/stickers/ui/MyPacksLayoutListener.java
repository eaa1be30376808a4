/*
 * Sizes the preview row of the MyPacks list on every global layout pass. It measures the image
 * strip of the first visible row and fits as many preview-size images as possible, from one to
 * five, into that width. It then writes the image count and the gap between images to the
 * activity's adapter. When no holder comes back for that position, nothing changes.
 */
package app.stickers.ui;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.example.stickers.MyPacks;

import pereira.animada.figurinhas.brasil.R;

public final class MyPacksLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MyPacks activity;

    public MyPacksLayoutListener (MyPacks activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout () {
        MyPacks s = this.activity;
        // Measure the sticker preview size.
        int stickerSize = s.getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        int firstVisibleItemPosition = s.layoutManager.v1();

        RecyclerView.a0 next = s.stickerPackList.G(firstVisibleItemPosition);

        // Tenta encontrar  uma visualização.
        if (next != null) {
            // The holder at that position must be a StickerPackViewHolder, or the cast throws.
            StickerPackViewHolder hold = (StickerPackViewHolder) next;
            int viewWidth = hold.stickerImagesLayout.getMeasuredWidth();

            // With a 100 px preview size, a 430 px strip gives 4 columns, 30 px spare and gaps of
            // 10. A 700 px strip is capped at 5 columns with gaps of 50, and an 80 px strip still
            // gives 1 column.
            int columns = Math.min(5, Math.max(viewWidth / stickerSize, 1));
            int requiredWidth = viewWidth - columns * stickerSize;
            // With one column there is no gap to spread the spare width over.
            int spacing = columns > 1 ? requiredWidth / (columns - 1) : 0;
            s.adapter.availableWidth = spacing;
            // The adapter's k is called only when the count changes, so repeated layout passes at
            // the same width don't repeat that call.
            if (s.adapter.previewCount != columns) {
                s.adapter.previewCount = columns;
                s.adapter.k.b();
            }
        }
    }
}
