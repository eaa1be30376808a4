/*
 * Robolectric tests of the pack details screen and its info screen, each opened from the list
 * screen that startList has loaded. A nested provider, registered under WhatsApp's whitelist-check
 * authority, answers from the static ADDED set, so a test can switch a pack to added between
 * resumes. The tests check the header texts, the sticker grid's columns and previews, the add
 * button handing the pack to WhatsApp and storing it, the rate-dialog counter kept under
 * app_rate_us, and which links the info screen shows.
 */
package com.example.stickers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.stickers.ui.AppUtils;
import app.stickers.ui.StickerImageViewHolder;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pereira.animada.figurinhas.brasil.R;

public class DetailsScreenTest extends AppTestBase {
    /**
     * Static so that the provider instance Robolectric creates and the test methods see the same
     * set.
     */
    static final Set<String> ADDED = new HashSet<>();

    /** Plays WhatsApp's whitelist provider: the packs in ADDED are added. */
    public static class WhatsApp extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"result"});
            // The answer depends only on the identifier query parameter: 1 when that identifier is
            // in ADDED, otherwise 0.
            c.addRow(new Object[]{ADDED.contains(uri.getQueryParameter("identifier")) ? 1 : 0});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    StickerPackListActivity list;

    @Before
    public void setUp() {
        // Cleared before each test so that packs marked as added in an earlier test do not carry
        // over.
        ADDED.clear();
        // Registered before startList so that whitelist checks made while the list loads already
        // reach this provider.
        Robolectric.setupContentProvider(WhatsApp.class, "com.whatsapp.provider.sticker_whitelist_check");
        list = startList();
    }

    /** The details screen of the first animated pack ("Emoções do Dia"), opened from its row. */
    ActivityController<StickerPackDetailsActivity> open() {
        list.animatedFragment.recyclerView.G(0).b_3.performClick();
        // Builds the details activity from the intent that the row click started, then idles so
        // that work the screen posted on creation runs.
        ActivityController<StickerPackDetailsActivity> c = Robolectric.buildActivity(StickerPackDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    static StickerImageViewHolder cell(StickerPackDetailsActivity d, int i) {
        // The grid's view holder at adapter position i.
        return (StickerImageViewHolder) d.stickerListView.G(i);
    }

    @Test
    @Config(qualifiers = "w200dp-h400dp")
    public void showsThePackAndItsGridWithPreviewAndBackCloses() {
        View row = list.animatedFragment.recyclerView.G(0).b_3;
        row.findViewById(R.id.sticker_packs_list_item_image_list).performClick();
        // A tap on the row's image strip opens details with pack_id 5 for this pack.
        assertEquals(5, shadowOf(list).getNextStartedActivity().getIntExtra("pack_id", 0));
        list.staticFragment.recyclerView.G(0).b_3.findViewById(R.id.sticker).performClick();
        // A tap on a static sticker first shows a dialog, and dismissing it with the ignore button
        // still opens a details screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.ignore).performClick();
        assertTrue(shadowOf(list).getNextStartedActivity().getIntExtra("pack_id", 0) > 0);

        StickerPackDetailsActivity d = open().get();
        assertEquals("Emoções do Dia", ((TextView) d.findViewById(R.id.pack_name)).getText().toString());
        assertEquals("Casa das Figurinhas", ((TextView) d.findViewById(R.id.author)).getText().toString());
        assertEquals("150 instalações", d.packDownloadsText.getText().toString());
        // The sticker images load on worker threads, so the test waits until the first one is
        // drawn.
        waitUntil(() -> ((ImageView) d.findViewById(R.id.sticker)).getDrawable() != null);
        // 200 px list, 88 px cells: two columns, the third sticker on the second row.
        assertEquals(2, d.columnCount);
        // A second cell with a left edge above 0 sits in the second column; a third cell with a
        // top above 0 has wrapped to a new row.
        assertTrue(cell(d, 1).stickerView.getLeft() > 0 && cell(d, 2).stickerView.getTop() > 0);

        // A listed sticker opens the preview dialog; an unlisted one the enlarged preview, which a
        // tap or a scroll closes.
        Dialog before = ShadowDialog.getLatestDialog();
        cell(d, 1).stickerImage.performClick();
        assertNotSame(before, ShadowDialog.getLatestDialog());
        // Emptying the static sticker list makes every sticker unlisted, so the next tap takes the
        // enlarged-preview path.
        StickerPackListActivity.stickers.clear();
        View preview = d.findViewById(R.id.sticker_details_expanded_sticker);
        cell(d, 1).stickerImage.performClick();
        assertEquals(View.VISIBLE, preview.getVisibility());
        preview.performClick();
        assertEquals(View.INVISIBLE, preview.getVisibility());
        cell(d, 0).stickerImage.performClick();
        // Scrolling by a single pixel is enough to hide the preview.
        d.stickerListView.scrollTo(0, 1);
        assertEquals(View.INVISIBLE, preview.getVisibility());

        // The toolbar's navigation button is an ImageButton, and clicking it must finish the
        // screen.
        for (int i = 0; i < d.toolbar.getChildCount(); i++) {
            if (d.toolbar.getChildAt(i) instanceof ImageButton) d.toolbar.getChildAt(i).performClick();
        }
        assertTrue(d.isFinishing());
    }

    @Test
    public void addButtonHandsThePackToWhatsAppAndOnResumeItShowsAsAdded() {
        ActivityController<StickerPackDetailsActivity> c = open();
        StickerPackDetailsActivity d = c.get();
        d.addToWhatsAppButton.performClick();
        // Adding runs off the main thread, so the test waits until the pack has been stored.
        waitUntil(() -> !StickerContentProvider.getStickerPackList().isEmpty());
        Intent chooser = shadowOf(d).getNextStartedActivityForResult().intent;
        // The enable-pack request travels inside the chooser intent's EXTRA_INTENT.
        Intent add = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("emocoes-do-dia", add.getStringExtra("sticker_pack_id"));
        assertEquals("emocoes-do-dia", StickerContentProvider.getStickerPackList().get(0).identifier);

        ADDED.add("emocoes-do-dia");
        // The result is delivered only after the pack is marked added, so the later resume finds
        // it added; the result also counts one rate request.
        shadowOf(d).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        assertEquals(1, AppUtils.getInt(d, "app_rate_us"));
        // The resume triggers a new whitelist check, which now answers 1 and so swaps the add
        // button for the added text.
        c.pause().resume();
        waitUntil(() -> d.alreadyAddedText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, d.addToWhatsAppButton.getVisibility());
    }

    @Test
    public void rateDialogShowsFromTheThirdCountedCallAndItsButtonsRateOrReset() {
        StickerPackDetailsActivity d = open().get();
        Dialog before = ShadowDialog.getLatestDialog();
        // Starting from 0, three calls only raise the counter to 3 and show no dialog.
        for (int i = 0; i < 3; i++) d.showRateDialog(2);
        assertEquals(3, AppUtils.getInt(d, "app_rate_us"));
        assertSame(before, ShadowDialog.getLatestDialog());
        d.showRateDialog(2);
        Dialog rate = ShadowDialog.getLatestDialog();
        // The "later" button closes the dialog and resets the counter to 0.
        rate.findViewById(R.id.later).performClick();
        assertFalse(rate.isShowing());
        assertEquals(0, AppUtils.getInt(d, "app_rate_us"));

        // Presetting the counter to 3 makes the next call show the dialog at once.
        AppUtils.putInt(d, "app_rate_us", 3);
        d.showRateDialog(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.back_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Avaliação completa, Obrigado!", ShadowToast.getTextOfLatestToast());
        // 9999 marks the app as rated, and later calls then show no dialog.
        assertEquals(9999, AppUtils.getInt(d, "app_rate_us"));
        // Once rated, never asked again.
        before = ShadowDialog.getLatestDialog();
        d.showRateDialog(2);
        d.showRateDialog(2);
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void infoEntryOpensThePacksInfoWithItsTrayAndNonEmptyLinks() throws Exception {
        // The pack's tray, as installed in its folder.
        File dir = new File(StickerContentProvider.STICKERS_DIR, "emocoes-do-dia");
        dir.mkdirs();
        // The tray is copied into the pack's folder before the screen opens, so the info screen
        // can draw it.
        Files.copy(new File("stubs/backend-data/packs/emocoes-do-dia/tray.png").toPath(), new File(dir, "tray.png").toPath());
        StickerPackDetailsActivity d = open().get();
        assertEquals("Informações", d.toolbar.getMenu().findItem(R.id.action_info).getTitle());
        // performIdentifierAction returns true only when the menu item's action was handled.
        assertTrue(d.toolbar.getMenu().performIdentifierAction(R.id.action_info, 0));
        StickerPackInfoActivity a = Robolectric.buildActivity(StickerPackInfoActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();

        assertNotNull(((TextView) a.findViewById(R.id.tray_icon)).getCompoundDrawablesRelative()[0]);
        a.findViewById(R.id.view_webpage).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.stickers", shadowOf(a).getNextStartedActivity().getDataString());
        // The pack's email, privacy policy and license values are empty, so those entries are
        // hidden.
        assertEquals(View.GONE, a.findViewById(R.id.send_email).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.privacy_policy).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.license_agreement).getVisibility());
    }
}
