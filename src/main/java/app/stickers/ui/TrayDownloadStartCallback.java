/*
 * When a is called, builds a PackDownloadStateListener from the downloader, the request, the
 * FetchListener and the fetcher. It stores that listener in the downloader's fetchListener field
 * and registers the same instance on the fetcher.
 */
package app.stickers.ui;

import a.a.a.e_2;
import a.a.a.q;
import a.a.b.m;

/**
 * Fetch enqueue callback that attaches a PackDownloadStateListener once the request is accepted.
 */
public final class TrayDownloadStartCallback implements m {

    public final StickerDownloader tray;

    public final q request;

    public final FetchListener listener;

    public final e_2 fetcher;

    public TrayDownloadStartCallback(StickerDownloader stickerDownloader, q request, FetchListener fetchListener, e_2 fetcher) {
        this.tray = stickerDownloader;
        this.request = request;
        this.listener = fetchListener;
        this.fetcher = fetcher;
    }

    @Override
    public final void a(Object result) {
        // The assignment yields the stored object, so the field always holds the listener most
        // recently registered through this callback.
        fetcher.a(tray.fetchListener = new PackDownloadStateListener(tray, request, listener, fetcher));
    }
}
