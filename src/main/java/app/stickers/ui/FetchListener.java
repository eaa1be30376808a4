package app.stickers.ui;

import a.a.a.e_2;

/**
 * Callback for a Fetch download started through StickerDownloader.
 */
public interface FetchListener {

    void onFinished();

    void onProgress(int progress);

    /**
     * Gives the caller the fetch instance in use.
     */
    void onFetcherReady(e_2 fetcher);

    void onLoadingChanged(boolean loading);

}
