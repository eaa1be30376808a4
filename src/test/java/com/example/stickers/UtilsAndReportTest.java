/*
 * Tests how the app gets its utils archive: on start the list screen fetches and unpacks it until
 * the STICKER_UTILS folder exists, retrying after a failed answer. It also checks that unpacking
 * keeps entries inside that folder and deletes the zip, and that downloading a pack posts a
 * report. The backend stub's request and report lists show what the app sent.
 */
package com.example.stickers;

import static com.example.stickers.ListScreenTest.requestsTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.stickers.ui.StickerDownloader;
import app.stickers.ui.UtilsDownloadListener;

import backend.BackendStub;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pereira.animada.figurinhas.brasil.R;

public class UtilsAndReportTest extends AppTestBase {
    static final File UTILS_DIR = new File(APP_DIR, "STICKER_UTILS");

    @Test
    public void startDownloadsTheUtilsOnceAndAgainAfterAnError() throws Exception {
        File broken = Files.createTempDirectory("backend").toFile();
        // An empty temp folder has no utils folder, so the stub's get_utils handler fails while
        // listing it and answers 500; at least two requests show that the app asked again.
        BackendStub.start(broken);
        try {
            Robolectric.buildActivity(StickerPackListActivity.class).setup();
            waitUntil(() -> requestsTo("/v2/sticker/get_utils") >= 2);
            assertFalse(UTILS_DIR.exists());
        } finally {
            // Restored in finally so that a failure here does not leave later tests on the broken
            // folder.
            BackendStub.start();
        }
        // Once the default data folder is back, a later retry succeeds, the archive is unpacked
        // and then sticker_utils.zip is deleted.
        waitUntil(() -> new File(UTILS_DIR, "leia-me.txt").exists());
        assertTrue(new File(UTILS_DIR, "static_tray.png").exists());
        waitUntil(() -> !new File(APP_DIR, "sticker_utils.zip").exists());

        // With the folder there, a new start asks for nothing.
        BackendStub.requests().clear();
        startList();
        assertEquals(0, requestsTo("/v2/sticker/get_utils"));
    }

    @Test
    public void unpackingSkipsEntriesOutsideTheUtilsFolder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        APP_DIR.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(APP_DIR, "sticker_utils.zip")))) {
            // "../outside.txt" would resolve into APP_DIR itself if written as named; each entry
            // holds one byte.
            for (String name : new String[]{"ok.txt", "../outside.txt"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(1);
                zip.closeEntry();
            }
        }
        a.a.a.q request = new a.a.a.q("https://stickers.example/figurinhas/v2/sticker/get_utils", APP_DIR + "/sticker_utils.zip");

        new UtilsDownloadListener(request, context).v(new a.a.a.b(request.u, 100));

        assertTrue(new File(UTILS_DIR, "ok.txt").exists());
        // The escaping entry must not appear anywhere, while the entry inside the folder is
        // unpacked and the zip is still removed.
        assertFalse(new File(APP_DIR, "outside.txt").exists());
        assertFalse(new File(APP_DIR, "sticker_utils.zip").exists());
        assertTrue(StickerDownloader.utilsPresent());
    }

    @Test
    public void packDownloadSendsAReport() {
        StickerPackListActivity activity = startList();

        // Taps the add button in the first animated pack row, which starts a pack download.
        activity.animatedFragment.recyclerView.G(0).b_3.findViewById(R.id.add_button_on_list).performClick();

        waitUntil(() -> !BackendStub.reports().isEmpty());
        Map<String, String> report = BackendStub.reports().get(0);
        assertEquals("pack download", report.get("keyword"));
        // The stub parses the form from the query string and the body together, so fields sent in
        // either place show up here.
        assertTrue(report.get("data").startsWith("time: "));
    }
}
