package com.example.stickers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.stickers.ui.AdsManager;
import app.stickers.ui.StickerPackHelper;

import backend.BackendStub;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the backend stand-in, clears the app's folder and the state the app keeps in statics.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final File APP_DIR = new File("/data/user/0/pereira.animada.figurinhas.brasil");

    @Before
    public void resetApp() throws Exception {
        // Started before its logs are cleared, so each test sees only its own requests and
        // reports.
        BackendStub.start();
        BackendStub.requests().clear();
        BackendStub.reports().clear();
        // This folder holds PACKS_FILE and STICKERS_DIR, so installed packs never carry over
        // between tests.
        FileUtils.deleteDirectory(APP_DIR);
        // These statics outlive a single test, so each is reset to the value the tests expect.
        StickerPackListActivity.packs.clear();
        StickerPackListActivity.stickers.clear();
        StickerPackHelper.reloadPacks();
        AdsManager.showAds = true;
        AdsManager.adProvider = "admob";
        AdsManager.showAlwaysInterstitial = false;
        a.c.a.a.c.setAnswersPaidForTest(false);
    }

    /** Runs the main looper until the condition holds, while the app's worker threads answer. */
    static void waitUntil(BooleanSupplier condition) {
        // At most 1500 rounds of 20 ms, about 30 s, before the test fails.
        for (int i = 0; i < 1500; i++) {
            // Idling runs callbacks that worker threads posted to the main thread before the
            // condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** The launcher activity as the app starts it, once its first page is listed. */
    static StickerPackListActivity startList() {
        StickerPackListActivity activity = Robolectric.buildActivity(StickerPackListActivity.class).setup().get();
        // setup() has already run create, start and resume. The first page arrives later, so wait
        // for it.
        waitUntil(() -> !StickerPackListActivity.packs.isEmpty() && !activity.isLoading);
        return activity;
    }
}
