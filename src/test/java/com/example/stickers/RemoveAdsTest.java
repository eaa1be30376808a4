/*
 * Tests of ad removal: the entry points that open CheckoutActivity, buying through the billing
 * proxy, redeeming a code and setting an email, and how the backend's secondary config picks the
 * ad network and units. A list screen is started before each test, and the default stub is
 * restarted after it because config() points BackendStub at a copied data folder. AdsManager's
 * static flags and units are shared by the list and details screens. The tests set these flags
 * directly before checking the interstitial rules on both screens.
 */
package com.example.stickers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.stickers.ui.AdsManager;
import app.stickers.ui.InstallPackHandler;
import backend.BackendStub;

import com.android.billingclient.api.ProxyBillingActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.Supplier;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pereira.animada.figurinhas.brasil.R;

public class RemoveAdsTest extends AppTestBase {
    /**
     * In this pack JSON template, the first %s is the identifier and the second is the body of the
     * stickers array. For example, String.format(PACK, "p1", "") gives pack p1 with an empty
     * stickers array.
     */
    static final String PACK = "{\"identifier\":\"%s\",\"name\":\"P\",\"publisher\":\"x\",\"is_animated\":true,\"stickers\":[%s]}";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    StickerPackListActivity list;

    @Before
    public void setUp() {
        list = startList();
    }

    @After
    public void defaultBackend() {
        BackendStub.start();
    }

    /** The backend stand-in answers this secondary config (null: none, an error). */
    void config(String json) throws Exception {
        // Each call makes a fresh copy of the stub data with config.json removed. Passing null
        // therefore leaves the stub with no config at all, and any other text becomes the whole
        // config.
        File dir = tmp.newFolder();
        FileUtils.copyDirectory(new File("stubs/backend-data"), dir);
        FileUtils.deleteQuietly(new File(dir, "config.json"));
        if (json != null) FileUtils.writeStringToFile(new File(dir, "config.json"), json, StandardCharsets.UTF_8);
        BackendStub.start(dir);
    }

    CheckoutActivity checkout() {
        // This takes the next started intent, so two calls in a row check two separate launches,
        // and it fails unless that intent targets CheckoutActivity.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
    }

    StickerPackDetailsActivity details() {
        // This clicks G(0).b_3 on the animated list and builds whichever activity that click
        // started.
        list.animatedFragment.recyclerView.G(0).b_3.performClick();
        return Robolectric.buildActivity(StickerPackDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    static View banner(FrameLayout box) {
        // The wait comes before reading the first child, because the container may not hold a
        // child yet.
        waitUntil(() -> box.getChildCount() > 0);
        return box.getChildAt(0);
    }

    @Test
    public void removeAdsButtonSheetAndOfferDialogOpenCheckoutAndCloseClosesIt() {
        list.removeAdsButton.performClick();
        checkout();
        list.shareButton.performClick();
        list.settingsBottomSheet.findViewById(R.id.removeAds).performClick();
        // Choosing the sheet entry also closes the sheet.
        assertFalse(list.settingsBottomSheet.isShowing());
        checkout();

        // The offer comes with the add of the tenth stored pack.
        StringBuilder packs = new StringBuilder(String.format(PACK, "p0", ""));
        // This builds ten packs, p0 to p9, with no stickers, so adding p9 counts as the tenth.
        for (int i = 1; i < 10; i++) packs.append(",").append(String.format(PACK, "p" + i, ""));
        StickerContentProvider.saveStickerPacks("[" + packs + "]");
        list.addStickerPack("p9", "P", new InstallPackHandler(list, StickerPackListActivity.packs.get(0), 0));
        // The activity the add started for a result is answered with RESULT_OK, as if the user
        // confirmed, and this brings up the offer dialog.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.purchase).performClick();
        assertFalse(offer.isShowing());
        CheckoutActivity c = checkout();
        c.findViewById(R.id.close).performClick();
        assertTrue(c.isFinishing());
    }

    @Test
    public void buyingIsRefusedUnlessTheStoreAnswersPaidThenAdsStayOff() {
        list.removeAdsButton.performClick();
        CheckoutActivity c = checkout();
        c.findViewById(R.id.buy).performClick();
        // Without a paid answer the buy is refused with a failure toast, and ads stay on.
        assertEquals("Compra não concluída.", ShadowToast.getTextOfLatestToast());
        assertTrue(AdsManager.showAds);

        // With setAnswersPaidForTest(true), the same buy click takes the paid path.
        a.c.a.a.c.setAnswersPaidForTest(true);
        c.findViewById(R.id.buy).performClick();
        // Building the ProxyBillingActivity that the buy started lets the purchase finish, which
        // shows the thanks toast and turns ads off.
        Robolectric.buildActivity(ProxyBillingActivity.class, shadowOf(c).getNextStartedActivity()).setup();
        assertEquals("Anúncios removidos, obrigado!", ShadowToast.getTextOfLatestToast());
        assertFalse(AdsManager.showAds);

        // showAds is reset by hand and a new list is started. That screen turns ads off again,
        // hides the remove button and, after a wait, hides the banner container.
        AdsManager.showAds = true;
        startList();
        assertFalse(AdsManager.showAds);
        assertEquals(View.GONE, StickerPackListActivity.removeAdsButton.getVisibility());
        waitUntil(() -> StickerPackListActivity.adBannerContainer.getVisibility() == View.GONE);
    }

    @Test
    public void redeemCodeGoesToTheBackendOnlyWithEightCharactersAndEmailIsStored() {
        list.removeAdsButton.performClick();
        CheckoutActivity c = checkout();
        c.codeEditText.setText("ABC");
        c.findViewById(R.id.redeem).performClick();
        // A 3-character code is refused before any request: no loading dialog appears, only the
        // invalid-code toast.
        assertFalse(c.loadingDialog.isShowing());
        assertEquals("CÓDIGO INVALIDO!", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        c.codeEditText.setText("ABCD1234");
        c.findViewById(R.id.redeem).performClick();
        // An eight-character code goes to the backend, and the stub's answer gives the same toast
        // once loading ends.
        waitUntil(() -> !c.loadingDialog.isShowing());
        assertEquals("CÓDIGO INVALIDO!", ShadowToast.getTextOfLatestToast());
        // Only the code of 8 characters was sent.
        BackendStub.requests().removeIf(r -> !r.contains("/ads/"));
        assertEquals(List.of("GET /figurinhas/ads/active/ABCD1234"), BackendStub.requests());

        // Each round opens the dialog prefilled with the current pendingText, so the second round
        // starts from the address set in the first. The empty value is set last.
        for (String email : new String[]{"eu@x.example", ""}) {
            c.findViewById(R.id.set_email).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            EditText field = d.findViewById(R.id.email_edit_text);
            assertEquals(c.pendingText, field.getText().toString());
            field.setText(email);
            d.findViewById(R.id.ok).performClick();
            assertFalse(d.isShowing());
            assertEquals(email, c.pendingText);
        }
        // Saving the empty email ends with the no-email toast.
        assertEquals("NENHUM EMAIL FOI DEFINIDO!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondaryConfigChoosesTheNetworkAndSavesItsUnitsErrorsFallBackAndSemTurnsAdsOff() throws Exception {
        // The wait for the native unit shows that the default stub config has been applied.
        waitUntil(() -> AdsManager.nativeAdUnit.equals("stub-native-0004"));
        assertTrue(banner(StickerPackListActivity.adBannerContainer) instanceof a.f.b.d.a.t.b);
        StickerPackDetailsActivity d = details();
        // The details screen puts its own admobBannerView into its container.
        assertSame(d.admobBannerView, banner(d.adBannerContainer));

        // An answer that lacks a unit, or none at all: the saved units.
        for (String bad : new String[]{"{\"ads\": \"admob\", \"showAlwaysIntertisitial\": false, \"banner\": \"b2\", \"interstitial\": \"i2\"}", null}) {
            config(bad);
            // The units are cleared first, so the wait proves they came back from the saved values
            // rather than being left over.
            AdsManager.bannerAdUnit = AdsManager.interstitialAdUnit = "";
            list = startList();
            waitUntil(() -> AdsManager.bannerAdUnit.equals("stub-banner-0001"));
            assertEquals("stub-interstitial-0002", AdsManager.interstitialAdUnit);
            assertTrue(banner(StickerPackListActivity.adBannerContainer) instanceof a.f.b.d.a.t.b);
        }

        // With ads set to fb, both screens switch to the other network's AdView, and the details
        // screen uses its facebookBannerView.
        config("{\"ads\": \"fb\", \"showAlwaysIntertisitial\": false, \"banner\": \"b\", \"interstitial\": \"i\", \"app_open\": \"o\", \"native\": \"n\"}");
        list = startList();
        assertTrue(banner(StickerPackListActivity.adBannerContainer) instanceof com.facebook.ads.AdView);
        d = details();
        assertSame(d.facebookBannerView, banner(d.adBannerContainer));

        // With sem, ads are off. The list shows no banner and no remove button, and the details
        // container is hidden and empty.
        config("{\"ads\": \"sem\"}");
        list = startList();
        waitUntil(() -> !AdsManager.showAds);
        assertEquals(View.GONE, StickerPackListActivity.adBannerContainer.getVisibility());
        assertEquals(View.GONE, StickerPackListActivity.removeAdsButton.getVisibility());
        d = details();
        assertEquals(View.GONE, d.adBannerContainer.getVisibility());
        assertEquals(0, d.adBannerContainer.getChildCount());
    }

    /** Stores a best pack with this many stickers, and one more pack when asked. */
    static void store(int bestStickers, boolean other) {
        // For example, store(2, true) saves the best pack with s0.webp and s1.webp, then pack p
        // with no stickers, making two packs.
        List<String> stickers = new ArrayList<>();
        for (int i = 0; i < bestStickers; i++) stickers.add("{\"image_file\":\"s" + i + ".webp\",\"emojis\":[]}");
        StickerContentProvider.saveStickerPacks("[" + String.format(PACK, "0-PACK_ANIMATED_BEST", String.join(",", stickers))
                + (other ? "," + String.format(PACK, "p", "") : "") + "]");
    }

    /** For where = 1, 2, 3: whether the screen showed its loaded interstitial (a shown one is replaced). */
    static List<Boolean> shown(IntConsumer show, Supplier<Object> ad) {
        List<Boolean> result = new ArrayList<>();
        // For each rule the loop waits for a loaded ad, shows it, waits for one again and records
        // whether the object changed. A shown ad is replaced, while one left unshown stays the
        // same object.
        for (int where = 1; where <= 3; where++) {
            waitUntil(() -> ad.get() != null);
            Object before = ad.get();
            show.accept(where);
            waitUntil(() -> ad.get() != null);
            result.add(ad.get() != before);
        }
        return result;
    }

    static void interstitialRules(IntConsumer show, Supplier<Object> ad) {
        // showAds is set here because the last step below leaves ads off, and the second screen's
        // run needs them on again.
        AdsManager.showAds = true;
        AdsManager.showAlwaysInterstitial = false;
        // 1: an odd count of best stickers, 2: an odd count of stored packs, 3: always.
        store(1, false);
        assertEquals(List.of(true, true, true), shown(show, ad));
        // Two best stickers and two packs are both even, so only rule 3 shows.
        store(2, true);
        assertEquals(List.of(false, false, true), shown(show, ad));
        // showAlwaysInterstitial overrides the counts.
        AdsManager.showAlwaysInterstitial = true;
        assertEquals(List.of(true, true, true), shown(show, ad));
        // With ads off nothing is shown, whatever the rule.
        AdsManager.showAds = false;
        assertEquals(List.of(false, false, false), shown(show, ad));
    }

    @Test
    public void interstitialsFollowTheShowRulesOnBothScreens() {
        // The details screen is opened first, from the list started in setUp, before
        // interstitialRules rewrites the stored packs.
        StickerPackDetailsActivity d = details();
        interstitialRules(list::showInterstitialAd, () -> list.interstitialAd);
        interstitialRules(d::showInterstitialAd, () -> d.admobInterstitialAd);
    }
}
