/*
 * Binds one square image cell per sticker of a single pack in a RecyclerView grid. Packs for which
 * isBestPack is true load from files in the pack's local directory, others from a remote sticker
 * or webp URL; animated packs go through a controller, static ones through a plain image request
 * or URI. Each cell gets a StickerClickListener for its position and holder. While attached, a
 * scroll listener hides the preview image on any movement, bringing back the placeholder view and
 * the list's full opacity.
 */
package app.stickers.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

import pereira.animada.figurinhas.brasil.R;

public class StickerImageGridAdapter extends RecyclerView.e_2<StickerImageViewHolder> {
    public final StickerPack pack;
    public final LayoutInflater inflater;
    public final int placeholderResId;

    /**
     * imageSize becomes both width and height of every cell in g, and imagePadding is applied on
     * all four sides.
     */
    public final int imageSize;
    public final int imagePadding;
    public final SimpleDraweeView previewImage;
    /**
     * Not assigned in this class; it must be set before previewImage is shown, because
     * hidePlaceholder then calls setVisibility on it.
     */
    public View placeholderView;
    public float previewY;
    public float previewX;
    public RecyclerView recyclerView;
    public Context context;
    public StickerPackHelper.PackCallback installListener;

    /**
     * Scroll events with dx and dy both zero are ignored, so only real movement closes the
     * preview.
     */
    public final RecyclerView.q scrollListener = new RecyclerView.q() {
        @Override
        public void b(RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                hidePlaceholder();
            }
        }
    };

    public StickerImageGridAdapter(
            Context context,
            LayoutInflater inflater,
            int placeholderResId,
            int imageSize,
            int imagePadding,
            StickerPack pack,
            SimpleDraweeView previewImage, StickerPackHelper.PackCallback installListener
    ) {
        this.context = context;
        this.imageSize = imageSize;
        this.imagePadding = imagePadding;
        this.inflater = inflater;
        this.placeholderResId = placeholderResId;
        this.pack = pack;
        this.previewImage = previewImage;
        this.installListener = installListener;
    }

    @Override
    public int a() {
        return pack.stickers.size();
    }

    @Override
    public void e(RecyclerView recyclerView) {
        // e keeps the RecyclerView so hidePlaceholder can reset its alpha and registers the scroll
        // listener; h undoes both, after which recyclerView is null.
        this.recyclerView = recyclerView;
        recyclerView.h(scrollListener);
    }

    @Override
    public void h(RecyclerView recyclerView) {
        recyclerView.e0(scrollListener);
        this.recyclerView = null;
    }

    @Override
    public void f(StickerImageViewHolder holder, int position) {
        // The placeholder is set first so a recycled cell does not keep showing the previous
        // sticker while the new image loads.
        holder.stickerImage.setImageResource(placeholderResId);
        com.facebook.drawee.b.a.d controllerBuilder;

        if (!StickerPackHelper.isBestPack(this.pack)) {
            if (!pack.hasAnimation) {

                // position indexes pack.stickers directly here, unlike the list adapter, which
                // maps preview slots through stickerOrder.
                String string = new StringBuilder()
                        .append("https://stickers.example/figurinhas").append("/pack/sticker/")
                        .append(pack.identifier)
                        .append("/")
                        .append(pack.stickers.get(position).fileName)
                        .toString();

                holder.stickerImage.setImageRequest(a.e.e.p.a_2.a(Uri.parse(string)));
            } else {
                String fileName = new StringBuilder()
                        .append("https://stickers.example/figurinhas").append("/webp/")
                        .append(pack.identifier)
                        .append("/")
                        .append(pack.stickers.get(position).fileName)
                        .toString();

                controllerBuilder = com.facebook.drawee.b.a.b.b();
                controllerBuilder.g = a.e.e.p.a_2.a(Uri.parse(fileName));
                controllerBuilder.j = true;
                holder.stickerImage.setController(controllerBuilder.a());
            }
        } else {
            // Local files are read from the pack's folder under the app's sticker directory by
            // fileName; unlike the list adapter, no existence check is made before loading.
            String fileName = "/data/user/0/pereira.animada.figurinhas.brasil/app_stickers/" + pack.identifier + "/" + pack.stickers.get(position).fileName;
            File file = new File(fileName);

            if (!pack.hasAnimation) {
                holder.stickerImage.setImageURI(Uri.fromFile(file));
            } else {
                controllerBuilder = com.facebook.drawee.b.a.b.b();
                controllerBuilder.e(Uri.fromFile(file));
                controllerBuilder.j = true;
                holder.stickerImage.setController(controllerBuilder.a());
            }
        }

        // A new listener is created on every bind, so it always carries the position and holder of
        // the current binding.
        holder.stickerImage.setOnClickListener(new StickerClickListener(this, position, holder));
    }

    @Override
    public StickerImageViewHolder g(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.sticker_image_item, parent, false);
        StickerImageViewHolder viewHolder = new StickerImageViewHolder(itemView);

        ViewGroup.LayoutParams layoutParams = viewHolder.stickerImage.getLayoutParams();
        layoutParams.height = imageSize;
        layoutParams.width = imageSize;
        viewHolder.stickerImage.setLayoutParams(layoutParams);

        viewHolder.stickerImage.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
        return viewHolder;
    }

    public void hidePlaceholder() {
        // Acts only while previewImage is non-null and VISIBLE; otherwise a scroll changes
        // nothing.
        boolean isVisible = previewImage != null && previewImage.getVisibility() == View.VISIBLE;
        if (isVisible && previewImage != null) {
            placeholderView.setVisibility(View.VISIBLE);
            previewImage.setVisibility(View.INVISIBLE);
            recyclerView.setAlpha(1f);
        }
    }
}
