/*
 * Opens a chooser of mail apps addressed to the stored email when the view is clicked. The
 * activity is used both to start the chooser and to read its prompt text from resources.
 */
package app.stickers.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.stickers.StickerPackInfoActivity;

import java.util.Objects;

import pereira.animada.figurinhas.brasil.R;

/**
 * Click listener for opening email client.
 */
public final class EmailClickListener implements View.OnClickListener {

    public final StickerPackInfoActivity activity;

    public final String email;

    public EmailClickListener(StickerPackInfoActivity activity, String str) {
        this.activity = activity;
        this.email = str;
    }

    @Override
    public final void onClick(View view) {
        // A null activity fails here with NullPointerException, before any intent is built.
        Objects.requireNonNull(activity);
        // The mailto URI carries the recipient that ACTION_SENDTO needs. EXTRA_EMAIL repeats the
        // address for apps that read the extra instead.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.info_send_email_to_prompt)));
    }
}
