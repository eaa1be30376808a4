/*
 * Stores two packs, updates one and queries StickerContentProvider through the application's
 * ContentResolver. This checks that the metadata path lists every stored pack, that metadata/<id>
 * gives one row whose columns come from the stored pack, and that stickers/<id> gives one row per
 * sticker.
 */
package com.example.stickers;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import app.stickers.ui.StickerPack;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StickerProviderTest extends AppTestBase {

    static Cursor query(ContentResolver resolver, String path) {
        // The projection, selection, arguments and sort order are all null, so each query is
        // decided by its path alone.
        return resolver.query(Uri.parse("content://" + StickerContentProvider.AUTHORITY + "/" + path), null, null, null, null);
    }

    @Test
    public void answersWhatsAppFromTheStoredPacksAndTheirFolders() {
        InstallPackTest.store("gatos", true, 3);
        StickerPack stat = InstallPackTest.store("bom-dia", false, 2);
        stat.trayIcon = "4";
        // savePack is called again after the change, so the provider answers with the rewritten
        // entry rather than the first one.
        StickerContentProvider.savePack(stat);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        try (Cursor all = query(resolver, "metadata")) {
            assertEquals(2, all.getCount());
        }
        try (Cursor one = query(resolver, "metadata/bom-dia")) {
            assertEquals(1, one.getCount());
            one.moveToFirst();
            assertEquals("bom-dia", one.getString(one.getColumnIndexOrThrow("sticker_pack_identifier")));
            // Name, publisher and icon here are the values InstallPackTest.store gives the pack,
            // not values set in this test.
            assertEquals("Pack bom-dia", one.getString(one.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals("Pub", one.getString(one.getColumnIndexOrThrow("sticker_pack_publisher")));
            assertEquals("tray.png", one.getString(one.getColumnIndexOrThrow("sticker_pack_icon")));
            assertEquals("4", one.getString(one.getColumnIndexOrThrow("image_data_version")));
            // 0 because bom-dia was stored with animated set to false.
            assertEquals(0, one.getInt(one.getColumnIndexOrThrow("animated_sticker_pack")));
        }
        try (Cursor stickers = query(resolver, "stickers/gatos")) {
            assertEquals(3, stickers.getCount());
            stickers.moveToLast();
            // With three stickers stored, the last row's file is "2.webp".
            assertEquals("2.webp", stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name")));
            assertEquals("🙂", stickers.getString(stickers.getColumnIndexOrThrow("sticker_emoji")));
        }

    }
}
