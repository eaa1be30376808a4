package app.stickers.core;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.example.stickers.StickerPackListActivity;

/**
 * Closes the settings sheet and opens the system's settings page of this app, where its data and
 * permissions are managed.
 */
public final class UserPrivacyClickListener implements View.OnClickListener {
    public final StickerPackListActivity activity;

    public UserPrivacyClickListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.settingsBottomSheet.cancel();
        // The "package" URI names this app, so the settings page that opens belongs to this app
        // and is not the list of all apps.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
