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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.stickers.ui.StickerImageViewHolder;
import backend.BackendStub;

import java.io.File;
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
    static final Set<String> ADDED = new HashSet<>();

    /** Plays WhatsApp's whitelist provider: the packs in ADDED are added. */
    public static class WhatsApp extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"result"});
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
        ADDED.clear();
        Robolectric.setupContentProvider(WhatsApp.class, "com.whatsapp.provider.sticker_whitelist_check");
        list = startList();
    }

    ActivityController<StickerPackDetailsActivity> open(Intent intent) {
        ActivityController<StickerPackDetailsActivity> c = Robolectric.buildActivity(StickerPackDetailsActivity.class, intent).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return c;
    }

    static StickerImageViewHolder cell(StickerPackDetailsActivity d, int i) {
        return (StickerImageViewHolder) d.stickerListView.G(i);
    }

    @Test
    @Config(qualifiers = "w200dp-h400dp")
    public void packRowPreviewsAndPreviewDialogOpenTheDetailsScreen() {
        View row = list.animatedFragment.recyclerView.G(0).b_3;
        row.performClick();
        Intent fromRow = shadowOf(list).getNextStartedActivity();
        row.findViewById(R.id.sticker_packs_list_item_image_list).performClick();
        assertEquals(5, shadowOf(list).getNextStartedActivity().getIntExtra("pack_id", 0));
        list.staticFragment.recyclerView.G(0).b_3.findViewById(R.id.sticker).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ignore).performClick();
        Intent fromDialog = shadowOf(list).getNextStartedActivity();
        assertEquals(StickerPackDetailsActivity.class.getName(), fromDialog.getComponent().getClassName());
        assertTrue(fromDialog.getIntExtra("pack_id", 0) > 0);

        StickerPackDetailsActivity d = open(fromRow).get();
        assertEquals("Emoções do Dia", ((TextView) d.findViewById(R.id.pack_name)).getText().toString());
        assertEquals("Casa das Figurinhas", ((TextView) d.findViewById(R.id.author)).getText().toString());
        assertEquals("150 instalações", d.packDownloadsText.getText().toString());
        assertFalse(d.packSizeText.getText().toString().isEmpty());
        waitUntil(() -> ((android.widget.ImageView) d.findViewById(R.id.sticker)).getDrawable() != null);
        assertTrue(BackendStub.requests().contains("GET /figurinhas/pack/sticker/emocoes-do-dia/tray.png"));
        // 200 px list, 88 px cells: two columns, the third sticker on the second row.
        assertEquals(2, d.columnCount);
        assertTrue(cell(d, 1).stickerView.getLeft() > 0 && cell(d, 2).stickerView.getTop() > 0);

        // A listed sticker opens the preview dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        cell(d, 1).stickerImage.performClick();
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.sticker_pack_downloads));

        // Unlisted: the enlarged preview over it; a tap, or a scroll, closes it.
        StickerPackListActivity.stickers.clear();
        View preview = d.findViewById(R.id.sticker_details_expanded_sticker);
        cell(d, 1).stickerImage.performClick();
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(View.INVISIBLE, cell(d, 1).stickerView.getVisibility());
        preview.performClick();
        assertEquals(View.INVISIBLE, preview.getVisibility());
        assertEquals(View.VISIBLE, cell(d, 1).stickerView.getVisibility());
        cell(d, 0).stickerImage.performClick();
        assertEquals(View.VISIBLE, preview.getVisibility());
        d.stickerListView.scrollTo(0, 1);
        assertEquals(View.INVISIBLE, preview.getVisibility());

        ViewGroup toolbar = d.toolbar;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(d.isFinishing());
    }

    @Test
    public void addButtonHandsThePackToWhatsAppAndOnResumeItShowsAsAdded() {
        list.animatedFragment.recyclerView.G(0).b_3.performClick();
        ActivityController<StickerPackDetailsActivity> c = open(shadowOf(list).getNextStartedActivity());
        StickerPackDetailsActivity d = c.get();
        d.addToWhatsAppButton.performClick();
        waitUntil(() -> shadowOf(d).peekNextStartedActivityForResult() != null);
        Intent chooser = shadowOf(d).getNextStartedActivityForResult().intent;
        Intent add = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.getAction());
        assertEquals("emocoes-do-dia", add.getStringExtra("sticker_pack_id"));
        assertEquals("emocoes-do-dia", StickerContentProvider.getStickerPackList().get(0).identifier);
        assertTrue(new File(StickerContentProvider.STICKERS_DIR, "emocoes-do-dia/tray.png").exists());

        ADDED.add("emocoes-do-dia");
        shadowOf(d).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        assertEquals(1, f.o.b0.a_2.v(d, "app_rate_us"));
        c.pause().resume();
        waitUntil(() -> d.alreadyAddedText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, d.addToWhatsAppButton.getVisibility());
    }

    @Test
    public void rateDialogShowsFromTheThirdCountedCallAndItsButtonsRateOrReset() {
        list.animatedFragment.recyclerView.G(0).b_3.performClick();
        StickerPackDetailsActivity d = open(shadowOf(list).getNextStartedActivity()).get();
        Dialog before = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 3; i++) d.showRateDialog(2);
        assertEquals(3, f.o.b0.a_2.v(d, "app_rate_us"));
        assertSame(before, ShadowDialog.getLatestDialog());
        d.showRateDialog(2);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.later).performClick();
        assertFalse(rate.isShowing());
        assertEquals(0, f.o.b0.a_2.v(d, "app_rate_us"));

        f.o.b0.a_2.Y(d, "app_rate_us", 3);
        d.showRateDialog(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.back_button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Avaliação completa, Obrigado!", ShadowToast.getTextOfLatestToast());
        assertEquals(9999, f.o.b0.a_2.v(d, "app_rate_us"));
        // Once rated, never asked again.
        before = ShadowDialog.getLatestDialog();
        d.showRateDialog(2);
        d.showRateDialog(2);
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
