/*
 * Builds a Play Store developer-page link from the text of the tapped view and starts a view
 * intent for it.
 */
package app.stickers.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * Opens the store page of the developer named by the tapped text.
 */
public final class DeveloperClickListener implements View.OnClickListener {
    public final Activity activity;

    public DeveloperClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The tapped view must be a TextView; any other view makes this cast throw.
        String developer = ((TextView) view).getText().toString();
        // Uri.encode escapes spaces and reserved characters, so a name such as My Studio becomes
        // id=My%20Studio.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + Uri.encode(developer))));
    }
}
