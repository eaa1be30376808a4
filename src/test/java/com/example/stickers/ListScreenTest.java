/*
 * Robolectric tests of the sticker list screen, driven by simulated touches and clicks against
 * BackendStub, whose recorded request lines the tests count through requestsTo. After each action
 * the tests wait until isLoading is false. They then read the static packs and stickers lists of
 * StickerPackListActivity, which both type fragments share. SearchAndCategoriesTest also uses
 * dragUp and requestsTo. failAnimatedFetch points the stub at an empty data folder and restores
 * the default in a finally block, so later steps see the normal data.
 */
package com.example.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.stickers.ui.Sticker;
import app.stickers.ui.StickerListAdapter;

import backend.BackendStub;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import pereira.animada.figurinhas.brasil.R;

public class ListScreenTest extends AppTestBase {

    /** Finger drags from the bottom of the list to its top, until it is at its end. */
    static void dragUp(View view) {
        // This is a do-while, so at least one full gesture is sent even when the view is already
        // at its end. The loop stops only once canScrollVertically(1) reports that the content can
        // scroll no further down.
        do {
            // All four events share this down time, so the view reads them as one gesture, with
            // event times stepping by 50 ms.
            long time = SystemClock.uptimeMillis();
            float x = view.getWidth() / 2f;
            // The finger goes from 10 px above the bottom edge, through the middle, to 5 px from
            // the top. On a 400 px tall view that is 390 to 200 to 5, an upward drag of 385 px.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, view.getHeight() - 10, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x, view.getHeight() / 2f, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, x, 5, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, x, 5, 0));
        } while (view.canScrollVertically(1));
    }

    /** Reloads the animated packs from a backend with no data; returns the failed-fetch dialog. */
    static Dialog failAnimatedFetch(StickerPackListActivity activity, File broken) {
        // The current dialog is kept so the wait can spot a new one by identity. A null check
        // would pass at once whenever an earlier dialog already exists.
        Dialog before = ShadowDialog.getLatestDialog();
        try {
            BackendStub.start(broken);
            // The cache is emptied so the click cannot be served from it and has to ask the broken
            // backend.
            activity.animatedPacks.clear();
            activity.categoryAnimated.performClick();
            waitUntil(() -> ShadowDialog.getLatestDialog() != before);
        } finally {
            // This runs in finally, so the default data is back even if the wait fails. The
            // returned dialog is read after this restart.
            BackendStub.start();
        }
        return ShadowDialog.getLatestDialog();
    }

    /**
     * endsWith lets callers pass either a bare path or the whole method-and-path line, and it
     * keeps page numbers apart: a line ending in /new/11 does not end with /new/1.
     */
    static long requestsTo(String path) {
        return BackendStub.requests().stream().filter(r -> r.endsWith(path)).count();
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheLast() {
        StickerPackListActivity activity = startList();
        // The first page holds two packs.
        assertEquals(2, StickerPackListActivity.packs.size());

        dragUp(activity.animatedFragment.recyclerView);
        // Page 2 adds one pack, and the sticker list then holds nine in all.
        waitUntil(() -> StickerPackListActivity.packs.size() == 3 && !activity.isLoading);
        assertEquals(9, StickerPackListActivity.stickers.size());
        assertEquals("Gatos Animados", StickerPackListActivity.packs.get(2).name);

        // Page 2 of 2 was the last: the grid reaches its end and asks for nothing more.
        activity.pager.setCurrentItem(1);
        // The grid is dragged twice, so a repeated gesture at the very end is covered as well, and
        // the count of page-3 requests must still be zero.
        dragUp(activity.staticFragment.recyclerView);
        dragUp(activity.staticFragment.recyclerView);
        waitUntil(() -> !activity.isLoading);
        assertEquals(0, requestsTo("/v2/pack/animated/new/3"));
        assertEquals(3, StickerPackListActivity.packs.size());
    }

    @Test
    public void typeButtonsRefillTheListsFromCacheOrServer() {
        StickerPackListActivity activity = startList();

        // Switched while the animated list's next page is on its way: that page goes to the animated list only.
        dragUp(activity.animatedFragment.recyclerView);
        // The static type is clicked right after the drag has started page 2 of the animated type,
        // and the shown list is emptied at once.
        activity.categoryStatic.performClick();
        assertEquals(0, StickerPackListActivity.packs.size());
        // The wait covers both outcomes: the static list is filled, and the late page is appended
        // to animatedPacks, which grows to three.
        waitUntil(() -> !StickerPackListActivity.packs.isEmpty() && activity.animatedPacks.size() == 3 && !activity.isLoading);
        // Mode 1 is the static type and mode 0 the animated one, as the later asserts show.
        assertEquals(1, activity.currentMode);
        assertEquals("Frases de Bom Dia", StickerPackListActivity.packs.get(0).name);
        assertTrue(StickerPackListActivity.packs.stream().noneMatch(p -> p.hasAnimation));
        assertFalse(StickerPackListActivity.stickers.get(0).isAnimated);

        // Back to animated: listed again from its cache, with no new request.
        activity.categoryAnimated.performClick();
        assertEquals(0, activity.currentMode);
        assertEquals("Emoções do Dia", StickerPackListActivity.packs.get(0).name);
        assertEquals(3, StickerPackListActivity.packs.size());
        // Page 1 still has only one request, so the three packs came from animatedPacks.
        assertEquals(1, requestsTo("/v2/pack/animated/new/1"));

        activity.categoryStatic.performClick();
        assertEquals("Frases de Bom Dia", StickerPackListActivity.packs.get(0).name);
        // The static list also comes back from its cache, and its page 1 was asked for only once.
        assertEquals(1, requestsTo("/v2/pack/static/new/1"));
    }

    @Test
    @Config(qualifiers = "w100dp-h400dp")
    public void rowsNarrowerThanTwoPreviewsShowOnePreviewEach() {
        // On a 100 dp wide screen, the pack rows here and the rows of MyPacks each fit a single
        // preview.
        StickerPackListActivity activity = startList();
        assertEquals(1, activity.animatedFragment.linearAdapter.previewCount);

        // A pack is stored so that MyPacks has a row to lay out.
        InstallPackTest.store("p1", true, 3);
        MyPacks myPacks = Robolectric.buildActivity(MyPacks.class).setup().get();
        // Posted main-thread work runs before previewCount is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, myPacks.adapter.previewCount);
    }

    @Test
    public void aGridCellBoundAgainShowsTheNewBadgeOnlyForANewSticker() {
        StickerPackListActivity activity = startList();
        List<Sticker> stickers = StickerPackListActivity.stickers;
        int fresh = 0, old = 0;
        // The loop keeps the last index of each kind. Both start at 0, so if only one kind is
        // present they can point at the same sticker.
        for (int i = 0; i < stickers.size(); i++) {
            if (stickers.get(i).avoidCache) fresh = i; else old = i;
        }
        StickerListAdapter grid = activity.staticFragment.gridAdapter;
        StickerListAdapter.StickerViewHolder cell = SingleStickerTest.cell(activity, 0);
        // One cell is used for both indices, fresh first, so the second call has to hide the badge
        // views that the first one showed.
        grid.f(cell, fresh);
        assertEquals(View.VISIBLE, cell.newBackground.getVisibility());
        grid.f(cell, old);
        assertEquals(View.GONE, cell.newBackground.getVisibility());
        assertEquals(View.GONE, cell.newTextContainer.getVisibility());
        assertEquals(View.GONE, cell.newVertex.getVisibility());
    }

    @Test
    public void tabsSwitchThePagerAndMarkTheCurrentOne() {
        StickerPackListActivity activity = startList();
        TextView packsTab = activity.findViewById(R.id.sub_menu_text_left);
        TextView stickersTab = activity.findViewById(R.id.sub_menu_text_right);
        // The colour is read from resources so the check follows whatever colour the resources
        // define.
        int current = activity.getColor(R.color.colorPrimaryDark);

        activity.subMenuContainerLeft.performClick();
        assertEquals(View.VISIBLE, activity.animatedFragment.swipeRefresh.getVisibility());
        assertEquals(current, packsTab.getCurrentTextColor());
        assertTrue(stickersTab.getCurrentTextColor() != current);

        activity.subMenuContainerRight.performClick();
        assertEquals(View.VISIBLE, activity.staticFragment.swipeRefresh.getVisibility());
        assertEquals(current, stickersTab.getCurrentTextColor());
        assertTrue(packsTab.getCurrentTextColor() != current);
    }

    @Test
    public void pullToRefreshReloadsTheListAndStopsTheSpinner() {
        StickerPackListActivity activity = startList();
        // Page 2 is loaded first, so the refresh can be seen shrinking the list back to page 1.
        dragUp(activity.animatedFragment.recyclerView);
        waitUntil(() -> StickerPackListActivity.packs.size() == 3 && !activity.isLoading);

        activity.animatedFragment.recyclerView.j0(0);
        View swipe = activity.animatedFragment.swipeRefresh;
        long time = SystemClock.uptimeMillis();
        // This is a downward pull at x 100, from y 20 through 120 to 300, which is 280 px in all.
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 20, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 120, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 100, 300, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, 100, 300, 0));

        assertTrue(activity.animatedFragment.swipeRefresh.o);
        // Refreshing does not bring back the initialLoading view.
        assertEquals(View.GONE, activity.initialLoading.getVisibility());
        waitUntil(() -> !activity.animatedFragment.swipeRefresh.o);
        // The list is back to the two packs of page 1, which has now been requested twice: once at
        // start and once by the refresh.
        assertEquals(2, StickerPackListActivity.packs.size());
        assertEquals(2, requestsTo("/v2/pack/animated/new/1"));
    }

    @Test
    public void nothingFoundAndFailedFetchDialogsLeaveTheScreenUsable() throws Exception {
        StickerPackListActivity activity = startList();

        // xyz matches no pack, so the search ends in the nothing-found dialog.
        activity.searchEditText.setText("xyz");
        activity.searchForButton.performClick();
        waitUntil(() -> !activity.isLoading);
        Dialog nothingFound = ShadowDialog.getLatestDialog();
        assertTrue(nothingFound.isShowing());
        nothingFound.findViewById(R.id.back_button).performClick();
        assertFalse(nothingFound.isShowing());
        // The dialog's back button keeps the two animated packs and leaves search mode.
        assertEquals(2, StickerPackListActivity.packs.size());
        assertFalse(activity.isSearching);

        // Closed by a touch outside instead, on an empty screen, the animated packs come back too.
        activity.searchEditText.setText("xyz");
        activity.searchForButton.performClick();
        waitUntil(() -> !activity.isLoading);
        Dialog nothingFoundAgain = ShadowDialog.getLatestDialog();
        nothingFoundAgain.cancel();
        waitUntil(() -> StickerPackListActivity.packs.size() == 2);

        // An empty temporary folder gives the stub no data, so the fetch fails.
        File broken = Files.createTempDirectory("backend").toFile();
        Dialog failed = failAnimatedFetch(activity, broken);
        assertTrue(failed.isShowing());
        assertEquals(View.GONE, activity.initialLoading.getVisibility());
        // Closed without reloading, the list still pages on.
        failed.cancel();
        dragUp(activity.animatedFragment.recyclerView);
        // The shown list ends with the single pack of page 2, which is requested exactly once.
        waitUntil(() -> StickerPackListActivity.packs.size() == 1 && !activity.isLoading);
        assertEquals(1, requestsTo("/v2/pack/animated/new/2"));

        Dialog failedAgain = failAnimatedFetch(activity, broken);
        // The reload button closes the dialog, and once loading ends the list again holds one
        // pack.
        failedAgain.findViewById(R.id.reload).performClick();
        assertFalse(failedAgain.isShowing());
        waitUntil(() -> StickerPackListActivity.packs.size() == 1 && !activity.isLoading);
    }
}
