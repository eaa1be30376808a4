/*
 * When a is called, builds a PackZipExtractListener from the stored downloader, download, holder,
 * fetcher and pack id, stores it as the downloader's fetchListener and registers it through
 * fetcher.a. The argument of a is ignored, and each call creates and registers a fresh listener.
 */
package app.stickers.ui;

public final class PackDownloadStartCallback implements a.a.b.m {
    public final StickerDownloader owner;
    public final a.a.a.q download;
    public final FetchListener holder;
    public final a.a.a.e_2 fetcher;
    public final String packId;

    public PackDownloadStartCallback(
            StickerDownloader downloader,
            a.a.a.q download,
            FetchListener holder,
            a.a.a.e_2 fetcher,
            String packId
    ) {
        this.owner = downloader;
        this.download = download;
        this.holder = holder;
        this.fetcher = fetcher;
        this.packId = packId;
    }

    @Override
    public final void a(final Object fn) {
        PackZipExtractListener extractListener = new PackZipExtractListener(
                owner,
                download,
                holder,
                fetcher,
                packId
        );
        owner.fetchListener = extractListener;
        fetcher.a(extractListener);
    }
}
