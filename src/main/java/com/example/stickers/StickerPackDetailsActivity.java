/*
 * Shows one sticker pack. The pack comes from the intent and the list screen's shared pack list.
 * The screen fills the header texts and tray icon and lays the stickers out in a grid whose column
 * count follows the list width. Ads depend on AdsManager flags: onCreate creates the Facebook
 * interstitial, starts the interstitial load and sizes a banner by screen height in dp, and
 * showInterstitialAd later picks which loaded ad to show. Each onResume starts an IsPackAddedTask
 * that checks in the background whether the pack is added and switches the add button, added text
 * and preview hint; onPause cancels it.
 */
package com.example.stickers;

import app.stickers.ui.AdMobBannerListener;
import app.stickers.ui.AdsManager;
import app.stickers.ui.AppUtils;
import app.stickers.ui.DetailsCloseListener;
import app.stickers.ui.FbBannerAdListener;
import app.stickers.ui.InterstitialCallback;
import app.stickers.ui.PackDetailsInstallClickListener;
import app.stickers.ui.PackInstallCallback;
import app.stickers.ui.RateNeverClickListener;
import app.stickers.ui.RateNowClickListener;
import app.stickers.ui.StickerImageGridAdapter;
import app.stickers.ui.StickerPack;
import app.stickers.ui.StickerPackAdder;
import app.stickers.ui.StickerPackHelper;
import app.stickers.ui.StickerPackListAdapter;
import app.stickers.ui.StickerPackSelectHandler;
import a.f.b.d.a.g_2;
import a.f.b.d.a.m;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.lang.ref.WeakReference;

import pereira.animada.figurinhas.brasil.R;

// sticker pack details activity class
public class StickerPackDetailsActivity extends StickerPackAdder {

    /**
     * Index of the pack read from the varargs passed to IsPackAddedTask.execute; it is set to 0 in
     * the static block below.
     */
    public static final int ZERO_INDEX;


    public final StickerPackListAdapter.StickerPackSelectListener packSelectListener = new StickerPackSelectHandler(this);

    /**
     * Handed to the sticker grid adapter in onCreate as its callback.
     */
    public StickerPackHelper.PackCallback stickerPreviewListener = new PackInstallCallback(this);
    public RecyclerView stickerListView;
    public View addToWhatsAppButton;
    public View alreadyAddedText;
    /**
     * Current added check; a new task replaces it on every onResume, and onPause cancels it.
     */
    public IsPackAddedTask isAddedTask;
    public GridLayoutManager stickerLayoutManager;

    /**
     * Set in onCreate from the intent extra, then replaced by a pack from
     * StickerPackListActivity.packs whose sequence matches; the menu, the added check and the tray
     * icon code read it.
     */
    public StickerPack stickerPack;
    public StickerImageGridAdapter stickerAdapter;
    public View divider;
    public TextView packSizeText;
    public TextView packDownloadsText;
    /**
     * Value of the pack_id extra, or 0 when the extra is absent; it is matched against
     * StickerPack.sequence.
     */
    public int packId;
    /**
     * Set only by the load callback's b method and reset to null by its a method;
     * showInterstitialAd checks it for null before use.
     */
    public a.f.b.d.a.t.c admobInterstitialAd;
    public InterstitialAd facebookInterstitialAd;
    public Toolbar toolbar;
    public FrameLayout adBannerContainer;
    /**
     * Last column count applied to the grid; it starts at 0, so the first layout with a nonzero
     * count always applies it.
     */
    public int columnCount;
    public AdView facebookBannerView;
    public a.f.b.d.a.t.b admobBannerView;


    static {
        ZERO_INDEX = 0;
    }

    /**
     * Starts an interstitial load for the provider named in AdsManager.adProvider, and does
     * nothing while AdsManager.showAds is false; any provider other than "admob" takes the
     * Facebook branch.
     */
    public void loadInterstitialAd() {
        if (AdsManager.showAds) {

            if (AdsManager.adProvider.equals("admob")) {

                a.f.b.d.a.t.a_2.a_3 requestBuilder = new a.f.b.d.a.t.a_2.a_3();
                a.f.b.d.a.t.a_2 adRequest = new a.f.b.d.a.t.a_2(requestBuilder);

                // The callback's a method receives load failures and its b method receives the
                // loaded object.
                a.f.b.d.a.t.c.f(this, AdsManager.interstitialAdUnit, adRequest, new InterstitialLoadCallback() {
                    @Override
                    public void a(m loadAdError) {
                        // admobInterstitialAd will be null.
                        Log.i("AD", loadAdError.b);
                        admobInterstitialAd = null;
                        Log.i("sDDDx", "onAdLoaded");

                    }

                    @Override
                    public void b(Object ad) {
                        // Keeps the loaded object for showInterstitialAd and attaches an
                        // InterstitialCallback built from this callback, which carries the
                        // activity.
                        admobInterstitialAd = (a.f.b.d.a.t.c) ad;

                        Log.i("sDDDx", "onAdLoaded");
                        admobInterstitialAd.c(new InterstitialCallback(this));

                    }
                });
            } else {
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                        Log.e("ADS_FB", "Interstitial ad displayed.");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // A dismissed ad starts the next load, so a later showInterstitialAd call
                        // can find isAdLoaded true again.
                        loadInterstitialAd();
                        // Interstitial dismissed callback
                        Log.e("ADS_FB", "Interstitial ad dismissed.");
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // A failed load also starts a new load straight away.
                        loadInterstitialAd();
                        // Ad error callback
                        Log.e("ADS_FB", "Interstitial ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        Log.d("ADS_FB", "Interstitial ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                        Log.d("ADS_FB", "Interstitial ad impression logged!");
                    }
                };

                facebookInterstitialAd.loadAd(
                        facebookInterstitialAd.buildLoadAdConfig()
                                .withAdListener(interstitialAdListener)
                                .build());
            }
        }
    }

    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Columns are the number of whole image cells that fit in the list width; integer
            // division drops the remainder, e.g. 1080 px wide with 240 px cells gives 4.
            int newCount = (stickerListView.getWidth()) / stickerListView.getContext().getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size);
            // This runs on every layout pass, so only a changed count touches the layout manager
            // and refreshes the adapter.
            if (columnCount != newCount) {
                stickerLayoutManager.a2(newCount);
                columnCount = newCount;
                // The adapter is still null on layout passes that happen before onCreate builds
                // it.
                if (stickerAdapter != null) {
                    stickerAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    public final RecyclerView.q scrollListener = new RecyclerView.q() {
        @Override
        public void a(RecyclerView recyclerView, int newState) {
            updateDividerVisibility(recyclerView);
        }

        @Override
        public void b(RecyclerView recyclerView, int dx, int dy) {
            updateDividerVisibility(recyclerView);
        }

        private void updateDividerVisibility(RecyclerView recyclerView) {
            // Any scroll offset above zero shows the divider; back at the top it becomes invisible
            // but keeps its space in the layout.
            boolean showDividerForScrolledContent = recyclerView.computeVerticalScrollOffset() > 0;
            if (divider != null) {
                divider.setVisibility(showDividerForScrolledContent ? View.VISIBLE : View.INVISIBLE);
            }
        }
    };


    /**
     * Either adds one to the stored app_rate_us counter or shows the rate dialog, as
     * AdsManager.shouldShowRateDialog decides for i; the counter is read through this activity but
     * written through StickerPackListActivity.instance.
     */
    public void showRateDialog(int i) {
        int rateCount = AppUtils.getInt(this, "app_rate_us");

        Log.d("TIMES_RATE", String.valueOf(rateCount));
        if (!AdsManager.shouldShowRateDialog(this, i)) {
            AppUtils.putInt(StickerPackListActivity.instance, "app_rate_us", rateCount + 1);
        } else {

            final Dialog mRateDialog = new Dialog(this, android.R.style.Theme_Dialog);
            mRateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mRateDialog.setContentView(R.layout.dialog_rate_us);
            mRateDialog.setCanceledOnTouchOutside(true);

            FrameLayout close = mRateDialog.findViewById(R.id.back_button);
            FrameLayout later = mRateDialog.findViewById(R.id.later);
            SimpleDraweeView img = mRateDialog.findViewById(R.id.simpleDraweeView);

            Uri uri = Uri.parse("https://i.ibb.co/Kh0vfVX/legal.webp");
            com.facebook.drawee.d.b controllerBuilder = com.facebook.drawee.b.a.b.b();
            controllerBuilder.g = a.e.e.p.a_2.a(uri);
            controllerBuilder.j = true;
            img.setController(controllerBuilder.a());

            // Both button listeners receive the dialog along with the activity.
            close.setOnClickListener(new RateNowClickListener(this, mRateDialog));

            later.setOnClickListener(new RateNeverClickListener(this, mRateDialog));

            // setCancelable(false) after setCanceledOnTouchOutside(true) means neither back nor an
            // outside tap closes the dialog, so closing is left to the two button listeners that
            // hold it.
            mRateDialog.setCancelable(false);
            mRateDialog.getWindow().setGravity(Gravity.CENTER);
            a.c.b.a.a_2.t(0, mRateDialog.getWindow(), mRateDialog, false, 3).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            mRateDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sticker_pack_details);
        stickerPack = getIntent().getParcelableExtra("sticker_pack");

        final TextView packNameTextView = findViewById(R.id.pack_name);
        final TextView packPublisherTextView = findViewById(R.id.author);
        final SimpleDraweeView packTrayIcon = findViewById(R.id.sticker);
        final TextView packSizeTextView = findViewById(R.id.pack_size);
        SimpleDraweeView expandedStickerView = findViewById(R.id.sticker_details_expanded_sticker);

        packId = getIntent().getIntExtra("pack_id", 0);

        // The parcelable extra is only a fallback: a pack in the shared list with the requested
        // sequence replaces it, and if several match, the last one wins.
        for (StickerPack p : StickerPackListActivity.packs) {
            if (p.sequence == packId) {
                this.stickerPack = p;
            }
        }

        facebookInterstitialAd = new InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");

        toolbar = findViewById(R.id.toolbar);
        addToWhatsAppButton = findViewById(R.id.add_to_whatsapp_button);
        alreadyAddedText = findViewById(R.id.already_added_text);
        // The grid starts with one column; globalLayoutListener sets the real count once the list
        // has a width.
        stickerLayoutManager = new GridLayoutManager(this, 1);
        stickerListView = findViewById(R.id.sticker_list);
        stickerListView.setLayoutManager(stickerLayoutManager);
        // Registered before the first layout so that every layout pass can recompute the column
        // count.
        stickerListView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        stickerListView.h(scrollListener);
        divider = findViewById(R.id.divider);
        packSizeText =findViewById(R.id.pack_size);
        packDownloadsText =findViewById(R.id.pack_downloads);

        adBannerContainer =findViewById(R.id.ad_banner_container);

        // The navigation bar color can only be set from API 21 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Must follow the creation of the Facebook interstitial above, which this call loads into.
        loadInterstitialAd();

        g_2 adSize = g_2.c;
        Log.d("ADS_NETWORK", "admob" + adSize.l);

        if (AdsManager.showAds) {
            //ADAPTAÇÃO DE BANNER
            ViewGroup.LayoutParams layerParams = adBannerContainer.getLayoutParams();
            // The container height in dp is the l value of g_2.c on screens at least 720 dp tall
            // and of g_2.a_5 otherwise, converted to pixels; the same 720 dp threshold picks the
            // banner size in both provider branches.
            layerParams.height = StickerPackListActivity.dpToPx(pixelsToDp(getScreenHeightPixels()) >= 720 ? adSize.l : g_2.a_5.l);
            adBannerContainer.setLayoutParams(layerParams);

            if (AdsManager.adProvider.equals("admob")) {

                admobBannerView = new a.f.b.d.a.t.b(this);
                Log.d("ADXSZS", AdsManager.bannerAdUnit);

                admobBannerView.setAdUnitId(AdsManager.bannerAdUnit);
                //aditional adaptation
                if (pixelsToDp(getScreenHeightPixels()) >= 720) {
                    admobBannerView.setAdSize(adSize);
                } else {
                    admobBannerView.setAdSize(g_2.a_5);
                }

                admobBannerView.setAdListener(new AdMobBannerListener(this));

                AdRequest.a_2 builder = new AdRequest.a_2();
                AdRequest adRequest = new AdRequest(builder);

                admobBannerView.a(adRequest);
            } else {

                // Facebook banners follow the same threshold: height 90 on tall screens, 50
                // otherwise.
                AdSize fbAdSize = null;

                if (pixelsToDp(getScreenHeightPixels()) >= 720) {
                    fbAdSize = AdSize.BANNER_HEIGHT_90;
                } else {
                    fbAdSize = AdSize.BANNER_HEIGHT_50;
                }

                facebookBannerView = new AdView(this, "YOUR_FB_BANNER_PLACEMENT_ID", fbAdSize);

                AdListener fbAdlistener = new FbBannerAdListener(this);

                // Request an ad
                facebookBannerView.loadAd(
                        facebookBannerView.buildLoadAdConfig()
                                .withAdListener(fbAdlistener)
                                .build());
            }
        } else
            adBannerContainer.setVisibility(View.GONE);

        y(toolbar);
        t().u("Detalhes");
        t().o(true);

        toolbar.setNavigationOnClickListener(new DetailsCloseListener(this));

        // populate the sticker data
        if (stickerAdapter == null) {
            // The adapter is built once per activity from the details image size and padding, the
            // pack resolved above, the expanded preview view and stickerPreviewListener.
            LayoutInflater layoutInflater = getLayoutInflater();
            int errorResource = R.drawable.sticker_error;
            int imageSize = getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size);
            int padding = getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding);
            StickerPack pack = this.stickerPack;
            StickerPackHelper.PackCallback callback = stickerPreviewListener;
            stickerAdapter = new StickerImageGridAdapter(this, layoutInflater, errorResource, imageSize, padding, pack, expandedStickerView, callback);
            stickerListView.setAdapter(stickerAdapter);
        }

        // stickerPack must be non-null here. Each shared pack with the same identifier copies its
        // lastUpdated into this pack and fills the two texts: lastUpdated is shown as a short file
        // size (e.g. 2048 gives about 2 kB) and imageDataRevision as the install count.
        for (StickerPack p : StickerPackListActivity.packs) {
            if (p.identifier.equals(this.stickerPack.identifier)) {
                this.stickerPack.lastUpdated = p.lastUpdated;
                packSizeText.setText(Formatter.formatShortFileSize(this, p.lastUpdated));
                packDownloadsText.setText(p.imageDataRevision + " instalações");
            }
        }

        packNameTextView.setText(stickerPack.name);
        packPublisherTextView.setText(stickerPack.publisher);

        addToWhatsAppButton.setOnClickListener(new PackDetailsInstallClickListener(this));

        // Packs that are not best packs get a content URI under the sticker provider, built from
        // the identifier with publisherWebsite as the file name, and then an image request for
        // tray.png under the identifier; best packs load the same file name from the app's
        // stickers directory on disk.
        if (!StickerPackHelper.isBestPack(stickerPack)) {
            String identifier = stickerPack.identifier;
            String trayImageFile = stickerPack.publisherWebsite;
            Uri trayUri = new Uri.Builder().scheme("content").authority("pereira.animada.figurinhas.brasil.stickercontentprovider").appendPath("stickers_asset").appendPath(identifier).appendPath(trayImageFile).build();

            packTrayIcon.setImageURI(trayUri);
            packTrayIcon.setImageRequest(a.e.e.p.a_2.a(Uri.parse("https://stickers.example/figurinhas/pack/sticker/" + this.stickerPack.identifier + "/tray.png")));

        } else {

            String imagePathStr = "/data/user/0/pereira.animada.figurinhas.brasil/app_stickers/" + stickerPack.identifier + "/" + stickerPack.publisherWebsite;
            File defaultStickerImageFile = new File(imagePathStr);
            Uri defaultStickerImageUri = Uri.fromFile(defaultStickerImageFile);

            packTrayIcon.setImageURI(defaultStickerImageUri);
        }

        // Packs without animation swap the indicator to the static image icon; animated packs keep
        // the layout's drawable.
        if (!stickerPack.hasAnimation)
        {
            ((ImageView)findViewById(R.id.sticker_pack_animation_indicator)).setImageDrawable(getResources().getDrawable(R.drawable.image_icon));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_details, menu);
        return true;
    }

    /**
     * The info entry opens the pack's info screen. The fields keep the list screen's arguments by
     * place: publisherWebsite the tray file, publisherEmail the email, privacyPolicyWebsite the
     * website, licenseAgreementWebsite the privacy policy and trayImageFile the licence.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item goes to the superclass.
        if (item.getItemId() == R.id.action_info) {
            Intent intent = new Intent(this, StickerPackInfoActivity.class);
            intent.putExtra("sticker_pack_tray_icon", Uri.fromFile(new File(StickerContentProvider.STICKERS_DIR + stickerPack.identifier, stickerPack.publisherWebsite)).toString());
            intent.putExtra("sticker_pack_email", stickerPack.publisherEmail);
            intent.putExtra("sticker_pack_website", stickerPack.privacyPolicyWebsite);
            intent.putExtra("sticker_pack_privacy_policy", stickerPack.licenseAgreementWebsite);
            intent.putExtra("sticker_pack_license_agreement", stickerPack.trayImageFile);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public int getScreenHeightPixels() {
        // Reads the system display metrics, not this activity's resources.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }


    public int pixelsToDp(int pixels) {
        // Divides by xdpi over 160, the horizontal physical density, rather than by the density
        // bucket; e.g. 2400 px at xdpi 420 gives 2400 / 2.625 = 914 dp after rounding.
        return Math.round(pixels / (getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * i picks the rule. 1 shows when the best-pack count is odd, 2 when the provider's pack count
     * is odd, and 3 always. AdsManager.showAlwaysInterstitial forces showing. Packs are reloaded first so the
     * counts are current. Example: i = 2 with 5 packs shows, with 4 does not.
     */
    public void showInterstitialAd(int i) {
        StickerPackHelper.reloadPacks();
        int bestStickerCount = StickerPackHelper.countBestStickers();
        int packCount = (StickerContentProvider.getStickerPackList().size());
        boolean shouldShow = AdsManager.showAlwaysInterstitial || (1 == i && bestStickerCount % 2 != 0)
                || (2 == i && packCount % 2 != 0)
                || (3 == i);


        // With ads off or no rule met, nothing is shown. The admob branch needs a loaded object;
        // when the provider is admob but none has loaded, the Facebook ad is tried next and is
        // shown only if isAdLoaded is true.
        if (!AdsManager.showAds || !shouldShow) {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        } else if (AdsManager.adProvider.equals("admob") && admobInterstitialAd != null) {
            admobInterstitialAd.e(this);
        } else if (facebookInterstitialAd.isAdLoaded()) {
            facebookInterstitialAd.show();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // A cancelled AsyncTask skips onPostExecute, so a result that arrives after pausing does
        // not change the views; cancel(true) also interrupts the background work.
        if (isAddedTask != null && !isAddedTask.isCancelled()) {
            isAddedTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new task runs on each resume, because an AsyncTask can execute only once. The listener
        // interface has no methods, so onPostExecute only logs when a listener is set.
        isAddedTask = new IsPackAddedTask(this, new IsPackAddedTask.OnPackAddedListener() {
        });
        isAddedTask.execute(stickerPack);
    }

    /**
     * Holds the activity only weakly, so a pending check does not keep a finished activity alive;
     * the result comes from AppUtils.isWhitelisted.
     */
    public static class IsPackAddedTask extends AsyncTask<StickerPack, Void, Boolean> {
        public final WeakReference<StickerPackDetailsActivity> activityRef;
        public OnPackAddedListener listener;

        public IsPackAddedTask(StickerPackDetailsActivity activity, OnPackAddedListener listener) {
            activityRef = new WeakReference<>(activity);
            this.listener = listener;
        }

        @Override
        public Boolean doInBackground(StickerPack... stickerPacks) {
            // Only the first pack passed to execute is checked.
            final String identifier = stickerPacks[ZERO_INDEX].identifier;

            final StickerPackDetailsActivity activity = activityRef.get();

            // If the activity has already been collected, the task returns false without checking.
            if (activity == null) {
                return false;
            }
            return AppUtils.isWhitelisted(activity, identifier);

        }

        @Override
        public void onPostExecute(Boolean isAdded) {
            StickerPackDetailsActivity activity = activityRef.get();
            // Once the activity is collected, no views are updated.
            if (activity == null) {
                return;
            }
            // A true result hides the add button and the tap-to-preview hint and shows the added
            // text; false does the reverse.
            if (isAdded) {
                activity.addToWhatsAppButton.setVisibility(View.GONE);
                activity.alreadyAddedText.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.sticker_pack_details_tap_to_preview).setVisibility(View.GONE);
            } else {
                activity.addToWhatsAppButton.setVisibility(View.VISIBLE);
                activity.alreadyAddedText.setVisibility(View.GONE);
                activity.findViewById(R.id.sticker_pack_details_tap_to_preview).setVisibility(View.VISIBLE);

            }

            if (listener != null) {
                Log.d("TASKK", "ADICIONADO " + isAdded);
            }

        }

        public interface OnPackAddedListener {
        }
    }

    /**
     * Interstitial load callback that keeps this activity for the ad's content callback.
     */
    public abstract class InterstitialLoadCallback extends a.f.b.d.a.t.d {
        public final StickerPackDetailsActivity activity = StickerPackDetailsActivity.this;
    }
}
