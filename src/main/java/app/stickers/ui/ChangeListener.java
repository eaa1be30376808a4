package app.stickers.ui;

/**
 * Listener notified with a boolean state.
 */
public interface ChangeListener {

    /**
     * Receives a single boolean state value.
     */
    void onChanged(boolean granted);
}
