package app.stickers.ui;

/**
 * Completion callback that casts its argument to a.a.a.d and then does nothing else.
 */
public final class NoopCompletionHandler implements a.a.b.m {
    public static final NoopCompletionHandler INSTANCE = new NoopCompletionHandler();

    @Override
    public final void a(final Object fn) {
        a.a.a.d error = (a.a.a.d) fn;

        String stickersDir = StickerDownloader.utilsDir;
    }
}
