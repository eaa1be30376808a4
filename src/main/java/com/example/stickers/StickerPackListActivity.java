/*
 * Fetches sticker packs page by page from a remote API and shows them on two PackListFragment
 * pages in a ViewPager. Search, category filtering, a sliding categories menu, a settings bottom
 * sheet and ads sit alongside. fetchPacks builds a URL from a mode and that mode's page counter,
 * then parses the JSON reply into StickerPack and Sticker objects. It appends them to a per-mode
 * cache and, if the list that asked is still on screen, passes them to addPacks, which marks
 * installed stickers and fills the static packs and stickers lists. The flags isSearching,
 * isOrderBy, currentMode and selectedCategory choose the list and counter. onCreate must run
 * first, because it creates the fragments and views that almost every other method uses.
 */
package com.example.stickers;

import a.b.u3;
import a.c.c.u;
import a.f.b.d.a.m;
import app.stickers.ui.AboutAppClickListener;
import app.stickers.ui.AdsManager;
import app.stickers.ui.AppUtils;
import app.stickers.ui.BannerAdLoader;
import app.stickers.ui.AnimatedCategoryClickListener;
import app.stickers.ui.RemoteConfigListener;
import app.stickers.ui.ServerRequest;
import app.stickers.ui.PackListDismissListener;
import app.stickers.ui.StickerPackAdder;
import app.stickers.ui.CategoryAdapter;
import app.stickers.ui.CategoryItem;
import app.stickers.ui.PackListCallback;
import app.stickers.ui.CategoriesMenuCloseListener;
import app.stickers.ui.SearchCloseListener;
import app.stickers.ui.OpenMyPacksListener;
import app.stickers.ui.FullScreenAdCallback;
import app.stickers.ui.NewPackClickListener;
import app.stickers.core.NothingFoundDismissListener;
import app.stickers.ui.CategoriesMenuToggleListener;
import app.stickers.ui.PackPagerAdapter;
import app.stickers.ui.PrivacyPolicyClickListener;
import app.stickers.core.RateAppClickListener;
import app.stickers.ui.OpenRemoveAdsClickListener;
import app.stickers.ui.SettingsCheckoutClickListener;
import app.stickers.ui.SearchOpenListener;
import app.stickers.core.SearchEditorActionListener;
import app.stickers.ui.SearchClickListener;
import app.stickers.ui.RemoteConfigCallback;
import app.stickers.ui.ShareAppClickListener;
import app.stickers.ui.ShowDialogClickListener;
import app.stickers.core.StaticCategoryClickListener;
import app.stickers.ui.Sticker;
import app.stickers.ui.StickerDownloader;
import app.stickers.ui.StickerPack;
import app.stickers.ui.StickerPackHelper;
import app.stickers.ui.PackListFragment;
import app.stickers.core.StickerPageTransformer;
import app.stickers.ui.HomeTabClickListener;
import app.stickers.ui.ShowPacksTabListener;
import app.stickers.core.UserPrivacyClickListener;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kuassivi.component.RipplePulseRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pereira.animada.figurinhas.brasil.R;

/**
 * The main activity that displays the list of sticker packs.
 */
public class StickerPackListActivity extends StickerPackAdder {

    /**
     * Static handle to the activity, assigned near the end of onCreate; it stays null until that
     * line runs and then points to the most recently created instance.
     */
    public static StickerPackListActivity instance;
    /**
     * Static, so it is shared across instances; onCreate assigns both views from the layout.
     */
    public static FrameLayout adBannerContainer;
    public static RipplePulseRelativeLayout removeAdsButton;
    /**
     * True while search results are shown; performSearch sets it and hideSearch clears it. It
     * takes priority over isOrderBy when choosing the page counter in loadMoreIfAtEnd and the
     * cache in fetchPacks' response.
     */
    public boolean isSearching = false;
    /**
     * True while a category filter is active; resetOrderBy clears it. When set it routes responses
     * into categoryPacks and paging into categoryPage.
     */
    public boolean isOrderBy = false;
    /**
     * Category term sent as a path segment in fetch mode 3. It is also compared against the value
     * captured at request time to discard stale responses; it starts empty.
     */
    public String selectedCategory = "";
    public RelativeLayout categoryAnimated, categoryStatic, orderByButton, searchButton, shareButton, searchForButton, closeSearchButton;
    public ConstraintLayout searchContainer;
    public EditText searchEditText;
    public RelativeLayout initialLoading, loadingMore;
    public AdView adView;
    public com.facebook.ads.InterstitialAd interstitial;
    /**
     * Holds the interstitial loaded by the admob branch of loadInterstitialAd; a load failure sets
     * it back to null, and showInterstitialAd then falls back to the other provider.
     */
    public a.f.b.d.a.a0.a_2 interstitialAd;
    /**
     * Built in onCreate with the inflated settings layout as its content; every row of that layout
     * gets its own click listener there.
     */
    public a.f.b.e.h.d settingsBottomSheet;
    /**
     * The four sub-menu views below are resized and recoloured by updateSubMenu and receive the
     * tab click listeners in onCreate.
     */
    public View subMenuContainerLeft;
    public View subMenuCircleLeft;
    public View subMenuContainerRight;
    public View subMenuCircleRight;

    /**
     * Both fragments are created in onCreate and are always refreshed and notified together; the
     * static one receives an isOnlyStickers argument.
     */
    public PackListFragment staticFragment;
    public PackListFragment animatedFragment;

    public f.z.a.a_2 pagerAdapter;
    public ViewPager pager;

    public ConstraintLayout mainContainer;
    public ConstraintLayout categoriesContainer;
    /**
     * Decides which way toggleCategoriesMenu slides; the flag flips before the animation starts,
     * so a second tap during the 250 ms animation reverses it.
     */
    public boolean isCategoriesMenuOpen = false;

    /**
     * Filled once in onCreate; each item pairs a display label with a term and a boolean.
     */
    public List<CategoryItem> categories = new ArrayList<>();
    public RecyclerView categoriesRecyclerView;
    public CategoryAdapter categoriesAdapter;

    /**
     * Converts with the system display density. For example, 16 dp at density 2.0 gives 32 px; the
     * int cast drops any fraction, so 3 dp at density 1.5 gives 4.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * displayMetrics.density);
    }

    /**
     * Scans the content provider's pack list and returns true at the first pack whose identifier
     * matches and that AppUtils.isWhitelisted accepts. An empty list or no match returns false.
     */
    public static boolean isPackAvailable(Context context, String identifier) {
        List<StickerPack> fullList = StickerContentProvider.getStickerPackList();
        for (StickerPack pack : fullList) {
            if (pack.identifier.equals(identifier) && AppUtils.isWhitelisted(context, identifier)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Both the button look and the flag are reset, so later paging and responses leave the
     * category list.
     */
    public void resetOrderBy() {
        setButtonBackground(orderByButton, R.drawable.button_round_disable);
        isOrderBy = false;
    }

    /**
     * Hides the bar and ends search mode; it does not clear the typed text, searchPacks or
     * searchPage.
     */
    public void hideSearch() {
        searchContainer.setVisibility(View.GONE);
        isSearching = false;
        hideKeyboard(searchEditText);
    }

    /**
     * Returns the full width of the default display in pixels, read fresh on each call.
     */
    public int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        return metrics.widthPixels;
    }

    public void openCheckout() {
        startActivity(new Intent(StickerPackListActivity.this, CheckoutActivity.class));
    }

    /**
     * Keeps the two fragments in step, because both read the same shared lists.
     */
    public void refreshPackLists() {
        animatedFragment.refreshAdapter();
        staticFragment.refreshAdapter();
    }

    /**
     * Reads the menu width at call time, so the menu must already be laid out. Opening with a 600
     * px menu moves the main container to -600 and the menu to 0. Closing moves the main container
     * back to 0 and the menu to 600, just past the right edge. With a width of 0 both targets are
     * 0 and nothing visibly moves.
     */
    public void toggleCategoriesMenu() {
        int menuWidth = categoriesContainer.getWidth();
        int minusWidth = menuWidth * -1;
        if (isCategoriesMenuOpen) {
            isCategoriesMenuOpen = false;

            ObjectAnimator draggingAnimator1 = ObjectAnimator.ofFloat(mainContainer, "translationX", 0f);
            draggingAnimator1.setDuration(250);
            draggingAnimator1.start();

            ObjectAnimator draggingAnimator2 = ObjectAnimator.ofFloat(categoriesContainer, "translationX", menuWidth);
            draggingAnimator2.setDuration(250);
            draggingAnimator2.start();
        } else {
            isCategoriesMenuOpen = true;

            ObjectAnimator draggingAnimator1 = ObjectAnimator.ofFloat(mainContainer, "translationX", minusWidth);
            draggingAnimator1.setDuration(250);
            draggingAnimator1.start();

            ObjectAnimator draggingAnimator2 = ObjectAnimator.ofFloat(categoriesContainer, "translationX", 0f);
            draggingAnimator2.setDuration(250);
            draggingAnimator2.start();

            Log.d("WXXXX", String.valueOf(menuWidth));
        }
    }

    /**
     * 0 means animated and 1 means static. Only fetch modes 0 and 1 and selectAnimatedCategory set
     * it; modes 2 and 3 read it to choose the animated or static path.
     */
    public int currentMode = 0;
    /**
     * Shared static lists that addPacks appends to and view switches clear; onCreate replaces
     * packs with a new list but leaves stickers as it was.
     */
    public static List<Sticker> stickers = new ArrayList<>();
    public static List<StickerPack> packs = new ArrayList<>();

    /**
     * Switches the view to animated packs. It clears the shared lists first, so the fragments
     * briefly show nothing, then reuses the animatedPacks cache when it has entries; otherwise it
     * fetches the page animatedPage points at.
     */
    public void selectAnimatedCategory() {
        hideSearch();
        resetOrderBy();
        setButtonBackground(categoryAnimated, R.drawable.button_round_active);
        setButtonBackground(categoryStatic, R.drawable.button_round_disable);
        setButtonBackground(orderByButton, R.drawable.button_round_disable);

        // Set before the fetch as well, so the cached branch, which never calls fetchPacks, still
        // leaves the mode at animated.
        currentMode = 0;
        packs.clear();
        stickers.clear();
        refreshPackLists();

        // animatedPage is not reset here, so the cache and the next page to load stay consistent;
        // a page appended earlier is not fetched again.
        if (animatedPacks.size() == 0) {
            fetchPacks(0, null);
        } else {
            addPacks(animatedPacks);
        }
    }

    /*
     * Modos de fetchPacks:
     * 0 = animados
     * 1 = estáticos
     * 2 = busca geral
     * 3 = busca por categoria
     */

    public int animatedPage = 1;
    /**
     * Page counters start at 1 and loadMoreIfAtEnd increments them before each fetch; each
     * TotalPages value comes from a response's total_pages and stops paging once its counter
     * passes it.
     */
    public int staticPage = 1;
    public int searchPage = 1;
    public int categoryPage = 1;
    public int animatedTotalPages = 1;
    public int staticTotalPages = 1;
    public int searchTotalPages = 1;
    public int categoryTotalPages = 1;

    /**
     * Per-mode caches that every successful response of that kind appends to;
     * selectAnimatedCategory shows animatedPacks again without a new request.
     */
    public List<StickerPack> animatedPacks = new ArrayList<>();
    public List<StickerPack> staticPacks = new ArrayList<>();
    public List<StickerPack> searchPacks = new ArrayList<>();
    public List<StickerPack> categoryPacks = new ArrayList<>();

    /**
     * Set when a request starts and cleared by either callback; loadMoreIfAtEnd checks it so that
     * scrolling to the end cannot start a second request while one is pending.
     */
    public boolean isLoading = false;

    /**
     * Mode 0 loads new animated packs, mode 1 new static packs, mode 2 a search for the search
     * text and mode 3 the category named by search. The reply is parsed on the callback, stored by
     * the request-time flags and listed only if those flags still match. Any other mode leaves the
     * endpoint empty and page 1.
     */
    public final void fetchPacks(int mode, String search) {
        // The full-screen loader appears only when nothing is listed and no pull-to-refresh
        // spinner is running; the spinner flag comes from the animated fragment's layout if it
        // exists, otherwise from the static one's.
        if (packs.size() == 0 && !(animatedFragment.swipeRefresh != null ? animatedFragment.swipeRefresh.o : staticFragment.swipeRefresh != null ? staticFragment.swipeRefresh.o : false)) {
            initialLoading.setVisibility(View.VISIBLE);
        }
        // Do not allow request overlap
        isLoading = true;

        // Both fragments are asked to keep their scroll position before new items arrive.
        animatedFragment.scrollToLastPosition();
        staticFragment.scrollToLastPosition();

        String endpoint = "";
        String query = "";
        int page = 1;

        // Only modes 0 and 1 change currentMode; the search and category modes keep it so the user
        // stays on the same kind of pack.
        if (mode == 0) {
            currentMode = mode;
            endpoint = "animated/new";
            page = animatedPage;
        }

        if (mode == 1) {
            currentMode = mode;
            endpoint = "static/new";
            page = staticPage;
        }

        // Search example: with currentMode 1, searchPage 2 and search "gato", the path ends in
        // static/2/gato. A null search gives static/2.
        if (mode == 2) {
            endpoint = currentMode == 0 ? "animated" : "static";
            page = searchPage;
            if (search != null) {
                query = "/" + search;
            }
        }

        // Category example: with currentMode 0, categoryPage 1 and search "meme", the path ends in
        // animated/meme/1; here the term comes before the page, unlike search.
        if (mode == 3) {
            endpoint = (currentMode == 0 ? "animated" : "static") + "/" + search;
            page = categoryPage;
        }

        Log.d("LOCALE", Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
        HashMap<String, String> map = new HashMap<>();
        // Sends language and country as one POST field, for example "pt_BR".
        map.put("locale", Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());

        String url = "https://stickerapi.example/figurinhas/v2/pack/" + endpoint + "/" + page + query;

        // The list this request is for, so that a response arriving after a switch still goes there.
        final int requestMode = currentMode;
        final boolean requestSearching = isSearching, requestOrderBy = isOrderBy;
        final String requestCategory = selectedCategory;

        // The request is posted with the locale map and the "SERVERS" tag; exactly one of the two
        // callbacks below finishes it.
        new ServerRequest(this).send(url, "POST", map, "SERVERS", new RemoteConfigListener() {

            @Override
            public void onResponse(String result) {
                // Cleared before parsing, so a malformed reply still lets the next page load.
                isLoading = false;
                // The response is sorted by the flags (isSearching, isOrderBy, currentMode) the
                // request was made with, and listed only while that list is still shown.
                final int currentMode = requestMode;

                // All three loading indicators are hidden before parsing, whatever the outcome.
                setRefreshing(false);
                initialLoading.setVisibility(View.GONE);
                loadingMore.setVisibility(View.GONE);
                try {
                    JSONObject resultObj = new JSONObject(result);

                    // A missing "packs" key throws JSONException, which the catch below only
                    // prints, so nothing is listed and no dialog appears.
                    JSONArray packsObj = resultObj.getJSONArray("packs");
                    List<StickerPack> packsList = new ArrayList<StickerPack>();

                    // An empty page shows the nothing-found dialog and leaves every total-pages
                    // value unchanged.
                    if (packsObj.length() > 0) {
                        for (int x = 0; x < packsObj.length(); x++) {
                            JSONObject item = packsObj.getJSONObject(x);

                            // Reads identifier, name, publisher, tray, is_animated, downloads,
                            // ref, zip_size, id and is_new from the item; the other constructor
                            // arguments are the same fixed values for every pack, and any missing
                            // key aborts the whole response.
                            StickerPack pack = new StickerPack(
                                    item.getString("identifier"),
                                    item.getString("name"),
                                    item.getString("publisher"),
                                    item.getString("tray"),
                                    "",
                                    "https://play.google.com/store/apps/details?id=com.example.stickers",
                                    "",
                                    "",
                                    "1",
                                    true,
                                    item.getBoolean("is_animated"),
                                    item.getInt("downloads"),
                                    item.getString("ref"),
                                    item.getLong("zip_size"),
                                    item.getInt("id"),
                                    item.getBoolean("is_new")
                            );

                            JSONArray stickersArray = item.getJSONArray("stickers");
                            List<Sticker> stickersList = new ArrayList<Sticker>();

                            for (int y = 0; y < stickersArray.length(); y++) {
                                // Each entry is read as text and parsed again, so it may arrive
                                // either as a JSON string or as a nested object.
                                JSONObject stickerItem = new JSONObject(stickersArray.getString(y));

                                // Every sticker gets the same two fixed emoji entries, whatever
                                // the response says.
                                ArrayList<String> emojis = new ArrayList<>();
                                emojis.add("\uD83D\uDE42");
                                emojis.add("\uD83D\uDE04");
                                Sticker sticker = new Sticker(stickerItem.getInt("id"), stickerItem.getInt("downloads"), stickerItem.getString("name"), emojis, stickerItem.getLong("size"));
                                stickersList.add(sticker);
                            }

                            // The pack's animated field is overwritten with isPackAvailable's
                            // answer, which is true only when the pack is in the content provider
                            // list and is whitelisted.
                            pack.animated = isPackAvailable(StickerPackListActivity.this, pack.identifier);

                            pack.setStickers(stickersList);

                            packsList.add(pack);
                        }

                        // Search wins over category, and category wins over plain mode. For
                        // example, a search made on the static tab lands in searchPacks, not
                        // staticPacks.
                        if (requestSearching) {
                            searchTotalPages = resultObj.getInt("total_pages");
                            searchPacks.addAll(packsList);
                        } else if (requestOrderBy) {
                            categoryTotalPages = resultObj.getInt("total_pages");
                            categoryPacks.addAll(packsList);
                        } else {
                            // currentMode here is the local copy of requestMode, so a switch made
                            // while the request was in flight does not redirect the cache.
                            if (currentMode == 0) {
                                animatedTotalPages = resultObj.getInt("total_pages");
                                animatedPacks.addAll(packsList);
                            } else if (currentMode == 1) {
                                staticTotalPages = resultObj.getInt("total_pages");
                                staticPacks.addAll(packsList);
                            }
                        }

                        // Example: the user asks for animated packs, then taps static before the
                        // reply. animatedPacks still grows, but addPacks is skipped, so static
                        // results are not mixed with animated ones.
                        if (requestMode == StickerPackListActivity.this.currentMode && requestSearching == isSearching
                                && requestOrderBy == isOrderBy && requestCategory.equals(selectedCategory)) {
                            addPacks(packsList);
                        }
                    } else {
                        showNothingFoundDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Clears the loading state exactly as the success path does, then offers a retry
            // dialog whose reload button gets a PackListDismissListener.
            @Override
            public void onError(u error) {
                isLoading = false;
                initialLoading.setVisibility(View.GONE);
                loadingMore.setVisibility(View.GONE);
                setRefreshing(false);

                Dialog dialog = new Dialog(StickerPackListActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_failed_fetch);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.getWindow().setGravity(Gravity.CENTER);
                // The window returned by this call is sized to full width and to the height of its
                // content.
                a.c.b.a.a_2.t(0, dialog.getWindow(), dialog, true, 3).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.findViewById(R.id.reload).setOnClickListener(new PackListDismissListener(StickerPackListActivity.this, dialog));
                dialog.show();
            }
        });
    }

    /**
     * Does nothing when ads are off. With the "admob" provider it loads into interstitialAd; with
     * any other provider it loads the Facebook interstitial created in onCreate.
     */
    public void loadInterstitialAd() {
        if (AdsManager.showAds) {
            Log.d("ADSx", AdsManager.interstitialAdUnit);

            if (AdsManager.adProvider.equals("admob")) {
                a.f.b.d.a.t.a_2.a_3 adBuilder = new a.f.b.d.a.t.a_2.a_3();
                a.f.b.d.a.t.a_2 adRequest = new a.f.b.d.a.t.a_2(adBuilder);

                // On failure the load callback clears interstitialAd; on success it stores the ad
                // and attaches a FullScreenAdCallback built from the callback itself.
                a.f.b.d.a.t.c.f(this, AdsManager.interstitialAdUnit, adRequest, new InterstitialLoadCallback() {

                    @Override
                    public void a(m loadAdError) {
                        Log.i("AD", loadAdError.b);
                        StickerPackListActivity.this.interstitialAd = null;
                        Log.i("sDDDx", "onAdLoaded");
                    }

                    @Override
                    public void b(Object ad) {
                        a.f.b.d.a.t.c interstitialAd = (a.f.b.d.a.t.c) ad;
                        StickerPackListActivity.this.interstitialAd = interstitialAd;
                        Log.i("sDDDx", "onAdLoaded");

                        StickerPackListActivity.this.interstitialAd.c(new FullScreenAdCallback(this));
                    }
                });
            } else {
                // Every callback of this listener only logs or does nothing; showInterstitialAd
                // later checks isAdLoaded instead.
                InterstitialAdListener listener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        Log.e("ADS_FB", "Interstitial ad displayed.");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        Log.e("ADS_FB", "Interstitial ad dismissed.");
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("ADS_FB", "Interstitial ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.d("ADS_FB", "Interstitial ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Log.d("ADS_FB", "Interstitial ad impression logged!");
                    }
                };

                // Loads with the listener above; this branch assumes onCreate has already created
                // interstitial.
                interstitial.loadAd(
                        interstitial.buildLoadAdConfig()
                                .withAdListener(listener)
                                .build());
            }
        }

    }

    /**
     * Shows a centred, full-width dialog whose image view plays the not_found drawable through a
     * controller built from an image request. The back button and the dismiss listener both
     * receive this activity.
     */
    public void showNothingFoundDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_nothing_found);
        dialog.setCanceledOnTouchOutside(true);
        FrameLayout backButton = dialog.findViewById(R.id.back_button);
        SimpleDraweeView simpleDraweeView = dialog.findViewById(R.id.simpleDraweeView);

        a.e.e.p.a_2 request = a.e.e.p.b.b(a.e.b.l.b.b(R.drawable.not_found)).a();
        com.facebook.drawee.b.a.d controller = com.facebook.drawee.b.a.b.b();

        controller.e(request.b_3);
        controller.j = true;

        simpleDraweeView.setController(controller.a());
        backButton.setOnClickListener(new PackListDismissListener(this, dialog));

        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        a.c.b.a.a_2.t(0, dialog.getWindow(), dialog, true, 3).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // The dismiss listener is attached after show(); it still runs for any later dismissal.
        dialog.setOnDismissListener(new NothingFoundDismissListener(this));
    }

    /**
     * Runs when the list cannot scroll further down and no request is pending. The active counter
     * is incremented before the bounds check. With 3 total pages and the counter at 3, reaching
     * the end makes it 4 and fetches nothing; each later arrival at the end increments it again.
     */
    public void loadMoreIfAtEnd(RecyclerView recyclerView) {
        if (!recyclerView.canScrollVertically(1) && !isLoading) {
            // The same precedence as the response: search first, then category, then the current
            // mode.
            if (isSearching) {
                searchPage++;

                if (searchPage <= searchTotalPages) {
                    String text = searchEditText.getText().toString().trim();

                    // When the search text is blank, searchPage has already been incremented even
                    // though no request is sent.
                    if (text.length() > 0) {
                        loadingMore.setVisibility(View.VISIBLE);
                        fetchPacks(2, text);
                    }
                }
            } else if (isOrderBy) {
                categoryPage++;

                if (categoryPage <= categoryTotalPages) {
                    loadingMore.setVisibility(View.VISIBLE);
                    fetchPacks(3, selectedCategory);
                }
            } else {
                if (currentMode == 0) {
                    animatedPage++;

                    if (animatedPage <= animatedTotalPages) {
                        loadingMore.setVisibility(View.VISIBLE);
                        fetchPacks(0, null);
                    }
                } else if (currentMode == 1) {
                    staticPage++;

                    if (staticPage <= staticTotalPages) {
                        loadingMore.setVisibility(View.VISIBLE);
                        fetchPacks(1, null);
                    }
                }
            }
        }
    }

    /**
     * Divides by the horizontal dpi over 160. For example, with an xdpi of 320 the factor is 2, so
     * 100 px rounds to 50.
     */
    public int pxToDp(int px) {
        return Math.round(px / (getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Starts a fresh search at page 1 and clears both lists and the category state. With blank
     * text the lists are emptied but no fetch runs and isSearching stays as it was.
     */
    public void performSearch() {
        searchPage = 1;
        resetOrderBy();
        packs.clear();
        stickers.clear();
        refreshPackLists();
        hideKeyboard(searchEditText);

        String text = searchEditText.getText().toString().trim();

        if (text.length() > 0) {
            isSearching = true;
            fetchPacks(2, text);
        }
    }

    // Highlights the selected tab of the sub menu and dims the other one
    public void updateSubMenu(int position) {
        // Only positions 0 and 1 change anything; any other value returns before a view is
        // touched. Both containers get the same width in either branch, and only the backgrounds
        // and tints swap.
        View textView;

        if (position == 0) {
            ViewGroup.LayoutParams rightParams = subMenuContainerRight.getLayoutParams();
            // Example: a 1080 px screen and a 120 px dimension give 540 - 60 = 480 px for each
            // side container.
            rightParams.width = getScreenWidth() / 2 - (int) getResources().getDimension(R.dimen.sub_menu_item_height) / 2;
            subMenuContainerRight.setLayoutParams(rightParams);

            ViewGroup.LayoutParams leftParams = subMenuContainerLeft.getLayoutParams();
            leftParams.width = getScreenWidth() / 2 - (int) getResources().getDimension(R.dimen.sub_menu_item_height) / 2;
            subMenuContainerLeft.setLayoutParams(leftParams);

            subMenuContainerLeft.setBackground(getResources().getDrawable(R.drawable.sub_menu_left_side));
            subMenuCircleLeft.setBackground(getResources().getDrawable(R.drawable.button_round_active));
            subMenuContainerRight.setBackgroundColor(Color.TRANSPARENT);
            subMenuCircleRight.setBackgroundColor(Color.TRANSPARENT);

            ((ImageView) findViewById(R.id.sub_menu_icon_left)).setColorFilter(f.i.c.a_2.b(this, R.color.colorPrimaryDark));
            ((TextView) findViewById(R.id.sub_menu_text_left)).setTextColor(f.i.c.a_2.b(this, R.color.colorPrimaryDark));
            ((ImageView) findViewById(R.id.sub_menu_icon_right)).setColorFilter(f.i.c.a_2.b(this, R.color.fontColorLight));
            // The unselected side's text view is kept here and dimmed once after the branch.
            textView = findViewById(R.id.sub_menu_text_right);
        } else {
            if (position != 1) {
                return;
            }

            ViewGroup.LayoutParams leftParams = subMenuContainerLeft.getLayoutParams();
            leftParams.width = getScreenWidth() / 2 - (int) getResources().getDimension(R.dimen.sub_menu_item_height) / 2;
            subMenuContainerLeft.setLayoutParams(leftParams);

            ViewGroup.LayoutParams rightParams = subMenuContainerRight.getLayoutParams();
            rightParams.width = getScreenWidth() / 2 - (int) getResources().getDimension(R.dimen.sub_menu_item_height) / 2;
            subMenuContainerRight.setLayoutParams(rightParams);

            subMenuContainerRight.setBackground(getResources().getDrawable(R.drawable.sub_menu_right_style));
            subMenuCircleRight.setBackground(getResources().getDrawable(R.drawable.button_round_active));
            subMenuContainerLeft.setBackgroundColor(Color.TRANSPARENT);
            subMenuCircleLeft.setBackgroundColor(Color.TRANSPARENT);

            ((ImageView) findViewById(R.id.sub_menu_icon_right)).setColorFilter(f.i.c.a_2.b(this, R.color.colorPrimaryDark));
            ((TextView) findViewById(R.id.sub_menu_text_right)).setTextColor(f.i.c.a_2.b(this, R.color.colorPrimaryDark));
            ((ImageView) findViewById(R.id.sub_menu_icon_left)).setColorFilter(f.i.c.a_2.b(this, R.color.fontColorLight));
            // The mirror of the position 0 case: the left text is the one dimmed below.
            textView = findViewById(R.id.sub_menu_text_left);
        }

        ((TextView) textView).setTextColor(f.i.c.a_2.b(this, R.color.fontColorLight));
    }

    /**
     * Marks each sticker with its pack's animation flag, identifier and flags, and with whether an
     * installed best pack already holds it. The packs then go onto the shared packs list and their
     * stickers onto the shared stickers list in shuffled order, and both fragments are told. The
     * parameter shadows the static packs field, which is why that field is qualified below.
     */
    public void addPacks(List<StickerPack> packs) {
        List<Sticker> allStickers = new ArrayList<Sticker>();

        for (StickerPack pack : packs) {
            List<Sticker> stickers = pack.stickers;

            int currentIndex = 0;

            for (Sticker sticker : stickers) {
                sticker.isAnimated = pack.hasAnimation;
                sticker.trayFile = pack.identifier;
                sticker.avoidCache = pack.isInSubset;
                // Adds the pack's trayIcon, parsed as an integer, to the version; a non-numeric
                // value throws NumberFormatException and aborts the whole call partway.
                sticker.imageVersion += Integer.parseInt(pack.trayIcon);

                // For an animated sticker the compared type is "PACK_ANIMATED_BEST" once the dash
                // is removed; it must equal the second dash-separated part of an installed pack
                // identifier.
                String bestPackType = sticker.isAnimated ? "-PACK_ANIMATED_BEST" : "-PACK_STATIC_BEST";

                // Checked for each sticker, so an empty helper list triggers a reload each time
                // until it is filled.
                if (StickerPackHelper.packs.size() == 0) {
                    StickerPackHelper.reloadPacks();
                }

                List<StickerPack> bestPacks = StickerPackHelper.packs;
                boolean exists = false;

                // The sticker counts as loaded when an installed "best" pack of the same type contains it
                if (bestPacks != null) {
                    // The labelled break ends both loops at the first match. Example: the file
                    // "best-12.webp" yields "12", which matches a sticker whose stickerIndex is
                    // 12, provided its pack is whitelisted.
                    search:
                    for (StickerPack pack2 : bestPacks) {
                        String[] packParts = pack2.identifier.split("-");

                        if (packParts.length > 1 && packParts[1].equals(bestPackType.replace("-", ""))) {
                            for (Sticker sticker2 : pack2.stickers) {
                                String[] stickerParts = sticker2.fileName.split("-");

                                if (stickerParts.length > 1
                                        && stickerParts[1].replace(".webp", "").equals(String.valueOf(sticker.stickerIndex))
                                        && AppUtils.isWhitelisted(this, pack2.identifier)) {
                                    exists = true;
                                    break search;
                                }
                            }
                        }
                    }
                }

                sticker.isLoaded = exists;

                allStickers.add(sticker);
                stickers.set(currentIndex, sticker);
                currentIndex++;
            }

            pack.setStickers(stickers);

            // Appended, not replaced; callers clear the shared list first when the view changes.
            StickerPackListActivity.packs.add(pack);
        }

        // Only this batch is shuffled, so stickers added by earlier pages keep their order.
        Collections.shuffle(allStickers);

        StickerPackListActivity.stickers.addAll(allStickers);

        animatedFragment.onPacksChanged();
        staticFragment.onPacksChanged();
    }

    /**
     * Wires the whole screen in the order the other methods need: views, the two fragments and
     * pager, listeners, and ad and SDK setup. Then it starts the first animated fetch, records
     * instance and fills the categories menu.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sticker_pack_list);
        // Gives each new activity an empty shared packs list; the shared stickers list is not
        // reset here.
        packs = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        BannerAdLoader ads = new BannerAdLoader(this);

        // Pega o tipo de ads salvo (admob ou facebook)
        String adsKey = AppUtils.getString(this, "ads_network_key");

        // The stored text "null" means no provider was saved, so the current AdsManager provider
        // is kept.
        if (!adsKey.equals("null")) {
            AdsManager.adProvider = adsKey;
        }

        AdsManager.showAlwaysInterstitial = getSharedPreferences("app", MODE_PRIVATE).getBoolean("ads_interstitial_key", false);

        // Fetches the secondary remote config with GET; the callback receives the banner loader
        // created above.
        new ServerRequest(this).send("https://stickerapi.example/figurinhas" + "/v2/configs/secondary", "GET", new HashMap<>(), "SERVERS", new RemoteConfigCallback(this, ads));

        categoryAnimated = findViewById(R.id.category_animated);
        categoryStatic = findViewById(R.id.category_static);
        orderByButton = findViewById(R.id.order_by);
        searchButton = findViewById(R.id.search);
        shareButton = findViewById(R.id.share);
        searchForButton = findViewById(R.id.search_for);
        closeSearchButton = findViewById(R.id.close_search);
        searchContainer = findViewById(R.id.search_container);
        searchEditText = findViewById(R.id.search_edit_text);
        initialLoading = findViewById(R.id.initial_loading);
        loadingMore = findViewById(R.id.loading_more);
        adBannerContainer = findViewById(R.id.ad_banner_container);
        removeAdsButton = findViewById(R.id.openRemoveAds);

        pager = findViewById(R.id.pager);

        subMenuContainerLeft = findViewById(R.id.sub_menu_container_left);
        subMenuCircleLeft = findViewById(R.id.sub_menu_circle_left);
        subMenuContainerRight = findViewById(R.id.sub_menu_container_right);
        subMenuCircleRight = findViewById(R.id.sub_menu_circle_right);

        mainContainer = findViewById(R.id.main_container);
        categoriesContainer = findViewById(R.id.categories_container);
        categoriesRecyclerView = findViewById(R.id.categories_recyclerview);

        // Both fragments must exist before fetchPacks, setRefreshing or addPacks run, because
        // those methods read them without checks.
        animatedFragment = new PackListFragment();

        staticFragment = new PackListFragment();
        Bundle args = new Bundle();

        args.putBoolean("isOnlyStickers", true);
        staticFragment.t0(args);

        ArrayList<PackListFragment> fragmentPacks = new ArrayList<>();
        fragmentPacks.add(animatedFragment);
        fragmentPacks.add(staticFragment);

        // Pager index 0 is the animated fragment and index 1 the static one, which matches the
        // positions updateSubMenu expects.
        pagerAdapter = new PackPagerAdapter(o(), fragmentPacks);
        pager.setAdapter(pagerAdapter);
        pager.x(true, new StickerPageTransformer());
        // Of the three overrides only the third acts: for position 0 or 1 it highlights that tab
        // and refreshes that fragment's adapter.
        pager.b(new ViewPager.i_2() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void b(int state) {

            }

            @Override
            public void c(int position) {
                if (position == 0) {
                    updateSubMenu(0);

                    animatedFragment.refreshAdapter();

                } else if (position == 1) {
                    updateSubMenu(1);

                    staticFragment.refreshAdapter();
                }
            }
        });

        // The highlight is set directly as well as the pager item, so the sub menu matches page 1
        // from the start.
        updateSubMenu(1);
        pager.setCurrentItem(1);

        // Shown unconditionally before the first fetch; the fetch callbacks or setRefreshing hide
        // it.
        initialLoading.setVisibility(View.VISIBLE);

        subMenuContainerLeft.setOnClickListener(new HomeTabClickListener(this));

        subMenuContainerRight.setOnClickListener(new ShowPacksTabListener(this));

        removeAdsButton.setOnClickListener(new OpenRemoveAdsClickListener(this));

        // The sheet view is inflated with the application context into the bottomSheetContainer
        // parent, and each settings row gets its own listener before the view becomes the sheet's
        // content.
        settingsBottomSheet = new a.f.b.e.h.d(this, R.style.CustomBottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.sheet_dialog_settings, (ViewGroup) findViewById(R.id.bottomSheetContainer));

        bottomSheetView.findViewById(R.id.downloadPacks).setOnClickListener(new OpenMyPacksListener(this));
        bottomSheetView.findViewById(R.id.new_pack).setOnClickListener(new NewPackClickListener(this));
        bottomSheetView.findViewById(R.id.removeAds).setOnClickListener(new SettingsCheckoutClickListener(this));
        bottomSheetView.findViewById(R.id.rateApp).setOnClickListener(new RateAppClickListener(this));
        bottomSheetView.findViewById(R.id.shareApp).setOnClickListener(new ShareAppClickListener(this));
        bottomSheetView.findViewById(R.id.userPrivacy).setOnClickListener(new UserPrivacyClickListener(this));
        bottomSheetView.findViewById(R.id.privacyPolicy).setOnClickListener(new PrivacyPolicyClickListener(this));
        bottomSheetView.findViewById(R.id.aboutApp).setOnClickListener(new AboutAppClickListener(this));
        settingsBottomSheet.setContentView(bottomSheetView);


        // Created here so that loadInterstitialAd and showInterstitialAd can use it in the
        // non-admob case.
        interstitial = new com.facebook.ads.InterstitialAd(this, "YOUR_PLACEMENT_ID");

        categoryAnimated.setOnClickListener(new AnimatedCategoryClickListener(this));

        categoryStatic.setOnClickListener(new StaticCategoryClickListener(this));

        orderByButton.setOnClickListener(new CategoriesMenuToggleListener(this));

        shareButton.setOnClickListener(new ShowDialogClickListener(this));

        searchButton.setOnClickListener(new SearchOpenListener(this));

        closeSearchButton.setOnClickListener(new SearchCloseListener(this));

        searchForButton.setOnClickListener(new SearchClickListener(this));
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));

        findViewById(R.id.close_categories_menu).setOnClickListener(new CategoriesMenuCloseListener(this));

        // Inicializa a SDK
        u3.g = 7;
        u3.f_3 = 1;
        u3.B(this);
        u3.S("YOUR_APP_ID");

        // Ad status is checked before the showAds test below, which decides whether the remove-ads
        // button is shown.
        AdsManager.checkAdsStatus(this);
        StickerDownloader.downloadUtils(this);

        // The first load is animated page 1. It runs after the fragments and views exist because
        // fetchPacks reads both.
        fetchPacks(0, null);

        instance = this;

        if (!AdsManager.showAds) {
            removeAdsButton.setVisibility(View.GONE);
        } else {
            removeAdsButton.d();
        }

        // Each item takes a label, a term and a boolean; only the first two are created with true.
        categories.add(new CategoryItem("NOVOS", "NOVOS", true));
        categories.add(new CategoryItem("MAIS BAIXADOS", "MAIS BAIXADOS", true));
        categories.add(new CategoryItem("MEMES", "meme", false));
        categories.add(new CategoryItem("EMOJIS", "emoji", false));
        categories.add(new CategoryItem("PICA PAU", "pica pau", false));
        categories.add(new CategoryItem("FELIZ", "feliz", false));
        categories.add(new CategoryItem("TRISTE", "triste", false));
        categories.add(new CategoryItem("AMOR", "amor", false));
        categories.add(new CategoryItem("GRAND M", "grand m", false));
        categories.add(new CategoryItem("APAIXONADO", "apaixonado", false));
        categories.add(new CategoryItem("CHAVES", "chaves", false));
        categories.add(new CategoryItem("DANÇA", "dança", false));
        categories.add(new CategoryItem("FUTEBOL", "futebol", false));
        categories.add(new CategoryItem("BOB ESPONJA", "bob esponja", false));
        categories.add(new CategoryItem("KERMIT", "kermit", false));
        categories.add(new CategoryItem("COREIA", "coreia", false));
        categories.add(new CategoryItem("TIRINGA", "tiringa", false));
        categories.add(new CategoryItem("BOLSONARO", "bolsonaro", false));
        categories.add(new CategoryItem("BOM DIA", "bom dia", false));
        categories.add(new CategoryItem("BOA TARDE", "boa tarde", false));
        categories.add(new CategoryItem("BOA NOITE", "boa noite", false));
        categories.add(new CategoryItem("BEBÊ COREANA", "coreana", false));
        categories.add(new CategoryItem("PEAKY BLINDERS", "peaky blinders", false));
        categories.add(new CategoryItem("FOFURA", "fofura", false));
        categories.add(new CategoryItem("THE OFFICE", "the office", false));
        categories.add(new CategoryItem("HARRY POTTER", "harry potter", false));
        categories.add(new CategoryItem("GATOS", "gato", false));
        categories.add(new CategoryItem("CACHORROS", "dog", false));
        categories.add(new CategoryItem("FAUSTÃO", "faustao", false));
        categories.add(new CategoryItem("NARUTO", "naruto", false));
        categories.add(new CategoryItem("JOJO", "jojo", false));
        categories.add(new CategoryItem("GRET", "gret", false));
        categories.add(new CategoryItem("TD MUNDO ODEIA O CHRIS", "chris", false));
        categories.add(new CategoryItem("SHEREK", "sherek", false));
        categories.add(new CategoryItem("SIMPSONS", "simpsons", false));

        categoriesAdapter = new CategoryAdapter(categories, new PackListCallback(StickerPackListActivity.this));
        categoriesRecyclerView.setAdapter(categoriesAdapter);

        // The manager is set to vertical orientation before it is attached to the categories list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(1, false);

        layoutManager.N1(LinearLayoutManager.VERTICAL);

        categoriesRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Updates whichever swipe layouts exist. If neither exists the call does nothing, including
     * hiding initialLoading; turning refresh on hides the full-screen loader so only one indicator
     * shows.
     */
    public void setRefreshing(boolean isRefreshing) {
        if (animatedFragment.swipeRefresh != null || staticFragment.swipeRefresh != null) {
            if (animatedFragment.swipeRefresh != null) {
                animatedFragment.swipeRefresh.setRefreshing(isRefreshing);
            }
            if (staticFragment.swipeRefresh != null) {
                staticFragment.swipeRefresh.setRefreshing(isRefreshing);
            }

            if (isRefreshing) {
                initialLoading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the background with the given drawable resource; it is used to switch buttons
     * between their active and disabled looks.
     */
    public void setButtonBackground(View view, int resId) {
        view.setBackgroundDrawable(getResources().getDrawable(resId));
    }

    /**
     * The "where" argument selects the rule: 1 shows when the best sticker count is odd, 2 when
     * the installed pack count is odd, and 3 always. showAlwaysInterstitial overrides all three.
     * For example, where 1 with 5 best stickers shows an ad and with 4 does not.
     */
    public void showInterstitialAd(int where) {
        StickerPackHelper.reloadPacks();

        int bestStickerCount = StickerPackHelper.countBestStickers();
        int packCount = StickerContentProvider.getStickerPackList().size();

        Log.d("INTERRR", "" + bestStickerCount);

        boolean show = false;

        if (AdsManager.showAlwaysInterstitial || where == 1 && (bestStickerCount % 2) != 0 || where == 2 && (packCount % 2) != 0 || where == 3) {
            show = true;
        }

        // The same log line is written whether ads are off or the rule said no.
        if (!AdsManager.showAds || !show) {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            return;
        } else {
            // With admob and a loaded ad it shows that ad and returns, so the Facebook
            // interstitial is used only when no AdMob ad is held.
            if (AdsManager.adProvider.equals("admob")) {
                if (interstitialAd != null) {
                    interstitialAd.e(StickerPackListActivity.this);
                    return;
                }
            }

            // Falls back to the Facebook interstitial when no AdMob ad is loaded
            if (interstitial.isAdLoaded()) {
                interstitial.show();
            }
        }
    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Interstitial load callback that keeps this activity for the ad's content callback.
     */
    public abstract class InterstitialLoadCallback extends a.f.b.d.a.t.d {
        /**
         * Stores the outer activity at construction; the anonymous subclass in loadInterstitialAd
         * passes the callback itself to FullScreenAdCallback, which can reach the activity through
         * this field.
         */
        public final StickerPackListActivity activity = StickerPackListActivity.this;
    }
}
