/*
 * Forwards events for the download whose u equals the event's getId() to a FetchListener: i()
 * values go to onProgress, the c, g and j events all end in onFinished, and v passes the stored
 * e_2 to onFetcherReady. Events for other ids, and the remaining callbacks, are ignored.
 */
package app.stickers.ui;

import java.util.List;

public class PackDownloadStateListener implements a.a.a.k_2 {

    public final a.a.a.q download;
    public final FetchListener holder;
    public final a.a.a.e_2 listener;

    public PackDownloadStateListener(
            StickerDownloader stickerFileUtils,
            a.a.a.q download,
            FetchListener holder,
            a.a.a.e_2 listener
    ) {
        this.download = download;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void a(a.a.a.b downloadInfo, List<? extends a.a.b.c> list, int totalBlocks) {

    }

    @Override
    public void b(a.a.a.b downloadInfo, long totalBytes, long downloadedBytes) {
        if (download.u == downloadInfo.getId()) {
            int p = downloadInfo.i();
            holder.onProgress(p);
        }
    }

    @Override
    public void c(final a.a.a.b downloadInfo, final a.a.a.d error, final Throwable throwable) {
        if (download.u == downloadInfo.getId()) {
            // The error and throwable are not passed on; the holder only learns that the download
            // ended.
            holder.onFinished();
        }
    }

    @Override
    public void d(a.a.a.b downloadInfo, a.a.b.c download, int i) {

    }

    @Override
    public void g(a.a.a.b downloadInfo) {
        if (download.u == downloadInfo.getId()) {
            holder.onFinished();
        }
    }

    @Override
    public void j(a.a.a.b download) {
        if (this.download.u == download.getId()) {
            holder.onFinished();
        }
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
        if (download.u == downloadInfo.getId()) {
            // The object handed over is the e_2 given at construction, not anything taken from the
            // event.
            holder.onFetcherReady(listener);
        }
    }

    @Override
    public void w(a.a.a.b downloadInfo, boolean waitingOnNetwork) {

    }
}
