/*
 * Click handler that opens StickerPackDetailsActivity from the clicked view's context, passing the
 * constructor's pack, its sequence as pack_id and show_up_button set to true.
 */
package app.stickers.ui;

import android.content.Intent;
import android.view.View;

import com.example.stickers.StickerPackDetailsActivity;

public final class PackOpenClickListener implements View.OnClickListener {
    public final StickerPack pack;

    @Override
    public final void onClick(View view) {
        final Intent intent = new Intent(view.getContext(), StickerPackDetailsActivity.class);
        intent.putExtra("show_up_button", true);
        intent.putExtra("sticker_pack", pack);
        intent.putExtra("pack_id", pack.sequence);
        view.getContext().startActivity(intent);
    }

    public PackOpenClickListener(StickerPack pack) {
        this.pack = pack;
    }
}
