/*
 * Shows a pack's info screen from five string extras. The tray image URI is opened through the
 * content resolver and drawn beside the tray text at the size of the email icon. The website,
 * email, privacy policy and licence views each get a click listener, or are hidden when their
 * extra is empty. The extras are read by key, so the values the calling screen puts under each key
 * decide what each view opens.
 */
package com.example.stickers;

import app.stickers.ui.BackKeyActivity;
import app.stickers.ui.EmailClickListener;
import app.stickers.ui.UrlClickListener;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.io.FileNotFoundException;
import java.io.InputStream;

import pereira.animada.figurinhas.brasil.R;

public class StickerPackInfoActivity extends BackKeyActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sticker_pack_info);
        String trayImageUriString = getIntent().getStringExtra("sticker_pack_tray_icon");
        String websiteUri = getIntent().getStringExtra("sticker_pack_website");
        String emailId = getIntent().getStringExtra("sticker_pack_email");
        String privacyPolicyUri = getIntent().getStringExtra("sticker_pack_privacy_policy");
        String licenseAgreementUri = getIntent().getStringExtra("sticker_pack_license_agreement");
        TextView trayIconTextView = findViewById(R.id.tray_icon);
        try {
            // A missing tray file is only logged, and the rest of the screen is still set up.
            InputStream inputStream = getContentResolver().openInputStream(Uri.parse(trayImageUriString));
            BitmapDrawable trayDrawable = new BitmapDrawable(getResources(), inputStream);
            Drawable drawableLeft;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawableLeft = getDrawable(R.drawable.sticker_3rdparty_email);
            } else {
                drawableLeft = getResources().getDrawable(R.drawable.sticker_3rdparty_email);
            }
            // The bounds come from the email icon's intrinsic width and height, so the tray image
            // is drawn at that size whatever its own size is.
            trayDrawable.setBounds(new Rect(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight()));
            // Relative placement puts the image at the start edge, which is the left side in
            // left-to-right layouts.
            trayIconTextView.setCompoundDrawablesRelative(trayDrawable, null, null, null);
        } catch (FileNotFoundException e) {
            Log.e("StickerPackInfoActivity", "could not find the uri for the tray image:" + trayImageUriString);
        }

        setupLinkView(websiteUri, R.id.view_webpage);
        TextView sendEmailTextView = findViewById(R.id.send_email);
        // An empty or null email hides the view; otherwise EmailClickListener receives the
        // address.
        if (TextUtils.isEmpty(emailId)) {
            sendEmailTextView.setVisibility(View.GONE);
        } else {
            sendEmailTextView.setOnClickListener(new EmailClickListener(this, emailId));
        }
        setupLinkView(privacyPolicyUri, R.id.privacy_policy);
        setupLinkView(licenseAgreementUri, R.id.license_agreement);
    }

    /**
     * Hides the view when the value is null or empty; otherwise it attaches a UrlClickListener
     * carrying the string.
     */
    public final void setupLinkView(String strUri, int id) {
        TextView linkTextView = findViewById(id);
        if (TextUtils.isEmpty(strUri)) {
            linkTextView.setVisibility(View.GONE);
        } else {
            linkTextView.setOnClickListener(new UrlClickListener(this, strUri));
        }
    }
}
