/*
 * Robolectric tests for installing packs from the list screen. They cover the download and
 * extraction into STICKERS_DIR, registration through StickerContentProvider, the enable request
 * sent to WhatsApp, and the labels, dialogs, interstitials and error reports that follow
 * WhatsApp's answer. Helpers store packs directly through savePack, replay WhatsApp's answer
 * through Robolectric's activity-result support, and collect only the dialogs shown after a given
 * point. A nested StickerContentProvider subclass plays WhatsApp's whitelist check. resetState
 * runs after AppTestBase's reset, because JUnit runs a superclass's @Before methods first.
 */
package com.example.stickers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import app.stickers.ui.*;

import backend.BackendStub;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.*;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import pereira.animada.figurinhas.brasil.R;

public class InstallPackTest extends AppTestBase {
    static final String DIR = StickerContentProvider.STICKERS_DIR;
    static int adsShown;

    @Before
    public void resetState() {
        // These static flags and the whitelist set outlive a single test, so they are reset before
        // each one.
        StickerDownloader.packReady[0] = false;
        StickerDownloader.trayReady[0] = false;
        WhatsAppWhitelist.added.clear();
    }

    static StickerPackViewHolder row(StickerPackListActivity a, int i) {
        // The view holder at position i in the animated packs list.
        return (StickerPackViewHolder) a.animatedFragment.recyclerView.G(i);
    }

    static String label(StickerPackListActivity a, int i) {
        return row(a, i).addButtonText.getText().toString();
    }

    /** Counts the interstitials the list screen shows from now on. */
    static void countAds(StickerPackListActivity a) {
        // Waits until the screen holds an ad object, then swaps in an anonymous subclass whose
        // overridden method only increments adsShown.
        waitUntil(() -> a.interstitialAd != null);
        adsShown = 0;
        a.interstitialAd = new a.f.b.d.a.a0.a_2() {
            public void e(Activity activity) {
                adsShown++;
            }
        };
    }

    /** A stored pack with n stickers, as the provider keeps it. */
    static StickerPack store(String id, boolean animated, int n) {
        // Each sticker file is named by its index, from 0.webp to (n-1).webp, with one emoji.
        // Because savePack replaces a pack with the same identifier, calling this again with the
        // same id overwrites that pack.
        StickerPack pack = new StickerPack(id, "Pack " + id, "Pub", "tray.png", "", "", "", "", "1", true, animated, 0, "", 0, 0, false);
        List<Sticker> stickers = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            stickers.add(new Sticker(i + ".webp", List.of("🙂")));
        }
        pack.setStickers(stickers);
        StickerContentProvider.savePack(pack);
        return pack;
    }

    /** Plays WhatsApp: answers the enable-pack request of the list screen; returns the dialogs shown. */
    static List<Dialog> answer(StickerPackListActivity a, int code, Intent data) {
        // The dialog count is recorded before replying, so the sublist returned holds only the
        // dialogs the reply caused.
        int before = ShadowDialog.getShownDialogs().size();
        // This consumes the pending for-result intent, so each call needs a request that was
        // started and not yet taken.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, code, data);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getShownDialogs().subList(before, ShadowDialog.getShownDialogs().size());
    }

    static boolean shows(List<Dialog> dialogs, int viewId) {
        // A dialog counts only if it is still showing and contains the given view.
        return dialogs.stream().anyMatch(d -> d.isShowing() && d.findViewById(viewId) != null);
    }

    @Test
    public void installButtonDownloadsThePackRegistersItAndHandsItToWhatsApp() throws Exception {
        StickerPackListActivity activity = startList();
        StickerPack pack = StickerPackListActivity.packs.get(0);
        row(activity, 0).addButton.performClick();

        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The progress dialog's size text is formatted from the pack's lastUpdated value.
        assertEquals(Formatter.formatShortFileSize(activity, pack.lastUpdated),
                ((TextView) progress.findViewById(R.id.size)).getText().toString());
        // Peeking leaves the request pending, so the later answer call can still take it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertFalse(progress.isShowing());
        assertEquals("100%", ((TextView) progress.findViewById(R.id.progress)).getText().toString());
        // After extraction the folder holds only the three stickers and the tray; the downloaded
        // archive is not kept.
        assertEquals(Set.of("01.webp", "02.webp", "03.webp", "tray.png"),
                new HashSet<>(Arrays.asList(new File(DIR + pack.identifier).list())));
        assertEquals(pack.identifier, StickerContentProvider.getStickerPackList().get(0).identifier);

        // WhatsApp reads the request and the pack through the authority it names.
        Intent enable = shadowOf(activity).peekNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", enable.getAction());
        assertEquals(pack.identifier, enable.getStringExtra("sticker_pack_id"));
        assertEquals(pack.name, enable.getStringExtra("sticker_pack_name"));
        // The asset URI is built the way WhatsApp would build it, from the authority extra, so
        // reading it goes through openAssetFile.
        Uri tray = Uri.parse("content://" + enable.getStringExtra("sticker_pack_authority")
                + "/stickers_asset/" + pack.identifier + "/tray.png");
        assertArrayEquals(Files.readAllBytes(new File("stubs/backend-data/packs/" + pack.identifier + "/tray.png").toPath()),
                activity.getContentResolver().openInputStream(tray).readAllBytes());

        assertEquals("INSTALAR", label(activity, 0));
        answer(activity, Activity.RESULT_OK, null);
        assertEquals("ADICIONADO", label(activity, 0));

        // A pack already on disk goes to WhatsApp without a new download.
        BackendStub.requests().clear();
        row(activity, 0).addButton.performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(BackendStub.requests().stream().noneMatch(r -> r.contains("/v2/pack/get/")));
    }

    @Test
    public void failedDownloadClosesTheDialogRegistersNothingAndReports() {
        StickerPackListActivity activity = startList();
        StickerPack missing = new StickerPack("no-such-pack", "Nada", "Pub", "tray.png", "", "", "", "", "1", true, true, 0, "", 10, 99, false);
        missing.setStickers(new ArrayList<>(List.of(new Sticker("01.webp", List.of("🙂")))));
        // The first row is replaced with a pack the backend does not have, and the lists are
        // refreshed to show it.
        StickerPackListActivity.packs.set(0, missing);
        activity.refreshPackLists();
        row(activity, 0).addButton.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // Both conditions are awaited, because the dialog closes and the report is sent on
        // separate paths.
        waitUntil(() -> !progress.isShowing() && BackendStub.reports().stream().anyMatch(r -> r.get("keyword").equals("error pack download")));
        assertTrue(StickerContentProvider.getStickerPackList().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // Nothing of it is kept, so a second tap downloads it again instead of handing it to WhatsApp.
        assertFalse(new File(DIR + "no-such-pack").exists());
        row(activity, 0).addButton.performClick();
        // Two requests in all: one from the first tap and one from the retry, since nothing from
        // the failed download was kept.
        waitUntil(() -> BackendStub.requests().stream().filter(r -> r.contains("/v2/pack/get/no-such-pack")).count() == 2);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void extractionSkipsEntriesOutsideThePackFolder() throws Exception {
        File dir = new File(DIR + "p1");
        // The sibling folder shares the prefix "p1", so an entry like "../p1x/a.webp" would pass a
        // plain string-prefix check; this test needs it skipped all the same.
        new File(DIR + "p1x").mkdirs();
        dir.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "pack.zip")))) {
            // One entry climbs into the sibling folder, one stays inside the pack folder, and one
            // climbs into STICKERS_DIR itself.
            for (String name : List.of("../p1x/a.webp", "01.webp", "../b.webp")) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.getBytes());
            }
        }
        boolean[] done = {false};
        // Only onLoadingChanged records anything; the test reads that value as its "done" signal.
        FetchListener holder = new FetchListener() {
            public void onFinished() {}
            public void onProgress(int progress) {}
            public void onFetcherReady(a.a.a.e_2 fetcher) {}
            public void onLoadingChanged(boolean ready) {
                done[0] = ready;
            }
        };
        a.a.a.q request = new a.a.a.q("https://stickers.example/x", dir + "/pack.zip");
        // The extraction listener runs directly on a request that points at the zip just written,
        // so no download takes place.
        new PackZipExtractListener(null, request, holder, null, "p1").v(new a.a.a.b(request.u, 100));
        assertTrue(done[0]);
        // Only the entry inside the folder is written, and the archive itself is gone afterwards.
        assertArrayEquals(new String[]{"01.webp"}, dir.list());
        assertFalse(new File(DIR + "p1x/a.webp").exists());
        assertFalse(new File(DIR + "b.webp").exists());
    }

    /** Sends the pack to WhatsApp as the list's install handler does, and answers as WhatsApp. */
    static List<Dialog> resultOf(StickerPackListActivity a, StickerPack pack, int code, Intent data) {
        // Goes through the same addStickerPack call the list uses, so answer finds the pending
        // request.
        a.addStickerPack(pack.identifier, pack.name, new InstallPackHandler(a, pack, 2));
        return answer(a, code, data);
    }

    @Test
    public void addedResultMarksThePackAndShowsRatingOfferAndInterstitialByTheCounts() {
        StickerPackListActivity activity = startList();
        StickerPack pack = StickerPackListActivity.packs.get(1);
        countAds(activity);
        // With 10 stored packs and the counter at 3, an added result shows both the rate dialog
        // and the purchase offer, and no interstitial.
        for (int i = 0; i < 10; i++) {
            store("p" + i, true, 3);
        }
        AppUtils.putInt(activity, "app_rate_us", 3);
        List<Dialog> shown = resultOf(activity, pack, Activity.RESULT_OK, null);
        assertTrue(shows(shown, R.id.later) && shows(shown, R.id.purchase));
        assertEquals(0, adsShown);
        assertEquals("ADICIONADO", label(activity, 1));

        // 11 packs, rated: no dialog, an odd count shows the interstitial.
        store("p10", true, 3);
        AppUtils.putInt(activity, "app_rate_us", 9999);
        assertTrue(resultOf(activity, pack, Activity.RESULT_OK, null).isEmpty());
        assertEquals(1, adsShown);

        // 15 stickers in the favourites packs bring the offer; two asks are not enough to rate.
        store("0-PACK_STATIC_BEST", false, 15);
        AppUtils.putInt(activity, "app_rate_us", 2);
        shown = resultOf(activity, pack, Activity.RESULT_OK, null);
        assertTrue(!shows(shown, R.id.later) && shows(shown, R.id.purchase));
        assertEquals(1, adsShown);
    }

    @Test
    public void notAddedResultReportsAndAsksToInstallOrUpdateWhatsApp() {
        StickerPackListActivity activity = startList();
        StickerPack pack = StickerPackListActivity.packs.get(0);
        countAds(activity);
        // A cancel with no data and no WhatsApp package installed shows the install prompt and an
        // interstitial, and sends an error report naming the pack.
        assertTrue(shows(resultOf(activity, pack, Activity.RESULT_CANCELED, null), R.id.install_whatsapp));
        assertEquals(1, adsShown);
        waitUntil(() -> BackendStub.reports().stream().anyMatch(r -> r.get("keyword").equals("error install pack")
                && r.get("data").equals("pack id: " + pack.identifier)));

        // A cancel that carries validation_error shows no dialog.
        Intent invalid = new Intent().putExtra("validation_error", "bad");
        assertTrue(resultOf(activity, pack, Activity.RESULT_CANCELED, invalid).isEmpty());

        // Once com.whatsapp is installed, the same cancel asks the user to update it instead of
        // installing it.
        shadowOf(activity.getPackageManager()).addPackage("com.whatsapp");
        resultOf(activity, pack, Activity.RESULT_CANCELED, null);
        assertEquals(activity.getText(R.string.add_pack_fail_prompt_update_whatsapp),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** WhatsApp's whitelist provider (only its query matters): added when the id is in {@link #added}. */
    public static class WhatsAppWhitelist extends StickerContentProvider {
        /**
         * Static so that the provider instance and the test method share it; resetState clears it.
         */
        static final Set<String> added = new HashSet<>();

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
            boolean ours = StickerContentProvider.AUTHORITY.equals(uri.getQueryParameter("authority"));
            // 1 only when the authority parameter is this app's, the path is /is_whitelisted and
            // the identifier has been added; every other query gets 0.
            cursor.addRow(new Object[]{ours && uri.getPath().equals("/is_whitelisted")
                    && added.contains(uri.getQueryParameter("identifier")) ? 1 : 0});
            return cursor;
        }
    }

    @Test
    public void packsWhatsAppListsAsAddedShowAsAddedInListAndDetails() {
        // Registered only under the business app's authority, so asking about "com.whatsapp" alone
        // returns false, while the check without a package returns true.
        Robolectric.setupContentProvider(WhatsAppWhitelist.class, "com.whatsapp.w4b.provider.sticker_whitelist_check");
        WhatsAppWhitelist.added.add("emocoes-do-dia");
        store("emocoes-do-dia", true, 3);
        // Both packs are stored, but only the first is whitelisted, so the rows must show
        // different labels.
        store("cachorros-felizes", true, 3);
        StickerPackListActivity activity = startList();
        assertFalse(AppUtils.isWhitelisted(activity, "emocoes-do-dia", "com.whatsapp"));
        assertTrue(AppUtils.isWhitelisted(activity, "emocoes-do-dia"));
        assertEquals("ADICIONADO", label(activity, 0));
        assertEquals("INSTALAR", label(activity, 1));

        row(activity, 0).stickerImagesLayout.performClick();
        StickerPackDetailsActivity details = Robolectric.buildActivity(StickerPackDetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The details screen makes its own whitelist check through the same provider, so it must
        // also show the pack as added.
        waitUntil(() -> details.addToWhatsAppButton.getVisibility() == View.GONE
                && details.alreadyAddedText.getVisibility() == View.VISIBLE);
    }
}
