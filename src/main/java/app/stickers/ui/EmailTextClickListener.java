/*
 * Reads the address from the given text view at tap time and offers a chooser of email apps with
 * that address filled in.
 */
package app.stickers.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import pereira.animada.figurinhas.brasil.R;

/**
 * Writes an email to the address shown in the text view.
 */
public final class EmailTextClickListener implements View.OnClickListener {
    public final TextView emailView;
    public final Activity activity;

    public EmailTextClickListener(TextView emailView, Activity activity) {
        this.emailView = emailView;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Read on each tap, so text changed after the listener was set is picked up.
        String email = emailView.getText().toString();
        // SENDTO with a mailto URI limits the choice to apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        // The address is also put in EXTRA_EMAIL for apps that take the recipient from the extras
        // rather than the URI.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.info_send_email_to_prompt)));
    }
}
