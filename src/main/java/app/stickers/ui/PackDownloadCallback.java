/*
 * Used by downloadPack as the handler given with the download request. When a is called, it
 * ignores the result and registers a new PackDownloadListener on the same fetcher. That listener
 * is built from the stored request, DownloadCallback and context, and each call registers another
 * one.
 */
package app.stickers.ui;

import android.content.Context;

import a.a.a.e_2;
import a.a.a.q;
import a.a.b.m;

public final class PackDownloadCallback implements m {

    public final q request;

    public final StickerDownloader.DownloadCallback callback;

    public final Context context;

    public final e_2 fetcher;

    public PackDownloadCallback(q request, StickerDownloader.DownloadCallback downloadCallback, Context context, e_2 fetchInstance) {
        this.request = request;
        this.callback = downloadCallback;
        this.context = context;
        this.fetcher = fetchInstance;
    }

    @Override
    public final void a(Object result) {
        fetcher.a(new PackDownloadListener(request, callback, context));
    }
}
