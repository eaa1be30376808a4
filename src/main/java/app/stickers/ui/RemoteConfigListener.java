package app.stickers.ui;

/**
 * Answer of a ServerRequest: the response text, or the error.
 */
public interface RemoteConfigListener {
    void onResponse(String response);

    /**
     * Called on the main thread, as onResponse is, by ServerRequest.
     */
    void onError(a.c.c.u error);
}
