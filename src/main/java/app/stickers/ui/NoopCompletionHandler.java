/*
 * Stateless singleton whose a method ignores its argument; reuse INSTANCE instead of allocating
 * new instances.
 */
package app.stickers.ui;

/**
 * Completion callback that does nothing.
 */
public final class NoopCompletionHandler implements a.a.b.m {
    public static final NoopCompletionHandler INSTANCE = new NoopCompletionHandler();

    @Override
    public final void a(final Object fn) {
    }
}
