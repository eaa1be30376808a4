/*
 * Tests of the settings bottom sheet, opened by the share button on the list screen, and of the
 * screens and dialogs its entries lead to. These cover MyPacks with removal of stored packs,
 * sharing, the app settings page, rating, the newest packs, and the policy and about dialogs.
 * choose() clicks an entry after checking that the sheet is open, and checks that it is closed
 * afterwards. Each test then reads the intent or dialog that the entry started.
 */
package com.example.stickers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import app.stickers.ui.AppUtils;
import app.stickers.ui.StickerPackViewHolder;
import backend.BackendStub;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pereira.animada.figurinhas.brasil.R;

public class SettingsSheetTest extends AppTestBase {
    StickerPackListActivity list;

    @Before
    public void setUp() {
        list = startList();
    }

    /** Opens the sheet with the share button and clicks one of its entries, which closes it. */
    void choose(int id) {
        list.shareButton.performClick();
        assertTrue(list.settingsBottomSheet.isShowing());
        list.settingsBottomSheet.findViewById(id).performClick();
        assertFalse(list.settingsBottomSheet.isShowing());
    }

    static List<String> titles(MyPacks m) {
        List<String> t = new ArrayList<>();
        // This collects titleView texts from index 0 upward and stops at the first index where G
        // gives null.
        for (int i = 0; m.stickerPackList.G(i) != null; i++) {
            t.add(((StickerPackViewHolder) m.stickerPackList.G(i)).titleView.getText().toString());
        }
        return t;
    }

    @Test
    public void myPacksListsTheStoredPacksNewestFirstAndRemovesThem() throws Exception {
        // Three stickers each, as the backend's packs: fewer than the row's preview columns.
        StringBuilder json = new StringBuilder("[");
        for (int i = 1; i <= 3; i++) {
            json.append(i > 1 ? "," : "").append("{\"identifier\":\"p").append(i).append("\",\"name\":\"P").append(i)
                    .append("\",\"publisher\":\"x\",\"is_animated\":true,\"stickers\":[")
                    .append("{\"image_file\":\"01.webp\",\"emojis\":[]},{\"image_file\":\"02.webp\",\"emojis\":[]},{\"image_file\":\"03.webp\",\"emojis\":[]}]}");
            // Each pack gets a folder on disk so that its deletion can be checked.
            new File(StickerContentProvider.STICKERS_DIR, "p" + i).mkdirs();
        }
        StickerContentProvider.saveStickerPacks(json + "]");
        choose(R.id.downloadPacks);
        MyPacks m = Robolectric.buildActivity(MyPacks.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The packs are stored as p1, p2, p3 and listed newest first.
        assertEquals(List.of("P3", "P2", "P1"), titles(m));

        ((StickerPackViewHolder) m.stickerPackList.G(1)).addButton.performClick();
        assertEquals(List.of("P3", "P1"), titles(m));
        assertFalse(new File(StickerContentProvider.STICKERS_DIR, "p2").exists());
        assertTrue(new File(StickerContentProvider.STICKERS_DIR, "p3").exists());
        List<String> stored = new ArrayList<>();
        StickerContentProvider.getStickerPackList().forEach(p -> stored.add(p.identifier));
        assertEquals(List.of("p1", "p3"), stored);

        m.findViewById(R.id.close).performClick();
        assertTrue(m.isFinishing());
    }

    @Test
    public void sheetEntriesShareRateOpenSettingsAndListTheNewest() {
        choose(R.id.shareApp);
        // Sharing goes through a chooser, and the wrapped intent carries the store link as its
        // text.
        Intent share = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=pereira.animada.figurinhas.brasil",
                share.getStringExtra(Intent.EXTRA_TEXT));

        choose(R.id.userPrivacy);
        Intent settings = shadowOf(list).getNextStartedActivity();
        // The privacy entry opens the system details page for this app's own package.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:pereira.animada.figurinhas.brasil", settings.getDataString());

        choose(R.id.rateApp);
        // Posted work runs so the rating flow can finish before its toast and stored value are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Avaliação completa, Obrigado!", ShadowToast.getTextOfLatestToast());
        assertEquals(9999, AppUtils.getInt(list, "app_rate_us"));

        // The recorded requests are cleared so that contains() below sees only what the new_pack
        // entry asked for.
        BackendStub.requests().clear();
        choose(R.id.new_pack);
        waitUntil(() -> !StickerPackListActivity.packs.isEmpty() && !list.isLoading);
        assertTrue(BackendStub.requests().contains("POST /figurinhas/v2/pack/animated/new/1"));
        // The newest animated pack, first on page 1, heads the list.
        assertEquals("emocoes-do-dia", StickerPackListActivity.packs.get(0).identifier);
    }

    @Test
    public void privacyPolicyAndAboutDialogsCloseOnlyByOk() {
        choose(R.id.privacyPolicy);
        Dialog policy = ShadowDialog.getLatestDialog();
        // A back press leaves the dialog open; only ok closes it, and the about dialog below
        // behaves the same way.
        policy.onBackPressed();
        assertTrue(policy.isShowing());
        policy.findViewById(R.id.ok).performClick();
        assertFalse(policy.isShowing());

        choose(R.id.aboutApp);
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("Versão do app: 2.9.3", ((TextView) about.findViewById(R.id.appVersion)).getText().toString());
        about.findViewById(R.id.desenvolvedorName).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Pereira", shadowOf(list).getNextStartedActivity().getDataString());
        about.findViewById(R.id.email).performClick();
        // The email entry also wraps its intent in a chooser, and the contact address is read from
        // the scheme-specific part of the wrapped intent's data.
        Intent mail = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("contato@figurinhas.example", mail.getData().getSchemeSpecificPart());
        about.onBackPressed();
        assertTrue(about.isShowing());
        about.findViewById(R.id.ok).performClick();
        assertFalse(about.isShowing());
    }
}
