/*
 * Fixed-link click handler: the URL given at construction is opened with a view intent on each
 * tap.
 */
package app.stickers.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the link in a browser.
 */
public final class UrlClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String url;

    public UrlClickListener(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        // Uri.parse does not check the text; any app that handles the scheme may open it, and with
        // none startActivity throws.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
