/*
 * Share entry of the list screen's settings sheet: builds a plain-text send intent carrying this
 * app's Play Store link and shows the system chooser titled "Compartilhar".
 */
package app.stickers.ui;

import android.content.Intent;
import android.view.View;

import com.example.stickers.StickerPackListActivity;

/**
 * Closes the settings sheet and shares the app's store link.
 */
public final class ShareAppClickListener implements View.OnClickListener {
    public final StickerPackListActivity activity;

    public ShareAppClickListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.settingsBottomSheet.cancel();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Built from the running package name, so the link follows whatever id the app is
        // installed under.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser shows the app picker on every share instead of going to a remembered
        // default.
        activity.startActivity(Intent.createChooser(intent, "Compartilhar"));
    }
}
