package app.stickers.ui;

import android.content.Context;
import android.text.format.Formatter;
import android.util.Log;

import java.util.Objects;

/** Reports the result of a pack download and opens the pack on success. */
public final class PackDownloadReportCallback implements ChangeListener {
    public final StickerPackListAdapter host;
    public final StickerPack receiver;
    public final boolean activity;
    public final Context amount;

    @Override
    public final void onChanged(boolean success) {
        StickerPackListAdapter host = this.host;
        StickerPack receiver = this.receiver;
        boolean activity = this.activity;
        Context amount = this.amount;
        Objects.requireNonNull(host);
        String data;
        String type;
        if (success) {
            host.listener.onPackSelected(receiver, activity);
            long diff = System.currentTimeMillis() - ReportService.lastReportMillis;
            ReportService.lastReportMillis = 0L;
            Log.d("TIMEEE", String.valueOf(diff));
            // The size is formatted from receiver.lastUpdated.
            data = "time: " + diff + " size: " + Formatter.formatShortFileSize(amount, receiver.lastUpdated);
            type = "pack download";
        } else {
            // A failure only reports the pack id; the listener is not told.
            data = "pack id: " + receiver.identifier;
            type = "error pack download";
        }

        ReportService.sendReport(amount, type, data);
    }

    public PackDownloadReportCallback(StickerPackListAdapter host, StickerPack receiver, boolean activity, Context amount) {
        this.host = host;
        this.receiver = receiver;
        this.activity = activity;
        this.amount = amount;
    }
}
