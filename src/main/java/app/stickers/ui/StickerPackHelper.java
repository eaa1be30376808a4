/*
 * Manages the "best" sticker packs, whose identifiers look like "0-PACK_ANIMATED_BEST" or
 * "0-PACK_STATIC_BEST". It counts their stickers, tests a pack, builds new packs and adds one
 * downloaded sticker at a time. downloadPack picks a destination or creates one through
 * createPack, which calls copyTrayImages to seed two transparent placeholders and the tray icon.
 * It then edits the pack's sticker list in memory, shows a loading dialog and enqueues the file
 * download with callbacks that receive the dialog, the pack and the PackCallback. The static packs
 * cache is read by countBestStickers and refreshed only by reloadPacks, while downloadPack reads
 * the provider directly.
 */
package app.stickers.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;


import com.example.stickers.StickerContentProvider;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import pereira.animada.figurinhas.brasil.R;

/**
 * Utility class for sticker pack operations.
 */
public class StickerPackHelper {

    // Get all packs from ContentProvider
    public static List<StickerPack> packs = StickerContentProvider.getStickerPackList();

    /**
     * Returns total sticker count in "best" packs (ANIMATED_BEST or STATIC_BEST).
     */
    public static int countBestStickers() {

        // Sums over the static cache, so the total reflects the last load or reloadPacks call, not
        // the provider's current state. A null cache gives 0.
        int count = 0;

        List<StickerPack> packs = StickerPackHelper.packs;

        if (packs != null) {

            for (StickerPack pack : packs) {

                // Splitting "3-PACK_STATIC_BEST" on '-' gives ["3", "PACK_STATIC_BEST"]. An
                // identifier without a dash gives one part and fails the length check.
                String[] parts = pack.identifier.split("-");

                // identifier format: "0-PACK_ANIMATED_BEST" or "0-PACK_STATIC_BEST"
                if (parts.length > 1 && (parts[1].equals("-PACK_ANIMATED_BEST".replace("-", "")) || parts[1].equals("-PACK_STATIC_BEST".replace("-", "")))) {

                    // Animated and static best packs add to the same total, for example 12 + 30 =
                    // 42.
                    count += pack.stickers.size();
                }
            }
        }

        return count;
    }

    /**
     * Downloads a new sticker from server and adds to "best" pack.
     * Creates a new pack when no existing one has room.
     */
    public static void downloadPack(Context context, Sticker sticker, PackCallback callback) {

        // Build the sticker file name from its index and folder
        String stickerName = "-" + sticker.stickerIndex + "-" + sticker.trayFile + ".webp";

        // Determine pack constants based on animation type
        String packType = sticker.isAnimated ? "-PACK_ANIMATED_BEST" : "-PACK_STATIC_BEST";
        // These two names match the placeholders that createPack seeds into a new pack of the same
        // type, so they can be found again further down.
        String firstPackFile = sticker.isAnimated ? "31_animated_transparent.webp" : "31_static_transparent.webp";
        String secondPackFile = sticker.isAnimated ? "32_animated_transparent.webp" : "32_static_transparent.webp";

        // Collect the existing "best" packs of this type
        List<StickerPack> packs = StickerContentProvider.getStickerPackList();
        // packs2 holds only best packs of this sticker's type. countPacks ends equal to its size
        // and becomes the number at the front of any new identifier.
        List<StickerPack> packs2 = new ArrayList<>();
        List<String> emojis = new ArrayList<>();
        emojis.add("🙂");
        emojis.add("😄");

        int countPacks = 0;

        for (StickerPack pack : packs) {

            String[] parts = pack.identifier.split("-");

            // replace strips the dashes, so "-PACK_ANIMATED_BEST" is compared as
            // "PACK_ANIMATED_BEST" against the second split part.
            if (parts.length > 1 && parts[1].equals(packType.replace("-", ""))) {

                packs2.add(pack);

                countPacks++;
            }
        }

        // If no best packs exist yet, create the first one
        if (packs2.size() == 0) {
            // With no match, countPacks is 0, so the first pack is named "0-PACK_ANIMATED_BEST" or
            // "0-PACK_STATIC_BEST". It holds only the two placeholders, so the loop below picks
            // it.
            packs2.add(createPack(context, countPacks + packType, sticker.isAnimated));
        }

        // Find pack with room (less than 30 stickers max)
        StickerPack destination = null;

        for (StickerPack pack : packs2) {

            // Packs are tried in provider order and the first with fewer than 30 entries wins.
            // Placeholders count toward the 30. The chosen pack's trayIcon must hold a decimal
            // integer, or parseInt throws NumberFormatException; "5" becomes "6".
            if (pack.stickers.size() < 30) {

                // Increment the pack's numeric trayIcon value
                pack.trayIcon = String.valueOf(Integer.parseInt(pack.trayIcon) + 1);

                destination = pack;
                break;
            }
        }

        // No room in existing packs - create new one
        if (destination == null) {
            // This runs only when every matching pack has 30 or more entries. With two full packs,
            // the new one is named "2-PACK_STATIC_BEST" or "2-PACK_ANIMATED_BEST".
            destination = createPack(context, countPacks + packType, sticker.isAnimated);
        }

        // Collect the stickers whose image files are missing
        String rootFolder = "/data/user/0/pereira.animada.figurinhas.brasil/app_stickers/" + destination.identifier + "/";
        // listFiles returns null when the folder is missing or not a directory, and then no
        // entries are dropped.
        File[] files = new File(rootFolder).listFiles();
        List<Sticker> indices = new ArrayList<>();
        if (files != null) {

            // Repeated once per file in the pack folder
            for (int y = 0; y < files.length; y++) {

                for (Sticker sticker2 : destination.stickers) {

                    // Each listed entry is checked against the pack folder, so the entries kept
                    // are those whose files exist on disk.
                    String url = rootFolder + sticker2.fileName;
                    File file = new File(url);
                    if (!file.exists()) {

                        indices.add(sticker2);
                    }
                }
            }
        }

        if (indices.size() > 0) {

            List<Sticker> stickerList = destination.stickers;
            // indices holds the Sticker entries themselves, so removeAll drops each of them.
            stickerList.removeAll(indices);
            destination.setStickers(stickerList);
        }

        // Add new sticker at the start; its file name is prefixed with (32 - current sticker count)
        List<Sticker> stickerList = destination.stickers;
        // The prefix uses the count before the new sticker is inserted. Java evaluates 32 - size
        // as int arithmetic first and then concatenates. With 2 entries, stickerIndex 7 and
        // trayFile "cats", the name is "30-7-cats.webp"; a pack at 29 entries gives
        // "3-7-cats.webp".
        String trayIcon = 32 - stickerList.size() + stickerName;

        String identifier = destination.identifier;

        // The same name is given to the new Sticker and used as the file name of the download
        // target below, so the entry and the downloaded file share it.
        Sticker newSticker = new Sticker(trayIcon, emojis);
        // Index 0 puts the newest sticker first in the pack's list.
        stickerList.add(0, newSticker);

        // Collect indices of the transparent placeholder stickers
        List<Integer> toRemove = new ArrayList<>();
        // Positions are collected only above three entries. A fresh pack with its two placeholders
        // plus the new sticker has exactly 3 and is left alone.
        if (stickerList.size() > 3) {
            for (int y = 0; y < stickerList.size(); y++) {

                if (stickerList.get(y).fileName.equals(firstPackFile) || stickerList.get(y).fileName.equals(secondPackFile)) {
                    toRemove.add(y);
                }
            }
        }

        if (toRemove.size() > 0) {
            stickerList.removeAll(toRemove);
        }

        // The pack handed to the download callbacks below is this same object, so it already
        // contains the new entry when the download starts.
        destination.setStickers(stickerList);

        // Show loading dialog
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading_pack);
        dialog.setCanceledOnTouchOutside(true);
        // Order matters here: setCanceledOnTouchOutside(true) also makes the dialog cancelable,
        // and setCancelable(false) after it means neither back nor an outside tap closes it.
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        a.c.b.a.a_2.t(0, dialog.getWindow(), dialog, false, 3).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Setup dialog UI elements
        TextView txtSize = dialog.findViewById(R.id.size);
        TextView downloaded = dialog.findViewById(R.id.progress);
        SimpleDraweeView imageView = dialog.findViewById(R.id.preview);

        // Shows the remote sticker's size in short form, for example 49152 bytes as about 48 kB.
        txtSize.setText(Formatter.formatShortFileSize(context, sticker.size));

        // Load preview image/animation
        if (sticker.isAnimated) {
            // Animated stickers load from the webp path through a controller whose j flag is set.
            // Static stickers are set directly as an image request from the pack/sticker path.
            String url2 = "https://stickers.example/figurinhas" + "/webp/" + sticker.trayFile + "/" + sticker.fileName;
            com.facebook.drawee.d.b controllerBuilder = com.facebook.drawee.b.a.b.b();
            controllerBuilder.g = a.e.e.p.a_2.a(Uri.parse(url2));
            controllerBuilder.j = true;
            imageView.setController(controllerBuilder.a());
        } else {
            imageView.setImageRequest(a.e.e.p.a_2.a(Uri.parse("https://stickers.example/figurinhas" + "/pack/sticker/" + sticker.trayFile + "/" + sticker.fileName)));
        }

        Log.d("TRAYYY", destination.publisherWebsite);

        // The destination's folder is prepared before the request that writes into it is enqueued.
        StickerDownloader.prepareFolder("/data/user/0/pereira.animada.figurinhas.brasil/app_stickers/" + destination.identifier + "/");

        final StickerPack pack = destination;
        // Bundles the dialog, its progress TextView, the context, the edited pack, the sticker and
        // the caller's PackCallback for the download listener.
        final StickerDownloader.DownloadCallback downloadCallback = new PackDownloadCallbacks(dialog, downloaded, context, pack, sticker, callback);

        // Remove previous copy if exists
        String imageURL = "/data/user/0/pereira.animada.figurinhas.brasil/app_stickers/" + identifier + "/" + trayIcon;

        // This path is the same as finalFilePath below, so an existing file at the exact download
        // target is deleted first.
        File file = new File(imageURL);

        if (file.exists()) {

            String imageURL2 = "/data/user/0/pereira.animada.figurinhas.brasil/app_stickers/" + identifier + "/" + trayIcon;

            File file2 = new File(imageURL2);
            if (file2.exists()) {
                file2.delete();
            }
        }

        // Download the sticker
        String fileURL = "https://stickers.example/figurinhas" + "/v2/sticker/" + sticker.trayFile + "/" + sticker.fileName;
        Log.d("DOWNLOAD_MANAGER", fileURL);

        String finalFilePath = "/data/user/0/pereira.animada.figurinhas.brasil/app_stickers/" + identifier + "/" + trayIcon;

        a.a.a.q request = new a.a.a.q(fileURL, finalFilePath);
        request.b(a.a.a.o.HIGH);
        request.a(a.a.a.n.ALL);

        // Build the Fetch configuration and enqueue the download
        Context applicationContext = context.getApplicationContext();
        a.a.b.e_2 downloader = a.a.a.z.b.e;
        a.a.a.n globalNetworkType = a.a.a.n.GLOBAL_OFF;
        a.a.b.q logger = a.a.a.z.b.g;
        a.a.b.j_2 fileServerDownloader = a.a.a.z.b.f;
        String tempDir = a.b.z4.w(applicationContext);
        a.a.b.b storageResolver = new a.a.b.b(applicationContext, tempDir);
        a.a.a.p prioritySort = a.a.a.z.b.c_3;
        // The type test guards the cast below. When the logger's b field equals "fetch2", it is
        // replaced by "LibGlobalFetchLib", the same string passed as the configuration's second
        // argument.
        boolean isFetchLogger = logger instanceof a.a.b.h_2;
        logger.setEnabled(false);
        if (isFetchLogger) {
            a.a.b.h_2 fetchLogger = (a.a.b.h_2) logger;
            if (Intrinsics.areEqual(fetchLogger.b, "fetch2")) {
                fetchLogger.b = "LibGlobalFetchLib";
            }
        }
        a.a.a.f_2 configuration = new a.a.a.f_2(applicationContext, "LibGlobalFetchLib", 10, 2000L, false, downloader, globalNetworkType, logger, true, true,
                fileServerDownloader, false, true, storageResolver, null, null, null, prioritySort, null, 300000L, true, -1, true, null, null);
        // A new fetch instance is built on every call. onEnqueued keeps a reference to it, so its
        // a method registers PackDownloadListener on that same instance.
        a.a.a.e_2 fetch = a.a.a.e_2.a_2.a_5.a(configuration);
        PackDownloadCallback onEnqueued = new PackDownloadCallback(request, downloadCallback, context, fetch);
        NoopCompletionHandler onError = NoopCompletionHandler.INSTANCE;
        ((a.a.a.a.d) fetch).b(request, onEnqueued, onError);

        // The dialog is shown after the request is handed off. Nothing in this method dismisses
        // it, and the user can't cancel it.
        dialog.show();
    }

    /**
     * Checks if a pack is the "best" favorites pack (animated or static).
     */
    public static boolean isBestPack(StickerPack stickerPack) {

        // Only the best type that matches hasAnimation counts. An animated pack named
        // "0-PACK_STATIC_BEST" returns false, and so does an identifier with no dash.
        String packType = stickerPack.hasAnimation ? "-PACK_ANIMATED_BEST" : "-PACK_STATIC_BEST";
        String[] parts = stickerPack.identifier.split("-");

        return parts.length > 1 && parts[1].equals(packType.replace("-", ""));
    }

    /**
     * Shows a preview dialog for a sticker with download option.
     */
    public static void showPreviewDialog(Context context, final Sticker sticker, final StickerListAdapter.OnStickerClickListener listener) {

        // Setup preview dialog
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_preview_sticker);
        dialog.setCanceledOnTouchOutside(true);

        TextView txtSize = dialog.findViewById(R.id.sticker_pack_filesize);
        TextView txtDownloads = dialog.findViewById(R.id.sticker_pack_downloads);

        txtSize.setText(Formatter.formatShortFileSize(context, sticker.size));
        // The downloads label is filled from imageVersion.
        txtDownloads.setText(String.valueOf(sticker.imageVersion));

        // Load sticker image
        SimpleDraweeView imageView = dialog.findViewById(R.id.sticker);
        String url = "https://stickers.example/figurinhas" + "/pack/sticker/" + sticker.trayFile + "/" + sticker.fileName;

        // When the controller calls d, the loading view is hidden. f is empty, so the loading view
        // stays after a failure. Only the animated branch attaches this listener.
        com.facebook.drawee.d.d listener2 = new com.facebook.drawee.d.d() {
            @Override
            public void d(String id, Object imageInfo, Animatable animatable) {
                dialog.findViewById(R.id.loading).setVisibility(View.GONE);
            }

            @Override
            public void f(String id, Throwable throwable) {

            }
        };

        if (sticker.isAnimated) {
            com.facebook.drawee.d.b controllerBuilder = com.facebook.drawee.b.a.b.b();
            controllerBuilder.g = a.e.e.p.a_2.a(Uri.parse(url));
            controllerBuilder.j = true;
            controllerBuilder.i = listener2;
            imageView.setController(controllerBuilder.a());
        } else {
            imageView.setImageRequest(a.e.e.p.a_2.a(Uri.parse(url)));
        }

        // Download button
        if (!sticker.isLoaded) {
            // An unloaded sticker gets RetryDialogClickListener with the dialog, context, sticker
            // and listener. A loaded one has the install button hidden and a toast shown instead.
            dialog.findViewById(R.id.install_whatsapp).setOnClickListener(new RetryDialogClickListener(dialog, context, sticker, listener));
        } else {
            dialog.findViewById(R.id.install_whatsapp).setVisibility(View.GONE);
            Toast.makeText(context, "Figurinha já adicionada", Toast.LENGTH_SHORT).show();
        }

        // Close button
        dialog.findViewById(R.id.ignore).setOnClickListener(new PackDetailsDialogClickListener(sticker, dialog));
        // Unlike the loading dialog in downloadPack, this preview can be closed by back or by an
        // outside tap.
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Refresh packs from ContentProvider
     */
    public static void reloadPacks() {

        // Replaces the static cache that countBestStickers reads. Without this call, counts stay
        // at the earlier snapshot.
        StickerPackHelper.packs = StickerContentProvider.getStickerPackList();
    }

    /**
     * Builds a pack with a fixed name and publisher under the given identifier. It calls
     * createPackFolder for that identifier, seeds two placeholder stickers of the matching type
     * and copies their files and the tray icon from assets.
     */
    public static StickerPack createPack(Context context, String identifier, boolean isAnimated) {

        String trayFile = isAnimated ? "animated_tray.png" : "static_tray.png";

        String firstFile = isAnimated ? "31_animated_transparent.webp" : "31_static_transparent.webp";

        String secondFile = isAnimated ? "32_animated_transparent.webp" : "32_static_transparent.webp";

        List<String> emojis = new ArrayList<>();
        emojis.add("🙂");
        emojis.add("😄");

        StickerPack packE = new StickerPack(identifier, "🔥1001 Figurinhas Animadas🔥", "🦂StickerStudio🦂", trayFile, "", "https://play.google.com/store/apps/details?id=com.example.stickerapp", "", "", "1", true, isAnimated, 0, "", 0, 0, false);

        // Create pack folder
        StickerDownloader.createPackFolder(identifier);

        // The folder call above comes before copyTrayImages, which writes into the same pack
        // folder.
        List<Sticker> newStickers = new ArrayList<>();
        Sticker firstSticker = new Sticker(firstFile, emojis);
        newStickers.add(firstSticker);

        // A new pack starts with these two placeholders, which count as 2 toward the 30-entry
        // limit in downloadPack.
        newStickers.add(new Sticker(secondFile, emojis));

        // Copy default tray and transparent placeholder stickers from assets
        copyTrayImages(context, newStickers, identifier, isAnimated);
        packE.setStickers(newStickers);

        return packE;
    }

    /**
     * Copies the transparent placeholder stickers and the tray icon from assets into the pack folder.
     */
    public static void copyTrayImages(Context context, List<Sticker> stickers, String identifier, boolean isAnimated) {

        String trayFile = isAnimated ? "animated_tray.png" : "static_tray.png";

        String firstPackFile = isAnimated ? "31_animated_transparent.webp" : "31_static_transparent.webp";

        String secondPackFile = isAnimated ? "32_animated_transparent.webp" : "32_static_transparent.webp";

        // Only entries named like this type's placeholders are copied, and any other sticker in
        // the list is skipped. A failed copy is printed and the loop goes on to the next entry.
        for (Sticker sticker : stickers) {

            if (sticker.fileName.equals(firstPackFile) || sticker.fileName.equals(secondPackFile)) {
                Log.d("IMAGE_NAME", "COPIANDO: " + sticker.fileName);

                try {
                    String fileName = sticker.fileName;
                    StickerDownloader.copyAsset(context, fileName,
                            "/data/user/0/pereira.animada.figurinhas.brasil/app_stickers/" + identifier + "/" + sticker.fileName);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Copy tray icon if not exists
        String imageURL = "/data/user/0/pereira.animada.figurinhas.brasil/app_stickers/" + identifier + "/" + trayFile;

        File file = new File(imageURL);

        // Placeholders are copied on every call, but the tray icon only when its file is absent,
        // so an existing tray file is kept.
        if (!file.exists()) {

            Log.d("IMAGE_NAME", "COPIANDO: " + trayFile);

            try {
                StickerDownloader.copyAsset(context, trayFile, "/data/user/0/pereira.animada.figurinhas.brasil/app_stickers/" + identifier + "/" + trayFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Interface for pack creation callback.
     */
    public interface PackCallback {
        /**
         * downloadPack only passes this callback into PackDownloadCallbacks and never calls it
         * directly.
         */
        void onPackReady(StickerPack newPack);
    }

    /**
     * What the download listener of one sticker needs: the progress dialog and its text, the
     * context, the destination pack, the sticker and the callback that gets the pack.
     */
    public static class PackDownloadCallbacks implements StickerDownloader.DownloadCallback {
        public final Dialog progressDialog;
        public final TextView progressText;
        public final Context context;
        public final StickerPack pack;
        public final Sticker sticker;
        public final PackCallback packListener;

        public PackDownloadCallbacks(Dialog progressDialog, TextView progressText, Context context, StickerPack pack, Sticker sticker, PackCallback packListener) {
            this.progressDialog = progressDialog;
            this.progressText = progressText;
            this.context = context;
            this.pack = pack;
            this.sticker = sticker;
            this.packListener = packListener;
        }
    }
}
