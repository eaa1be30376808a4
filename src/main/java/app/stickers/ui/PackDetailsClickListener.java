/*
 * Opens StickerPackDetailsActivity from the clicked view's context. It passes the pack object, its
 * sequence as pack_id, and show_up_button set to true.
 */
package app.stickers.ui;

import android.content.Intent;
import android.view.View;

import com.example.stickers.StickerPackDetailsActivity;

/**
 * Click listener for opening pack details.
 */
public final class PackDetailsClickListener implements View.OnClickListener {

    public final StickerPack pack;

    public PackDetailsClickListener(StickerPack pack) {
        this.pack = pack;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(view.getContext(), StickerPackDetailsActivity.class);
        intent.putExtra("show_up_button", true);
        // putExtra stores the whole pack object, so StickerPack must fit one of the Intent extra
        // types for this call to compile.
        intent.putExtra("sticker_pack", pack);
        intent.putExtra("pack_id", pack.sequence);
        view.getContext().startActivity(intent);
    }
}
