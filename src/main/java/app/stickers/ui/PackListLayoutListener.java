/*
 * Sizes the preview row of the pack list fragment on every global layout pass, from the measured
 * image strip of the first visible row. It writes the image count to linearAdapter.previewCount
 * and the gap between images to availableWidth. It is registered only in list mode.
 */
package app.stickers.ui;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import pereira.animada.figurinhas.brasil.R;

public final class PackListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PackListFragment fragment;

    public PackListLayoutListener (PackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout () {
        PackListFragment f = this.fragment;
        int stickerSize = f.z().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        int firstVisibleItemPosition = f.linearLayoutManager.v1();

        RecyclerView.a0 next = f.recyclerView.G(firstVisibleItemPosition);

        // Tenta encontrar uma visualização.
        if (next != null) {
            StickerPackViewHolder hold = (StickerPackViewHolder) next;
            int viewWidth = hold.stickerImagesLayout.getMeasuredWidth();

            // With a 100 px preview size, a 430 px strip gives 4 columns and gaps of 30 / 3 = 10.
            // A 700 px strip is capped at 5 columns with gaps of 50, and an 80 px strip gives 1
            // column.
            int columns = Math.min(5, Math.max(viewWidth / stickerSize, 1));
            int requiredWidth = viewWidth - columns * stickerSize;
            // With one column there is no gap to spread the spare width over.
            int spacing = columns > 1 ? requiredWidth / (columns - 1) : 0;
            f.linearAdapter.availableWidth = spacing;
            // The adapter's k is called only on a count change, so repeated layout passes at the
            // same width don't repeat it.
            if (f.linearAdapter.previewCount != columns) {
                f.linearAdapter.previewCount = columns;
                f.linearAdapter.k.b();
            }
        }
    }
}
