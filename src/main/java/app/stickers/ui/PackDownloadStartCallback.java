package app.stickers.ui;

/**
 * When the start callback runs, it builds the zip-extract listener, stores it as the owner's
 * fetchListener and registers it with the fetcher.
 */
public final class PackDownloadStartCallback implements a.a.b.m {
    public final StickerDownloader owner;
    public final a.a.a.q download;
    public final FetchListener holder;
    public final a.a.a.e_2 listener;
    public final String packId;

    public PackDownloadStartCallback(
            StickerDownloader stickerFileUtils,
            a.a.a.q download,
            FetchListener holder,
            a.a.a.e_2 listener,
            String packId
    ) {
        this.owner = stickerFileUtils;
        this.download = download;
        this.holder = holder;
        this.listener = listener;
        this.packId = packId;
    }

    @Override
    public final void a(final Object fn) {
        // The argument is cast to a.a.a.q, but the q passed to the constructor is the one used for
        // matching.
        a.a.a.q downloadItem = (a.a.a.q) fn;
        PackZipExtractListener extractListener = new PackZipExtractListener(
                owner,
                download,
                holder,
                listener,
                packId
        );
        owner.fetchListener = extractListener;
        listener.a(extractListener);
    }
}
