package app.stickers.ui;

import android.content.Context;
import android.view.View;

import java.io.File;

/** Opens a pack that is already stored locally, otherwise downloads it first. */
public final class PackDownloadClickListener implements View.OnClickListener {
    public final StickerPackListAdapter host;
    public final Context context;
    public final StickerPack pack;

    @Override
    public final void onClick(View view) {
        boolean removable = host.removable;
        String identifier = pack.identifier;
        // Existence is checked under this fixed path.
        File file = new File("/data/user/0/pereira.animada.figurinhas.brasil/app_stickers/");
        if (new File(file, identifier).exists()) {
            host.listener.onPackSelected(pack, removable);
        } else {
            // Sets the shared start time that PackDownloadReportCallback reads to compute download
            // duration.
            ReportService.lastReportMillis = System.currentTimeMillis();
            StickerDownloader downloader = new StickerDownloader(context);
            downloader.downloadPack(pack,
                    new PackDownloadReportCallback(host, pack, removable, context));
        }
    }

    public PackDownloadClickListener(StickerPackListAdapter host, Context context, StickerPack pack) {
        this.host = host;
        this.context = context;
        this.pack = pack;
    }
}
