/*
 * Handles a tap on one cell of a pack's sticker grid, using state kept on the grid adapter: pack,
 * previewImage, placeholderView, previewX and previewY. If StickerPackListActivity.stickers holds
 * a sticker with the same stickerIndex, the helper's preview dialog opens. Otherwise the tap
 * toggles an enlarged preview. A first tap centres previewImage over the cell inside the list's
 * bounds, loads the image from the network or from STICKERS_DIR, hides the cell and dims the list.
 * A tap while the preview shows closes it.
 */
package app.stickers.ui;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.stickers.StickerContentProvider;
import com.example.stickers.StickerPackListActivity;

import java.io.File;
import java.util.Objects;

public final class StickerClickListener implements View.OnClickListener {
    /**
     * Position of the sticker in pack.stickers, fixed when the listener is built.
     */
    public final int index;
    public final StickerImageViewHolder viewHolder;
    public final StickerImageGridAdapter host;

    public StickerClickListener (StickerImageGridAdapter host, int index, StickerImageViewHolder viewHolder) {
        this.host = host;
        this.index = index;
        this.viewHolder = viewHolder;
    }

    // Clicar em uma figurinha na lista de figurinhas
    @Override
    public final void onClick (View v) {
        boolean isShowingPlaceholder;
        StickerImageGridAdapter i = this.host;
        int currentSticker = this.index;
        StickerImageViewHolder holder = this.viewHolder;

        Objects.requireNonNull(i);
        Sticker found = null;
        // The scan never stops early, so when several entries share the index the last one is
        // used.
        for (Sticker s : StickerPackListActivity.stickers) {
            Log.d("IDS",s.stickerIndex + " : " + i.pack.stickers.get(currentSticker).stickerIndex);
            if (s.stickerIndex == i.pack.stickers.get(currentSticker).stickerIndex) {
                found = s;
            }
        }


        if (found != null) {
            // The dialog is given a PackForwardListener, which routes its pack callback to this
            // adapter's installListener.
            StickerPackHelper.showPreviewDialog(i.context, found, new PackForwardListener(i));
        } else {
            View clickedView = holder.stickerView;
            if (i.previewImage != null && i.previewImage.getVisibility() == View.VISIBLE) {
                isShowingPlaceholder = true;
            } else {
                isShowingPlaceholder = false;
            }

            // While the preview shows, a tap on any cell only closes it; no new preview opens on
            // the same tap.
            if (isShowingPlaceholder) {
                i.hidePlaceholder();
            } else {
                i.placeholderView = clickedView;
                // Without a previewImage only placeholderView changes and nothing is shown.
                if (i.previewImage != null) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) i.recyclerView.getLayoutParams();
                    int paddingLeft = layoutParams.leftMargin;
                    int paddingRight = layoutParams.rightMargin;
                    int recyclerViewWidth = i.recyclerView.getWidth();
                    int recyclerViewHeight = i.recyclerView.getHeight();

                    RecyclerView.a0 temp = i.recyclerView.G(currentSticker);
                    StickerImageViewHolder h = (StickerImageViewHolder) temp;
                    // If no holder comes back for this position, the preview is closed and the
                    // method stops before any image loads.
                    if (h == null) {
                        i.hidePlaceholder();
                        return;
                    } else {
                        i.placeholderView = h.b_3;
                        // Only the left margin is added to X; Y uses the cell's own position.
                        float placeholderX = i.placeholderView.getX() + paddingLeft;
                        float centeredPlaceholderX = placeholderX + i.placeholderView.getWidth() / 2f;
                        float placeholderY = i.placeholderView.getY();
                        float centeredPlaceholderY = placeholderY + i.placeholderView.getHeight() / 2f;

                        // Centres the preview over the tapped cell. `previewX` and `previewY`
                        // hold the X and Y position here, not alpha values.
                        i.previewX = centeredPlaceholderX - i.previewImage.getWidth() / 2f;
                        i.previewY = centeredPlaceholderY - i.previewImage.getHeight() / 2f;
                        // Left and top are clamped first, then overflow past the right edge (less
                        // rightMargin) and the bottom is pulled back. For a preview larger than
                        // the list, the right and bottom fit therefore wins.
                        i.previewX = Math.max(i.previewX, 0f);
                        i.previewY = Math.max(i.previewY, 0f);

                        float deltaRight = Math.max(i.previewX + i.previewImage.getWidth() - recyclerViewWidth - paddingRight, 0);
                        float deltaBottom = Math.max(i.previewY + i.previewImage.getHeight() - recyclerViewHeight, 0);

                        // Example: a cell at X 300 with width 100 and leftMargin 16 has its centre
                        // at 366, so a 300 px preview starts at 216. In a 480 px list with
                        // rightMargin 16 it overflows by 216 + 300 - 480 - 16 = 20, so previewX
                        // ends at 196.
                        i.previewX -= deltaRight;
                        i.previewY -= deltaBottom;

                        i.previewImage.setX(i.previewX);
                        i.previewImage.setY(i.previewY);
                    }

                    // Packs that isBestPack rejects load over the network and the rest from files;
                    // in both cases static stickers set the image directly and animated ones go
                    // through a controller.
                    if (!StickerPackHelper.isBestPack(i.pack)) {
                        if (i.pack.hasAnimation == false) {
                            String url = "https://stickers.example/figurinhas" + "/pack/sticker/" + i.pack.identifier + "/" + i.pack.stickers.get(currentSticker).fileName;
                            i.previewImage.setImageRequest(a.e.e.p.a_2.a(Uri.parse(url)));
                        } else {
                            String url = "https://stickers.example/figurinhas" + "/webp/" + i.pack.identifier + "/" + i.pack.stickers.get(currentSticker).fileName;
                            com.facebook.drawee.d.b b = com.facebook.drawee.b.a.b.b();
                            b.g = a.e.e.p.a_2.a(Uri.parse(url));
                            b.j = true;
                            com.facebook.drawee.d.a_2 controller = b.a();
                            i.previewImage.setController(controller);
                        }
                    } else {
                        String fi = StickerContentProvider.STICKERS_DIR + i.pack.identifier;
                        File file = new File(fi, i.pack.stickers.get(currentSticker).fileName);
                        if (i.pack.hasAnimation == false) {
                            i.previewImage.setImageURI(Uri.fromFile(file));

                        } else {
                            com.facebook.drawee.b.a.d b = com.facebook.drawee.b.a.b.b();
                            b.e(Uri.fromFile(file));
                            b.j = true;
                            com.facebook.drawee.d.a_2 controller = b.a();
                            i.previewImage.setController(controller);
                        }
                    }
                    // The tapped cell is hidden so only the enlarged copy shows in its place, and
                    // the list behind drops to 20% opacity.
                    clickedView.setVisibility(View.INVISIBLE);
                    i.previewImage.setVisibility(View.VISIBLE);
                    i.recyclerView.setAlpha(0.2f);
                    // The listener is set on each opening, so tapping the preview closes it.
                    i.previewImage.setOnClickListener(new PreviewCloseListener(i));

                }
            }
        }

    }



}
