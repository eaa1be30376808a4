package app.stickers.ui;

import com.example.stickers.AppOpenManager;

/**
 * Shared implementation of AppOpenManager.OpenAdCallback.
 */
public final class DefaultAppOpenListener implements AppOpenManager.OpenAdCallback {

    // Singleton instance
    public static final DefaultAppOpenListener INSTANCE = new DefaultAppOpenListener();
}
