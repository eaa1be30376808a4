/*
 * Holds the views of one pack row, looked up by id once when the holder is created, so
 * StickerPackListAdapter can fill them on each bind without searching again. root is the row view
 * itself and takes the row click; addButton with its icon, text and secondary icon forms the
 * action button; stickerImagesLayout receives the preview images; newPackBadge is shown or hidden
 * per pack. Every field is final, so a holder stays tied to the row it was built for.
 */
package app.stickers.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pereira.animada.figurinhas.brasil.R;

public class StickerPackViewHolder extends RecyclerView.a0 {
    public final View root;
    public final TextView titleView;
    public final TextView publisherView;
    public final TextView fileSizeView;
    public final RelativeLayout addButton;
    public final LinearLayout stickerImagesLayout;
    public final ImageView addButtonIcon;
    public final TextView addButtonText;
    public final TextView downloadsView;
    public final RelativeLayout newPackBadge;
    public final ImageView addButtonSecondaryIcon;

    public StickerPackViewHolder(View view) {
        super(view);
        this.root = view;
        this.titleView = view.findViewById(R.id.sticker_pack_title);
        this.publisherView = view.findViewById(R.id.sticker_pack_publisher);
        this.fileSizeView = view.findViewById(R.id.sticker_pack_filesize);
        this.addButton = view.findViewById(R.id.add_button_on_list);
        this.stickerImagesLayout = view.findViewById(R.id.sticker_packs_list_item_image_list);
        this.addButtonIcon = view.findViewById(R.id.add_button_icon);
        this.addButtonText = view.findViewById(R.id.add_button_text);
        this.downloadsView = view.findViewById(R.id.sticker_pack_downloads);
        this.newPackBadge = view.findViewById(R.id.new_pack);
        this.addButtonSecondaryIcon = view.findViewById(R.id.add_button_icon2);
    }
}
