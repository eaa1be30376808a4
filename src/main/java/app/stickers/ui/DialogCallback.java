/*
 * Callback that reports one of two outcomes, success or failure, with no data.
 */
package app.stickers.ui;

public interface DialogCallback {

    void onSuccess();

    void onFailure();
}
