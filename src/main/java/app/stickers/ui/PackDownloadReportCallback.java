/*
 * Completion callback that PackDownloadClickListener passes to StickerDownloader.downloadPack. On
 * success, the report data holds the elapsed time since ReportService.lastReportMillis. On
 * failure, it holds only the pack id, and in both cases one report goes to
 * ReportService.sendReport.
 */
package app.stickers.ui;

import android.content.Context;
import android.text.format.Formatter;
import android.util.Log;

import java.util.Objects;

/** Reports the result of a pack download and opens the pack on success. */
public final class PackDownloadReportCallback implements ChangeListener {
    public final StickerPackListAdapter host;
    public final StickerPack pack;
    public final boolean removable;
    public final Context context;

    @Override
    public final void onChanged(boolean success) {
        Objects.requireNonNull(host);
        String data;
        String type;
        if (success) {
            host.listener.onPackSelected(pack, removable);
            // diff is measured from the start time PackDownloadClickListener stored. The field is
            // reset to 0 right after, so if it was already 0, diff equals the whole current time
            // in milliseconds.
            long diff = System.currentTimeMillis() - ReportService.lastReportMillis;
            ReportService.lastReportMillis = 0L;
            Log.d("TIMEEE", String.valueOf(diff));
            // The size is formatted from pack.lastUpdated.
            data = "time: " + diff + " size: " + Formatter.formatShortFileSize(context, pack.lastUpdated);
            type = "pack download";
        } else {
            data = "pack id: " + pack.identifier;
            type = "error pack download";
        }

        ReportService.sendReport(context, type, data);
    }

    public PackDownloadReportCallback(StickerPackListAdapter host, StickerPack pack, boolean removable, Context context) {
        this.host = host;
        this.pack = pack;
        this.removable = removable;
        this.context = context;
    }
}
