/*
 * Reacts only to events for one tracked download, those whose getId() equals download.u. The value
 * from i() goes into the progress text, c dismisses the dialog and shows an error toast, and g
 * hands cancellation to StickerDownloader. On v the pack is registered: its files are logged, tray
 * images copied, the pack saved and added to StickerContentProvider, the pack listener told and
 * packs reloaded, and matching stickers in StickerPackListActivity's static lists are flagged as
 * loaded. The holder supplies the dialog, context, pack, sticker and listener.
 */
package app.stickers.ui;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.example.stickers.StickerContentProvider;
import com.example.stickers.StickerPackListActivity;

import java.util.ArrayList;
import java.util.List;

public class PackDownloadListener implements a.a.a.k_2 {
    /**
     * Its u field is compared with each event's getId(); only equal ids are acted on, so this
     * listener can be registered next to others without reacting to their downloads.
     */
    public final a.a.a.q download;
    /**
     * Stored as the general callback type but cast to StickerPackHelper.PackDownloadCallbacks in b,
     * c and v, so any other implementation throws ClassCastException there.
     */
    public final StickerDownloader.DownloadCallback holder;
    /**
     * Used only by g; the other handlers take their context from the callbacks held in holder.
     */
    public final Context context;

    public PackDownloadListener(a.a.a.q download, StickerDownloader.DownloadCallback holder, Context context){
        this.download = download;
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void a(a.a.a.b downloadInfo, List<? extends a.a.b.c> list, int totalBlocks) {

    }

    @Override
    public void b(a.a.a.b downloadInfo, long totalBytes, long downloadedBytes) {
        if (download.u == downloadInfo.getId()) {
            // Example: an i() value of 42 is shown as the text 42%.
            int progress = downloadInfo.i();
            ((StickerPackHelper.PackDownloadCallbacks) holder).progressText.setText(progress + "%");
        }
    }

    @Override
    public void c(final a.a.a.b downloadInfo, final a.a.a.d error, final Throwable throwable) {
        if (download.u == downloadInfo.getId()) {
            StickerPackHelper.PackDownloadCallbacks callbacks = (StickerPackHelper.PackDownloadCallbacks) holder;
            callbacks.progressDialog.dismiss();
            Toast.makeText(callbacks.context, "Desculpa! ocorreu um erro, tente novamente.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void d(a.a.a.b downloadInfo, a.a.b.c download, int i) {
    }

    @Override
    public void g(a.a.a.b downloadInfo) {

        if (download.u == downloadInfo.getId()) {

            // Cancellation is handed to StickerDownloader with the stored context, not the
            // callbacks' context.
            StickerDownloader.handleDownloadCancelled(context);
        }

    }

    @Override
    public void j(a.a.a.b download) {

    }

    @Override
    public void k(a.a.a.b download) {

    }

    @Override
    public void m(a.a.a.b download) {

    }

    @Override
    public void o(a.a.a.b download) {

    }


    @Override
    public void s(a.a.a.b download) {

    }

    @Override
    public void v(final a.a.a.b downloadInfo) {
        if (this.download.u == downloadInfo.getId()) {

            StickerPackHelper.PackDownloadCallbacks callbacks = (StickerPackHelper.PackDownloadCallbacks) holder;

            // The pack directory is logged before and after copyTrayImages, so the log shows which
            // files the copy added.
            String path = "/data/user/0/pereira.animada.figurinhas.brasil/app_stickers/" + callbacks.pack.identifier + "/";
            StickerDownloader.logFiles(path);
            StickerPackHelper.copyTrayImages(callbacks.context, callbacks.pack.stickers,
                    callbacks.pack.identifier, callbacks.pack.hasAnimation);

            path = "/data/user/0/pereira.animada.figurinhas.brasil/app_stickers/" + callbacks.pack.identifier + "/";
            StickerDownloader.logFiles(path);
            callbacks.progressDialog.dismiss();
            // The pack is saved and then registered with the provider through a one-element list
            // before onPackReady runs, so the listener is told only after the provider holds the
            // pack.
            StickerContentProvider.savePack(callbacks.pack);

            List<StickerPack> packs = new ArrayList<>();
            Log.d("ONLY_STICKER", "version: " + callbacks.pack.trayIcon);
            Log.d("ONLY_STICKER", "identifie: " + callbacks.pack.identifier);
            Log.d("ONLY_STICKER", "size: " + callbacks.pack.stickers.size());

            packs.add(callbacks.pack);

            StickerContentProvider.addStickerPacks(packs);
            callbacks.packListener.onPackReady(callbacks.pack);
            StickerPackHelper.reloadPacks();

            Sticker downloadedSticker = callbacks.sticker;

            int packPosition = 0;
            int position = 0;

            // packPosition counts every pack, matched or not, so the set below writes back into
            // the slot the pack came from; a pack matches when its identifier equals the
            // downloaded sticker's fileName.
            for (StickerPack stickerPack : StickerPackListActivity.packs) {
                if (stickerPack.identifier.equals(downloadedSticker.fileName)) {

                    List<Sticker> stickers = stickerPack.stickers;

                    int index = 0;
                    for (Sticker sticker : stickers) {
                        // Every sticker with the same stickerIndex is flagged, not only the first,
                        // and set stores the same instance back at its own index.
                        if (sticker.stickerIndex == downloadedSticker.stickerIndex) {
                            sticker.isLoaded = true;
                            stickers.set(index, sticker);
                        }
                        index++;
                    }

                    stickerPack.setStickers(stickers);
                    StickerPackListActivity.packs.set(packPosition, stickerPack);
                }
                packPosition++;
            }

            // The flat stickers list is matched by stickerIndex alone, with no pack check, so
            // equal indexes belonging to other packs are flagged too.
            for (Sticker sticker : StickerPackListActivity.stickers) {
                if (sticker.stickerIndex == downloadedSticker.stickerIndex) {
                    sticker.isLoaded = true;
                    StickerPackListActivity.stickers.set(position, sticker);
                }
                position++;
            }

        }
    }

    @Override
    public void w(a.a.a.b downloadInfo, boolean waitingOnNetwork) {
    }
}
