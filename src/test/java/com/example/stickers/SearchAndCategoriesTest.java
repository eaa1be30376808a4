/*
 * Tests of text search and the categories menu on the list screen, reusing dragUp and requestsTo
 * from ListScreenTest. Each check matches a request line whose path carries the page and either
 * the search text or the order key. For example, POST /figurinhas/v2/pack/animated/1/o is page 1
 * of a search for o. Paging a search or an ordering changes only the page number.
 */
package com.example.stickers;

import static com.example.stickers.ListScreenTest.dragUp;
import static com.example.stickers.ListScreenTest.requestsTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import backend.BackendStub;

import org.junit.Test;

import pereira.animada.figurinhas.brasil.R;

public class SearchAndCategoriesTest extends AppTestBase {

    @Test
    public void searchListsTheMatchesAndPagingFollowsIt() {
        StickerPackListActivity activity = startList();

        // Opening search shows the box, gives it focus and raises the soft keyboard.
        activity.searchButton.performClick();
        assertEquals(View.VISIBLE, activity.searchContainer.getVisibility());
        assertTrue(activity.searchEditText.hasFocus());
        assertTrue(shadowOf((InputMethodManager) activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());

        // "o" is in the three animated packs: two pages, from page 1.
        activity.searchEditText.setText(" o ");
        activity.searchForButton.performClick();
        waitUntil(() -> !activity.isLoading);
        assertTrue(activity.isSearching);
        assertEquals(1, requestsTo("POST /figurinhas/v2/pack/animated/1/o"));
        assertEquals(2, StickerPackListActivity.packs.size());

        // Paging keeps the search: page 2 goes to the same text path.
        dragUp(activity.animatedFragment.recyclerView);
        waitUntil(() -> StickerPackListActivity.packs.size() == 3 && !activity.isLoading);
        assertEquals(1, requestsTo("POST /figurinhas/v2/pack/animated/2/o"));

        // The keyboard's search action starts over from page 1 with the new text, and an
        // accented word reaches the backend intact (it also finds "reação" of Emoções do Dia).
        activity.searchEditText.setText("cão");
        // The keyboard's search action acts like the search button.
        activity.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> !activity.isLoading);
        assertEquals(1, requestsTo("POST /figurinhas/v2/pack/animated/1/cão"));
        assertEquals(2, StickerPackListActivity.packs.size());
        assertEquals("Cachorros Felizes", StickerPackListActivity.packs.get(1).name);

        // A blank box clears the lists and asks for nothing.
        long asked = BackendStub.requests().stream().filter(r -> r.contains("/v2/pack/")).count();
        activity.searchEditText.setText("   ");
        activity.searchForButton.performClick();
        waitUntil(() -> true);
        // No pack request is added by the blank search, yet the list is emptied.
        assertEquals(asked, BackendStub.requests().stream().filter(r -> r.contains("/v2/pack/")).count());
        assertEquals(0, StickerPackListActivity.packs.size());

        // Closing search hides the box and leaves search mode.
        activity.closeSearchButton.performClick();
        assertEquals(View.GONE, activity.searchContainer.getVisibility());
        assertFalse(activity.isSearching);
    }

    @Test
    public void categoriesMenuOrdersOrSearchesAndCloses() {
        StickerPackListActivity activity = startList();
        assertEquals(35, activity.categoriesAdapter.a());
        assertEquals("NOVOS", ((TextView) activity.categoriesRecyclerView.G(0).b_3.findViewById(R.id.category_name)).getText());

        // The order button toggles the menu open and closed.
        activity.orderByButton.performClick();
        assertTrue(activity.isCategoriesMenuOpen);
        activity.orderByButton.performClick();
        assertFalse(activity.isCategoriesMenuOpen);

        // "MAIS BAIXADOS" orders the shown type by downloads, and paging keeps that order.
        activity.orderByButton.performClick();
        // Choosing an entry also closes the menu.
        activity.categoriesRecyclerView.G(1).b_3.performClick();
        assertFalse(activity.isCategoriesMenuOpen);
        waitUntil(() -> !activity.isLoading);
        assertTrue(activity.isOrderBy);
        assertEquals(1, requestsTo("POST /figurinhas/v2/pack/animated/top/1"));
        assertEquals("Cachorros Felizes", StickerPackListActivity.packs.get(0).name);
        dragUp(activity.animatedFragment.recyclerView);
        waitUntil(() -> StickerPackListActivity.packs.size() == 3 && !activity.isLoading);
        assertEquals(1, requestsTo("POST /figurinhas/v2/pack/animated/top/2"));

        // Any other entry searches its key.
        activity.categoriesRecyclerView.G(26).b_3.performClick();
        waitUntil(() -> !activity.isLoading);
        assertTrue(activity.isSearching);
        assertEquals(1, requestsTo("POST /figurinhas/v2/pack/animated/1/gato"));
        assertEquals("Gatos Animados", StickerPackListActivity.packs.get(0).name);

        activity.orderByButton.performClick();
        activity.findViewById(R.id.close_categories_menu).performClick();
        assertFalse(activity.isCategoriesMenuOpen);
        // A second click on the close button keeps the menu closed rather than toggling it open.
        activity.findViewById(R.id.close_categories_menu).performClick();
        assertFalse(activity.isCategoriesMenuOpen);
    }
}
