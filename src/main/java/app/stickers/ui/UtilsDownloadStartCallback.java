/*
 * When a is called, ignores the result and registers a new UtilsDownloadListener, holding the
 * request and context, on the fetcher given at construction. Repeated calls each add another
 * listener.
 */
package app.stickers.ui;

import android.content.Context;

import a.a.a.e_2;
import a.a.a.q;
import a.a.b.m;

/**
 * Fetch enqueue callback that registers a UtilsDownloadListener on the same fetch instance.
 */
public final class UtilsDownloadStartCallback implements m {

    public final q request;

    public final Context context;

    public final e_2 fetcher;

    public UtilsDownloadStartCallback(q request, Context context, e_2 fetchInstance) {
        this.request = request;
        this.context = context;
        this.fetcher = fetchInstance;
    }

    @Override
    public final void a(Object result) {
        fetcher.a(new UtilsDownloadListener(request, context));
    }
}
