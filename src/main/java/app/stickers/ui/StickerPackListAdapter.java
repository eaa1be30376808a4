/*
 * Builds one row per entry in packs: publisher, formatted size, imageDataRevision shown as the
 * downloads text, title, a badge for packs with isInSubset, up to previewCount preview images and
 * an action button. Previews come from local files for packs where isBestPack is true and from
 * remote URLs otherwise, with animated packs loaded through a controller. When removable is true
 * the button reads REMOVER and uses PackActionClickListener; otherwise it uses
 * PackDownloadClickListener and reads ADICIONADO for packs with animated set, INSTALAR for the
 * rest.
 */
package app.stickers.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pereira.animada.figurinhas.brasil.R;

public class StickerPackListAdapter extends RecyclerView.e_2<StickerPackViewHolder> {
    /**
     * Read on every bind, so changing it only affects rows bound afterwards.
     */
    public boolean removable;

    public List<StickerPack> packs;

    public final StickerPackSelectListener listener;

    public interface StickerPackSelectListener {
        void onPackSelected(StickerPack pack, boolean removing);
    }

    /**
     * Upper bound on preview images per row; at its initial 0 no previews are drawn until a caller
     * sets it.
     */
    public int previewCount = 0;

    /**
     * Feeds the margin calculation in f and stays 0 until set from outside.
     */
    public int availableWidth;

    public final List<RelativeLayout> overlayLayouts = new ArrayList<>();

    public void hideOverlays() {

        for (RelativeLayout overlaysLayout : overlayLayouts) {

            if (overlaysLayout != null) {
                overlaysLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * context is not kept; row views take their context from the parent or from the holder's
     * views.
     */
    public StickerPackListAdapter(Context context, List<StickerPack> packs, StickerPackSelectListener listener, boolean removable) {
        this.packs = packs;
        this.listener = listener;
        this.removable = removable;
    }

    @Override
    public StickerPackViewHolder g(ViewGroup viewGroup, int i) {
        View stickerPackRow = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sticker_packs_list_item, viewGroup, false);
        return new StickerPackViewHolder(stickerPackRow);
    }

    @Override
    public void f(StickerPackViewHolder holder, int i) {
        StickerPack pack = packs.get(i);

        Context context = holder.publisherView.getContext();

        holder.publisherView.setText(pack.publisher);
        holder.fileSizeView.setText(Formatter.formatShortFileSize(context, pack.totalSize));
        holder.downloadsView.setText(String.valueOf(pack.imageDataRevision));
        holder.titleView.setText(pack.name);

        // The whole row opens the pack while the preview strip has its own details listener, so a
        // tap on the previews is handled by the strip rather than the row.
        holder.root.setOnClickListener(new PackOpenClickListener(pack));

        holder.stickerImagesLayout.setOnClickListener(new PackDetailsClickListener(pack));

        // Rows are recycled, so earlier previews are removed before new ones are added; without
        // this they would pile up.
        holder.stickerImagesLayout.removeAllViews();

        // Example: previewCount 5 with a 3-sticker pack gives 3 previews; a 30-sticker pack gives
        // 5.
        int previewSize = Math.min(previewCount, pack.stickers.size());

        // Both branches set visibility, so a recycled row never keeps another pack's badge.
        if (pack.isInSubset) {
            holder.newPackBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newPackBadge.setVisibility(View.GONE);
        }

        Log.d("ADDDDD", String.valueOf(previewCount));

        for (int i1 = 0; i1 < previewSize; i1++) {
            SimpleDraweeView view = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.sticker_packs_list_image_item, holder.stickerImagesLayout, false);
            com.facebook.drawee.b.a.d controllerBuilder;

            if (!StickerPackHelper.isBestPack(pack)) {

                if (!pack.hasAnimation) {
                    // stickerOrder maps a preview slot to a sticker index; here it must hold at
                    // least previewSize entries, while the local branch below checks its size and
                    // leaves extra slots blank.
                    String string = new StringBuilder().append("https://stickers.example/figurinhas").append("/pack/sticker/")
                            .append(pack.identifier)
                            .append("/")
                            .append(pack.stickers.get(pack.stickerOrder.get(i1)).fileName)
                            .toString();

                    view.setImageRequest(a.e.e.p.a_2.a(Uri.parse(string)));
                } else {
                    String fileName = new StringBuilder().append("https://stickers.example/figurinhas").append("/webp/")
                            .append(pack.identifier)
                            .append("/")
                            .append(pack.stickers.get(pack.stickerOrder.get(i1)).fileName).toString();

                    controllerBuilder = com.facebook.drawee.b.a.b.b();
                    controllerBuilder.g = a.e.e.p.a_2.a(Uri.parse(fileName));
                    controllerBuilder.j = true;
                    view.setController(controllerBuilder.a());
                }

            } else {
                if (i1 < pack.stickerOrder.size()) {
                    String fileName = "/data/user/0/pereira.animada.figurinhas.brasil/app_stickers/" + pack.identifier + "/" + pack.stickers.get(pack.stickerOrder.get(i1)).fileName;
                    File file = new File(fileName);
                    // A missing local file leaves the inflated view without an image, but the view
                    // is still added to the strip.
                    if (file.exists()) {
                        if (!pack.hasAnimation) {
                            view.setImageURI(Uri.fromFile(file));
                        } else {
                            controllerBuilder = com.facebook.drawee.b.a.b.b();
                            controllerBuilder.e(Uri.fromFile(file));
                            controllerBuilder.j = true;
                            view.setController(controllerBuilder.a());
                        }
                    }
                }
            }

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();

            // Largura restante
            int remainingWidth = availableWidth - layoutParams.leftMargin - layoutParams.rightMargin;

            // Every image but the last gets availableWidth minus its own left and right margins
            // added to its right margin. Example: availableWidth 40 with margins 4 and 4 gives 32,
            // so the right margin grows from 4 to 36; a result of 0 or less leaves the margins
            // unchanged.
            if (i1 != previewSize - 1 && remainingWidth > 0) {
                layoutParams.setMargins(
                        layoutParams.leftMargin,
                        layoutParams.topMargin,
                        layoutParams.rightMargin + remainingWidth,
                        layoutParams.bottomMargin
                );
                view.setLayoutParams(layoutParams);
            }

            holder.stickerImagesLayout.addView(view);
        }

        // Adicionar botão de remover ou adicionar conforme o estado
        if (removable) {
            holder.addButton.setOnClickListener(new PackActionClickListener(this, pack));
            holder.fileSizeView.setVisibility(View.GONE);
            holder.downloadsView.setVisibility(View.GONE);
            holder.addButtonSecondaryIcon.setVisibility(View.GONE);
            holder.addButtonText.setText("REMOVER");
            holder.addButtonIcon.setImageResource(R.drawable.trash_icon);

            // The background is changed only on LOLLIPOP and later, so older devices keep the
            // layout's own button background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.addButton.setBackgroundDrawable(holder.addButton.getContext().getDrawable(R.drawable.button_round_red));
            }
        } else {
            holder.addButton.setOnClickListener(new PackDownloadClickListener(this, context, pack));

            // pack.animated alone picks between the added look and the install look; the same
            // download listener is attached in both cases.
            if (pack.animated) {
                holder.addButtonText.setText("ADICIONADO");
                holder.addButtonIcon.setImageResource(R.drawable.check_icon);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.addButton.setBackgroundDrawable(holder.addButton.getContext().getDrawable(R.drawable.button_round_disable));
                }
            } else {
                holder.addButtonText.setText("INSTALAR");
                holder.addButtonIcon.setImageResource(R.drawable.plus_icon);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.addButton.setBackgroundDrawable(holder.addButton.getContext().getDrawable(R.drawable.button_round_active));
                }
            }
            holder.downloadsView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int a() {
        return packs.size();
    }
}
