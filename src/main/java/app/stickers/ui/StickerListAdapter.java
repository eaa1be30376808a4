/*
 * Binds sticker items of a grid RecyclerView. The constructor computes one square cell size from
 * the screen width and column count. Each bind sizes the image to that cell, shows or hides the
 * new badge, loads the image from a URL built from the sticker's tray and file names, and sets the
 * install button to its added or install state. Preview and add click listeners are rebuilt on
 * every bind with the bound sticker. The item count follows the list passed in, which the adapter
 * holds by reference.
 */
package app.stickers.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import pereira.animada.figurinhas.brasil.R;

public class StickerListAdapter extends RecyclerView.e_2 {

    public final OnStickerClickListener listener;
    /**
     * Side length in pixels of every sticker image, fixed at construction.
     */
    public int itemSize;
    public int columns;
    public Context context;
    public List<Sticker> stickerPacks;
    public final List<RelativeLayout> itemViews = new ArrayList<>();

    public StickerListAdapter(Context context, List<Sticker> stickerPacks, OnStickerClickListener listener, int columns) {
        this.context = context;
        this.stickerPacks = stickerPacks;
        this.listener = listener;

        this.columns = columns;

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        for (int i = 0; i < this.columns; i++) {
            // horizontal margins of each column, in dp
            screenWidth -= (int) (10 * Resources.getSystem().getDisplayMetrics().density);
            screenWidth -= (int) (6 * Resources.getSystem().getDisplayMetrics().density);
        }
        // Example: a screen 1080 px wide with density 3 and 3 columns removes 3 × (30 + 18) = 144
        // px, leaving 936 px, so each item is 312 px.
        this.itemSize = (int) Math.floor(screenWidth / this.columns);

    }

    @Override
    public RecyclerView.a0 g(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_list_item, parent, false);
        return new StickerViewHolder(itemView);
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void f(RecyclerView.a0 viewHolder, int position) {
        StickerViewHolder holder = (StickerViewHolder) viewHolder;
        Sticker sticker = stickerPacks.get(position);
        {
            // Width and height are both set to itemSize, so every cell is square whatever the
            // layout file says.
            ViewGroup.LayoutParams lp = holder.stickerImage.getLayoutParams();
            lp.height = itemSize;
            lp.width = itemSize;

            holder.stickerImage.setLayoutParams(lp);
        }

        // The "new" badge is set on both branches, so a recycled holder keeps no badge from an
        // earlier sticker.
        if (sticker.avoidCache) {
            holder.newBackground.setVisibility(View.VISIBLE);
            holder.newTextContainer.setVisibility(View.VISIBLE);
            holder.newVertex.setVisibility(View.VISIBLE);
        } else {
            holder.newBackground.setVisibility(View.GONE);
            holder.newTextContainer.setVisibility(View.GONE);
            holder.newVertex.setVisibility(View.GONE);
        }

        if (sticker.isAnimated) {
            // Animated stickers load from a webp path through a controller, and static ones load
            // from the pack sticker path through a plain image request. Both URLs end in trayFile
            // followed by fileName.
            String url = "https://stickers.example/figurinhas" + "/webp/" + sticker.trayFile + "/" + sticker.fileName;
            // animated stickers are played automatically
            com.facebook.drawee.d.b builder = com.facebook.drawee.b.a.b.b();
            builder.g = a.e.e.p.a_2.a(Uri.parse(url));
            builder.j = true;
            com.facebook.drawee.d.a_2 controller = builder.a();
            holder.stickerImage.setController(controller);
        } else {
            String url = "https://stickers.example/figurinhas" + "/pack/sticker/" + sticker.trayFile + "/" + sticker.fileName;

            holder.stickerImage.setImageRequest(a.e.e.p.a_2.a(Uri.parse(url)));
        }

        // New listeners are made on each bind, so a recycled holder always acts on the sticker now
        // at its position.
        holder.stickerImage.setOnClickListener(new StickerPreviewClickListener(this, sticker));
        holder.installButton.setOnClickListener(new StickerAddClickListener(this, sticker));


        // Text, icon and background are all set in both branches, so a reused holder never shows
        // the previous sticker's state.
        if (sticker.isLoaded) {
            holder.addButtonText.setText("ADICIONADO");
            holder.addButtonIcon.setImageResource(R.drawable.check_icon);
            holder.installButton.setBackground(context.getResources().getDrawable(R.drawable.button_round_disable));
        } else {
            holder.addButtonText.setText("INSTALAR");
            holder.addButtonIcon.setImageResource(R.drawable.plus_icon);
            holder.installButton.setBackground(context.getResources().getDrawable(R.drawable.button_round_active));
        }
    }

    @Override
    public int a() {
        // Reads the current size of the held list; changes to that list need a notify call before
        // the grid reflects them.
        return stickerPacks.size();
    }


    /**
     * Caches the item's child views once per inflated layout, so binding does not search the view
     * tree again.
     */
    public class StickerViewHolder extends RecyclerView.a0 {

        public SimpleDraweeView stickerImage;
        public RelativeLayout newBackground;
        public RelativeLayout newTextContainer;
        public View newVertex;
        public RelativeLayout installButton;
        public TextView addButtonText;
        public ImageView addButtonIcon;

        public StickerViewHolder(final View view) {
            super(view);
            stickerImage = view.findViewById(R.id.sticker);
            ConstraintLayout stickerImageContainer = view.findViewById(R.id.sticker_container);
            newBackground = view.findViewById(R.id.container_new_background);
            newTextContainer = view.findViewById(R.id.container_new_text);
            newVertex = view.findViewById(R.id.container_new_vertex);
            installButton = view.findViewById(R.id.install_whatsapp);
            addButtonText = view.findViewById(R.id.add_button_text);
            addButtonIcon = view.findViewById(R.id.add_button_icon);


        }
    }

    /**
     * The click handler receives a StickerPack, not a Sticker.
     */
    public interface OnStickerClickListener {
        void onStickerClick(StickerPack sticker);
    }
}
