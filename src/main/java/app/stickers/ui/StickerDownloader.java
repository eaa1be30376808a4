/*
 * Downloads sticker data into the app's storage folders. downloadUtils fetches a utilities archive
 * only while the utilities folder is missing; UtilsDownloadListener unpacks that archive.
 * downloadPack shows a progress dialog and starts two downloads, the pack archive and its tray
 * icon, each on its own fetch instance. The pack listener's onLoadingChanged(true) and the tray
 * listener's onFetcherReady each set their own static flag, and whichever runs second calls
 * addPackToProvider. onFinished on either listener closes the dialog and deletes the pack folder.
 */
package app.stickers.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.stickers.StickerContentProvider;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import pereira.animada.figurinhas.brasil.R;

public class StickerDownloader {

    /**
     * This is the extraction target for the utilities archive; utilsPresent tests only whether it
     * exists. The trailing slash matters because file names are appended to it directly.
     */
    public static String utilsDir = "/data/user/0/pereira.animada.figurinhas.brasil/" + "STICKER_UTILS/";
    public Context context;
    public a.a.a.k_2 fetchListener;
    /**
     * Set by downloadPack and read by addPackToProvider and the tray onFinished path; when it is
     * null, no one is notified.
     */
    public ChangeListener callback;
    // Completion flags of the pack archive and the tray icon downloads
    public final static boolean[] packReady = {false};
    /**
     * The flags are one-element arrays so the anonymous listeners can change them. Because they
     * are static, every downloader instance shares them.
     */
    public final static boolean[] trayReady = {false};


    public StickerDownloader(Context context) {
        this.context = context;
    }

    /**
     * If an old archive file exists it is deleted first. The download starts only when the
     * utilities folder is absent; if the folder exists, the method does nothing more.
     */
    public static void downloadUtils(Context context) {
        String path = "/data/user/0/pereira.animada.figurinhas.brasil/" + "sticker_utils.zip";
        File file = new File(path);

        // This gives every new download a fresh target file, including the repeat requests made by
        // UtilsDownloadListener.
        if (file.exists()) {
            file = new File("/data/user/0/pereira.animada.figurinhas.brasil/" + "sticker_utils.zip");
            file.delete();
        }

        if (!utilsPresent()) {
            UtilsDownloadStartCallback downloadListener;
            a.a.a.e_2 fetch;

            final String url = "https://stickers.example/figurinhas" + "/v2/sticker/get_utils";
            // This is the same path that is deleted above and that UtilsDownloadListener reads and
            // then deletes after extracting.
            final String file_path = "/data/user/0/pereira.animada.figurinhas.brasil/" + "sticker_utils.zip";

            a.a.a.q utilsRequest = new a.a.a.q(url, file_path);
            utilsRequest.b(a.a.a.o.HIGH);
            utilsRequest.a(a.a.a.n.ALL);

            Context appContext = context.getApplicationContext();

            a.a.b.e_2 downloader = a.a.a.z.b.e;
            a.a.a.n networkType = a.a.a.n.GLOBAL_OFF;

            a.a.b.q logger = a.a.a.z.b.g;
            a.a.b.j_2 fileServerDownloader = a.a.a.z.b.f;

            String tempDir = a.b.z4.w(appContext);
            a.a.b.b storageResolver = new a.a.b.b(appContext, tempDir);
            a.a.a.p prioritySort = a.a.a.z.b.c_3;

            boolean isFetchLogger = logger instanceof a.a.b.h_2;
            // Done before the configuration is built, and the logger's tag is switched only while it
            // still holds its default value.
            logger.setEnabled(false);
            if (isFetchLogger) {
                a.a.b.h_2 fetchLogger = (a.a.b.h_2) logger;
                if (Intrinsics.areEqual(fetchLogger.b, "fetch2")) {
                    fetchLogger.b = "LibGlobalFetchLib";
                }
            }
            // Apart from the context and the storage resolver, this uses the same arguments as the
            // two configurations built in downloadPack.
            a.a.a.f_2 fetchConfiguration = new a.a.a.f_2(appContext, "LibGlobalFetchLib", 3, 2000L, false, downloader,
                    networkType, logger, true, true, fileServerDownloader, false,
                    true, storageResolver, null, null, null, prioritySort,
                    null, 300000L, true, -1, true, null, null);
            fetch = a.a.a.e_2.a_2.a_5.a(fetchConfiguration);
            // The start callback gets the request, the context and the fetch instance that will
            // run it.
            downloadListener = new UtilsDownloadStartCallback(utilsRequest, context, fetch);
            NoopCompletionHandler func2 = NoopCompletionHandler.INSTANCE;
            ((a.a.a.a.d) fetch).b(utilsRequest, downloadListener, func2);
        }
    }


    /**
     * Logs file names from the given path, but only when the utilities folder exists, whatever
     * path is passed. A path that cannot be listed logs nothing.
     */
    public static void logFiles(String path) {
        if ((utilsPresent())) {
            File folder_to_log = new File(path);
            File[] listFiles = folder_to_log.listFiles();
            if (listFiles != null) {
                for (int i = 0; i < listFiles.length; i++) {
                    Log.d("DIR_", "FileName:" + listFiles[i].getName());
                }
            }
        }
    }

    /**
     * Works depth first. Children go before their folder because File.delete cannot remove a
     * directory that still has contents.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();

    }

    /**
     * The first sticker is used for the preview, so the pack must have at least one sticker. The
     * dialog is shown only after both downloads have been queued.
     */
    public void downloadPack(StickerPack pack, ChangeListener callback) {

        // Stored here because addPackToProvider and the tray onFinished path read it later,
        // possibly after this method has returned.
        this.callback = callback;
        // A flag left set by an earlier download whose other side failed must not count for this one.
        packReady[0] = false;
        trayReady[0] = false;
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading_pack);
        dialog.setCanceledOnTouchOutside(true);
        TextView size = dialog.findViewById(R.id.size);
        TextView progress = dialog.findViewById(R.id.progress);
        SimpleDraweeView preview = dialog.findViewById(R.id.preview);
        // lastUpdated is displayed as a short file-size string.
        size.setText(Formatter.formatShortFileSize(context, pack.lastUpdated));

        // Animated packs load their preview from the webp path through a controller. Other packs
        // set a plain image request on the pack/sticker path.
        if (pack.hasAnimation) {
            String sticker_url = "https://stickers.example/figurinhas" + "/webp/" + pack.identifier + "/" + pack.stickers.get(0).fileName;
            Log.d("PACK", sticker_url);
            com.facebook.drawee.d.b controller = com.facebook.drawee.b.a.b.b();
            controller.g = a.e.e.p.a_2.a(Uri.parse(sticker_url));
            controller.j = true;
            preview.setController(controller.a());
        } else {
            preview.setImageRequest(a.e.e.p.a_2.a(Uri.parse("https://stickers.example/figurinhas" + "/pack/sticker/" + pack.identifier + "/" + pack.stickers.get(0).fileName)));
        }

        // The pack folder must exist before pack.zip and tray.png are written into it.
        StickerDownloader.createPackFolder(pack.identifier);
        String id = pack.identifier;
        // This second downloader is passed to both start callbacks. addPackToProvider still runs
        // on the outer instance, so it is this.callback that gets notified.
        StickerDownloader downloader = new StickerDownloader(context);

        FetchListener packListener = new FetchListener() {

            @Override
            public void onFinished() {
                dialog.dismiss();
                // A failed pack keeps no folder, so the next tap downloads it again.
                deleteRecursive(new File(StickerContentProvider.STICKERS_DIR + id));
            }

            @Override
            public void onProgress(int prog) {
                // The value is shown as a percentage, so 42 displays as "42%".
                progress.setText(prog + "%");
            }

            @Override
            public void onFetcherReady(a.a.a.e_2 fetch) {
                Log.d("pack", "DOWNLOAD CONCLUIDO");
            }

            @Override
            public void onLoadingChanged(boolean ready) {
                // A false value is ignored, and the flag is never cleared here.
                if (ready) {
                    packReady[0] = true;

                    // The tray may already have set its flag. If so, this is the second arrival,
                    // and the pack is added now.
                    if (packReady[0] && trayReady[0]) {
                        Log.d("pack", "chamei " + trayReady[0]);
                        dialog.dismiss();
                        addPackToProvider(pack);
                    }
                }
            }
        };

        Context appContext2 = context.getApplicationContext();

        a.a.b.e_2 downloader2 = a.a.a.z.b.e;
        a.a.a.n networkType2 = a.a.a.n.GLOBAL_OFF;

        a.a.b.q logger2 = a.a.a.z.b.g;
        a.a.b.j_2 fileServerDownloader2 = a.a.a.z.b.f;

        String tempDir2 = a.b.z4.w(appContext2);
        a.a.b.b storageResolver = new a.a.b.b(appContext2, tempDir2);
        a.a.a.p prioritySort2 = a.a.a.z.b.c_3;

        boolean isFetchLogger2 = logger2 instanceof a.a.b.h_2;
        // Same setup as in downloadUtils; the tray fetch below reuses this logger.
        logger2.setEnabled(false);
        if (isFetchLogger2) {
            a.a.b.h_2 fetchLogger = (a.a.b.h_2) logger2;
            if (Intrinsics.areEqual(fetchLogger.b, "fetch2")) {
                fetchLogger.b = "LibGlobalFetchLib";
            }
        }
        a.a.a.f_2 fetchConfiguration2 = new a.a.a.f_2(appContext2, "LibGlobalFetchLib", 3, 2000L,
                false, downloader2, networkType2, logger2, true,
                true, fileServerDownloader2, false, true,
                storageResolver, null, null, null,
                prioritySort2, null, 300000L, true,
                -1, true, null, null);
        a.a.a.e_2.a_2 fetchImpl = a.a.a.e_2.a_2.a_5;
        // This fetch instance serves only the pack archive request.
        a.a.a.e_2 fetch = fetchImpl.a(fetchConfiguration2);

        final String url = "https://stickers.example/figurinhas" + "/v2/pack/get/" + id;
        // The archive is saved as pack.zip inside the pack's own folder, which createPackFolder
        // prepared.
        final String file_path = "/data/user/0/pereira.animada.figurinhas.brasil/app_stickers/" + id + "/" + "pack.zip";

        a.a.a.q request = new a.a.a.q(url, file_path);
        request.b(a.a.a.o.HIGH);
        request.a(a.a.a.n.ALL);
        // The pack listener and the pack id go to the start callback along with the request and
        // its fetch.
        PackDownloadStartCallback packDownloadListener = new PackDownloadStartCallback(downloader, request, packListener, fetch, id);
        NoopCompletionHandler completion = NoopCompletionHandler.INSTANCE;
        ((a.a.a.a.d) fetch).b(request, packDownloadListener, completion);

        // Listens to the tray icon download. It mirrors the pack listener, except that failure
        // also reports false to the change listener.
        FetchListener trayListener = new FetchListener() {

            @Override
            public void onFinished() {
                // Deleting the pack folder also removes any pack.zip already written, so a later
                // tap starts from an empty folder.
                dialog.dismiss();
                deleteRecursive(new File(StickerContentProvider.STICKERS_DIR + id));
                // Only this listener reports false; the pack listener's onFinished notifies no
                // one.
                if (StickerDownloader.this.callback != null)
                    StickerDownloader.this.callback.onChanged(false);
            }

            @Override
            public void onProgress(int prog2) {
                Log.d("tray progress", String.valueOf(prog2));
            }

            @Override
            public void onFetcherReady(a.a.a.e_2 fetch2) {
                // The flag is set unconditionally. The pack is added only if the pack side has
                // already set its flag.
                trayReady[0] = true;
                if (packReady[0] && trayReady[0]) {
                    Log.d("pack", "chamei");
                    dialog.dismiss();
                    addPackToProvider(pack);
                }
            }

            @Override
            public void onLoadingChanged(boolean ready) {

            }
        };

        // The tray gets its own storage resolver and fetch instance but reuses the second
        // configuration's downloader, network type, logger and sort.
        Context appContext = downloader.context.getApplicationContext();
        String tempDir3 = a.b.z4.w(appContext);
        a.a.b.b storageResolver3 = new a.a.b.b(appContext, tempDir3);
        // logger2 is the same object that was adjusted above, so the tag test here only repeats
        // that step.
        boolean isFetchLogger3 = logger2 instanceof a.a.b.h_2;

        logger2.setEnabled(false);
        if (isFetchLogger3) {
            a.a.b.h_2 fetchLogger3 = (a.a.b.h_2) logger2;
            if (Intrinsics.areEqual(fetchLogger3.b, "fetch2")) {
                fetchLogger3.b = "LibGlobalFetchLib";
            }
        }

        a.a.a.f_2 fetchConfiguration3 = new a.a.a.f_2(appContext, "LibGlobalFetchLib", 3, 2000L,
                false, downloader2, networkType2, logger2, true,
                true, fileServerDownloader2, false, true,
                storageResolver3, null, null, null,
                prioritySort2, null, 300000L, true,
                -1, true, null, null);
        a.a.a.e_2 fetch2 = fetchImpl.a(fetchConfiguration3);

        final String url2 = "https://stickers.example/figurinhas/pack/sticker/" + id + "/tray.png";
        final String file_path2 = "/data/user/0/pereira.animada.figurinhas.brasil/app_stickers/" + id + "/" + "tray.png";
        String path = "/data/user/0/pereira.animada.figurinhas.brasil/app_stickers/" + id;
        File file = new File(path, "tray.png");

        // An old tray.png is removed before the new download writes to the same path.
        if (file.exists()) {
            file.delete();
        }


        a.a.a.q request2 = new a.a.a.q(url2, file_path2);
        request2.b(a.a.a.o.HIGH);
        request2.a(a.a.a.n.ALL);

        TrayDownloadStartCallback dCB = new TrayDownloadStartCallback(downloader, request2, trayListener, fetch2);
        NoopCompletionHandler complete2 = NoopCompletionHandler.INSTANCE;

        ((a.a.a.a.d) fetch2).b(request2, dCB, complete2);

        // setCancelable(false) comes after the outside-touch setting, so the dialog closes through
        // the listeners' dismiss calls.
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        a.c.b.a.a_2.t(0, dialog.getWindow(), dialog, false, 3)
                .setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }


    /**
     * Called by whichever listener sets the second flag.
     */
    public void addPackToProvider(StickerPack pack) {
        // The flags are reset first so the next download starts with both cleared.
        packReady[0] = false;
        trayReady[0] = false;
        // The pack is saved, then added to the provider as a one-element list.
        StickerContentProvider.savePack(pack);
        ArrayList<StickerPack> f_packs = new ArrayList<>();
        f_packs.add(pack);
        StickerContentProvider.addStickerPacks(f_packs);

        // A null callback is skipped, so the pack is still saved and added when no listener was
        // set.
        if (callback != null) {
            callback.onChanged(true);
        }
    }

    /**
     * Copies an asset to the output path in chunks of 5 * 1024 = 5120 bytes.
     */
    public static void copyAsset(Context context, String filename, String out) throws IOException {
        AssetManager assetManager = context.getAssets();

        InputStream in = assetManager.open(filename);
        OutputStream out2 = new FileOutputStream(out);

        byte[] buffer = new byte[5 * 1024];
        int read;
        // The loop ends when read returns 0 or -1, so a 12000-byte asset is copied as 5120, 5120
        // and 1760 bytes.
        while ((read = in.read(buffer)) > 0) {
            out2.write(buffer, 0, read);
        }

        out2.flush();
        out2.close();
        in.close();
    }

    /**
     * Only existence is checked. An empty utilities folder still counts as present.
     */
    public static boolean utilsPresent() {
        File f = new File(utilsDir);
        return (f.exists());
    }

    /**
     * Prepares app_stickers/<id> for a pack download.
     */
    public static void createPackFolder(String id) {

        File file = new File("/data/user/0/pereira.animada.figurinhas.brasil/app_stickers/");
        File f = new File(file, id);

        // An existing entry is passed to File.delete, which removes only a file or an empty
        // folder, so a folder with contents keeps them.
        if (!f.exists()) {
            Log.d("DIR", "pack criado");
        } else {
            f.delete();
        }

        // mkdirs also creates app_stickers itself if it is missing.
        f.mkdirs();
    }

    /**
     * The folder must exist before a download writes a file into it.
     */
    public static void prepareFolder(String path) {
        new File(path).mkdirs();
    }

    /**
     * A cancelled sticker download leaves nothing to show; the user is told to try again.
     */
    public static void handleDownloadCancelled(Context context) {
        Toast.makeText(context, "Download cancelado, tente novamente.", Toast.LENGTH_LONG).show();
    }

    public interface DownloadCallback {
    }

}
