package com.example.stickers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

import pereira.animada.figurinhas.brasil.R;

public class InfoScreenTest extends AppTestBase {

    static StickerPackInfoActivity open(String tray, String web, String email, String privacy, String license) {
        Intent intent = new Intent().putExtra("sticker_pack_tray_icon", tray).putExtra("sticker_pack_website", web)
                .putExtra("sticker_pack_email", email).putExtra("sticker_pack_privacy_policy", privacy)
                .putExtra("sticker_pack_license_agreement", license);
        return Robolectric.buildActivity(StickerPackInfoActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheTrayAndOpensEachLinkAndHidesEmptyOnes() {
        String tray = Uri.fromFile(new File("stubs/backend-data/packs/emocoes-do-dia/tray.png").getAbsoluteFile()).toString();
        StickerPackInfoActivity a = open(tray, "https://site.example", "a@b.example", "", "https://license.example");
        assertNotNull(((TextView) a.findViewById(R.id.tray_icon)).getCompoundDrawablesRelative()[0]);

        a.findViewById(R.id.view_webpage).performClick();
        assertEquals(Uri.parse("https://site.example"), shadowOf(a).getNextStartedActivity().getData());
        a.findViewById(R.id.license_agreement).performClick();
        assertEquals(Uri.parse("https://license.example"), shadowOf(a).getNextStartedActivity().getData());
        a.findViewById(R.id.send_email).performClick();
        Intent mail = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("a@b.example", mail.getData().getSchemeSpecificPart());
        assertEquals(View.GONE, a.findViewById(R.id.privacy_policy).getVisibility());

        // A tray file that is not there leaves no icon; the empty rows are hidden all the same.
        a = open(Uri.fromFile(new File(APP_DIR, "none.png")).toString(), null, "", "https://p.example", null);
        assertNull(((TextView) a.findViewById(R.id.tray_icon)).getCompoundDrawablesRelative()[0]);
        for (int id : new int[]{R.id.view_webpage, R.id.send_email, R.id.license_agreement}) {
            assertEquals(View.GONE, a.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, a.findViewById(R.id.privacy_policy).getVisibility());
    }
}
