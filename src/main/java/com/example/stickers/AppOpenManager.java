package com.example.stickers;

/**
 * App-open ads: only the callback type that DefaultAppOpenListener implements.
 */
public class AppOpenManager {

    /**
     * Declares no methods, so implementing it only marks a type.
     */
    public interface OpenAdCallback {
    }
}
