package app.stickers.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import pereira.animada.figurinhas.brasil.R;

/**
 * One cell of a pack's sticker grid; stickerView is the whole cell.
 */
public class StickerImageViewHolder extends RecyclerView.a0 {
    public final SimpleDraweeView stickerImage;
    public final View stickerView;

    public StickerImageViewHolder(View view) {
        super(view);
        stickerView = view;
        // findViewById returns null when the cell layout has no sticker_preview view, and
        // stickerImage is then null.
        stickerImage = view.findViewById(R.id.sticker_preview);
    }
}
