/*
 * Tests the single-sticker flows of the sticker list screen under Robolectric: opening a sticker's
 * preview dialog, installing one sticker into a favourites pack, moving on to a new favourites
 * pack when the existing ones are full, and telling favourites packs apart by identifier. The
 * tests read the static sticker list on StickerPackListActivity and the packs stored by
 * StickerContentProvider. They rely on AppTestBase's startList and waitUntil, and on
 * InstallPackTest helpers that store packs, count ads and answer the activity started for a
 * result. Installed files are checked on disk under STICKERS_DIR and compared byte for byte with
 * the stub backend's data folder.
 */
package com.example.stickers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.stickers.ui.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pereira.animada.figurinhas.brasil.R;

public class SingleStickerTest extends AppTestBase {
    static final String DIR = StickerContentProvider.STICKERS_DIR;
    /**
     * The animated favourites pack is expected to hold these two files next to installed stickers;
     * the static pack's counterparts appear spelled out in the third test.
     */
    static final String A31 = "31_animated_transparent.webp", A32 = "32_animated_transparent.webp";

    /**
     * Casts whatever the static fragment's recyclerView gives for position i, so a holder of
     * another type fails here with ClassCastException.
     */
    static StickerListAdapter.StickerViewHolder cell(StickerPackListActivity a, int i) {
        return (StickerListAdapter.StickerViewHolder) a.staticFragment.recyclerView.G(i);
    }

    /**
     * Keeps the pack's own order, because the assertions compare ordered lists and the order of
     * stickers is part of what is tested.
     */
    static List<String> names(StickerPack pack) {
        List<String> names = new ArrayList<>();
        pack.stickers.forEach(s -> names.add(s.fileName));
        return names;
    }

    /**
     * Fails with ClassCastException if the view is not a TextView, or with NullPointerException if
     * the dialog has no view with that id.
     */
    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void tappingAStickerOpensItsPreviewWithInstallAndPackButtons() {
        StickerPackListActivity activity = startList();
        Sticker sticker = StickerPackListActivity.stickers.get(0);
        cell(activity, 0).stickerImage.performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        // The expected size is formatted with the same Formatter call and the activity's context,
        // so units and locale match whatever the dialog shows; the downloads field shows
        // imageVersion.
        assertEquals(Formatter.formatShortFileSize(activity, sticker.size), text(preview, R.id.sticker_pack_filesize));
        assertEquals(String.valueOf(sticker.imageVersion), text(preview, R.id.sticker_pack_downloads));
        // The preview image loads asynchronously; the loading indicator is checked only once a
        // drawable is set.
        waitUntil(() -> ((ImageView) preview.findViewById(R.id.sticker)).getDrawable() != null);
        assertEquals(View.GONE, preview.findViewById(R.id.loading).getVisibility());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.install_whatsapp).getVisibility());

        // Dismissing the preview also opens the details screen for the sticker's pack, whose
        // identifier is the sticker's trayFile.
        preview.findViewById(R.id.ignore).performClick();
        assertFalse(preview.isShowing());
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerPackDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(sticker.trayFile, details.<StickerPack>getParcelableExtra("sticker_pack").identifier);

        // Once a sticker counts as loaded, its preview hides the install button and a toast says
        // it is already added.
        sticker.isLoaded = true;
        cell(activity, 0).stickerImage.performClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.install_whatsapp).getVisibility());
        assertEquals("Figurinha já adicionada", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installingOneStickerFillsTheFavouritesPackAndHandsItToWhatsApp() throws Exception {
        StickerPackListActivity activity = startList();
        InstallPackTest.countAds(activity);
        Sticker first = StickerPackListActivity.stickers.get(0);
        cell(activity, 0).installButton.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The download runs off the main thread and is done when the activity for result starts,
        // by which time the progress dialog has closed at 100%.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertFalse(progress.isShowing());
        assertEquals("100%", text(progress, R.id.progress));

        String id = "0-PACK_ANIMATED_BEST";
        // The first install into a pack that holds only the two transparent files gets prefix 30;
        // for example, index 201 with tray "coracoes-romanticos" gives
        // "30-201-coracoes-romanticos.webp".
        String name1 = "30-" + first.stickerIndex + "-" + first.trayFile + ".webp";
        // Compared as sets because File.list gives no order; the folder must hold exactly the new
        // sticker, both transparent files and the tray image.
        assertEquals(Set.of(name1, A31, A32, "animated_tray.png"), new HashSet<>(Arrays.asList(new File(DIR + id).list())));
        assertArrayEquals(Files.readAllBytes(new File("stubs/backend-data/packs/" + first.trayFile + "/" + first.fileName).toPath()),
                Files.readAllBytes(new File(DIR + id + "/" + name1).toPath()));
        StickerPack stored = StickerContentProvider.getStickerPackList().get(0);
        assertEquals(id, stored.identifier);
        assertEquals(List.of(name1, A31, A32), names(stored));
        // trayIcon is the value the provider reports as image_data_version (see
        // StickerProviderTest); here it is 2 after one install and 3 after the next.
        assertEquals("2", stored.trayIcon);
        assertTrue(first.isLoaded);
        // The intent started for a result wraps the real request in EXTRA_INTENT, and that request
        // names the favourites pack.
        Intent enable = shadowOf(activity).peekNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(id, enable.getStringExtra("sticker_pack_id"));
        // Answering RESULT_OK marks the row as added; this first install shows exactly one ad.
        InstallPackTest.answer(activity, Activity.RESULT_OK, null);
        assertEquals("ADICIONADO", cell(activity, 0).addButtonText.getText().toString());
        assertEquals(1, InstallPackTest.adsShown);

        // The second, from the preview dialog, goes first into the same pack; 4 stickers: no interstitial.
        Sticker second = StickerPackListActivity.stickers.get(1);
        cell(activity, 1).stickerImage.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.install_whatsapp).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        stored = StickerContentProvider.getStickerPackList().get(0);
        // This second install into a pack of three gets prefix 29 and is listed ahead of the
        // earlier sticker.
        assertEquals(List.of("29-" + second.stickerIndex + "-" + second.trayFile + ".webp", name1, A31, A32), names(stored));
        assertEquals("3", stored.trayIcon);
        InstallPackTest.answer(activity, Activity.RESULT_OK, null);
        assertEquals(1, InstallPackTest.adsShown);
    }

    @Test
    public void aStickerGoesIntoANewFavouritesPackWhenThoseOfItsKindAreFull() {
        StickerPackListActivity activity = startList();
        // The static favourites pack is stored with 30 stickers, and the only animated one is of
        // the wrong kind for this static sticker, so the install has to open a new pack.
        InstallPackTest.store("0-PACK_STATIC_BEST", false, 30);
        InstallPackTest.store("0-PACK_ANIMATED_BEST", true, 2);
        Sticker sticker = new Sticker(201, 61, "01.webp", List.of("🙂"), 10);
        sticker.trayFile = "coracoes-romanticos";
        List<StickerPack> ready = new ArrayList<>();
        // downloadPack hands the finished pack to the callback from another thread, so the test
        // waits on the list's size.
        StickerPackHelper.downloadPack(activity, sticker, ready::add);
        waitUntil(() -> ready.size() == 1);
        // The number before the dash goes from 0 to 1 for the new pack, which also gets the static
        // transparent files and static_tray.png.
        assertEquals("1-PACK_STATIC_BEST", ready.get(0).identifier);
        assertEquals(List.of("30-201-coracoes-romanticos.webp", "31_static_transparent.webp", "32_static_transparent.webp"),
                names(ready.get(0)));
        assertTrue(new File(DIR + "1-PACK_STATIC_BEST/static_tray.png").exists());

        // A sticker whose file is gone leaves the pack when the next one goes in.
        new File(DIR + "1-PACK_STATIC_BEST/31_static_transparent.webp").delete();
        Sticker next = new Sticker(202, 33, "02.webp", List.of("🙂"), 10);
        next.trayFile = "coracoes-romanticos";
        StickerPackHelper.downloadPack(activity, next, ready::add);
        waitUntil(() -> ready.size() == 2);
        // The deleted 31_static_transparent.webp is dropped, and the new sticker goes ahead of the
        // older one.
        assertEquals(List.of("30-202-coracoes-romanticos.webp", "30-201-coracoes-romanticos.webp", "32_static_transparent.webp"),
                names(ready.get(1)));
    }

    @Test
    public void favouritesPacksAreKnownByTheNameAfterTheFirstDash() {
        StickerPack animated = InstallPackTest.store("0-PACK_ANIMATED_BEST", true, 3);
        StickerPack stat = InstallPackTest.store("1-PACK_STATIC_BEST", false, 2);
        StickerPack wrongKind = InstallPackTest.store("2-PACK_STATIC_BEST", true, 4);
        StickerPack other = InstallPackTest.store("gatos-animados", true, 5);
        StickerPack noPrefix = InstallPackTest.store("PACK_ANIMATED_BEST", true, 6);
        // These packs are stored straight into the provider, and reloadPacks runs before the
        // helper is asked about them.
        StickerPackHelper.reloadPacks();
        assertEquals(9, StickerPackHelper.countBestStickers());
        assertTrue(StickerPackHelper.isBestPack(animated));
        assertTrue(StickerPackHelper.isBestPack(stat));
        // The name says static but the pack was stored as animated, so the kind has to match the
        // name as well.
        assertFalse(StickerPackHelper.isBestPack(wrongKind));
        assertFalse(StickerPackHelper.isBestPack(other));
        assertFalse(StickerPackHelper.isBestPack(noPrefix));
    }
}
