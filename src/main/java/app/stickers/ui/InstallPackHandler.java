/*
 * Handles the result of installing a sticker pack from the list screen. The success branch shows
 * an interstitial and sends a report that carries the pack id. The failure branch first reloads
 * the packs and marks the matching one as animated. It may then show a rate-us dialog and an
 * ad-removal offer, refreshes the lists, and shows an interstitial for the pack's position. Both
 * dialogs are set up the same way: no title, centred, full width, wrapped height, and
 * setCancelable(false) is applied last.
 */
package app.stickers.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.stickers.StickerContentProvider;
import com.example.stickers.StickerPackListActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import pereira.animada.figurinhas.brasil.R;

public class InstallPackHandler implements DialogCallback {

    public final int position;
    public final StickerPackListActivity activity;
    public final StickerPack pack;

    public InstallPackHandler(StickerPackListActivity activity, StickerPack pack, int position) {
        this.activity = activity;
        this.pack = pack;
        this.position = position;
    }

    @Override
    public void onSuccess() {
        // 3 goes into the same parameter that the failure branch fills with the pack's list
        // position.
        activity.showInterstitialAd(3);
        String details = "pack id: " + pack.identifier;
        ReportService.sendReport(activity, "error install pack", details);
    }

    @Override
    public void onFailure() {
        // The reload comes first so that the search below runs on the refreshed static list rather
        // than on old entries.
        StickerPackHelper.reloadPacks();
        // This is a linear search by identifier. Only the first match is flagged before the loop
        // breaks; a pack that is not in the list is left unchanged.
        for (int k = 0; k < StickerPackListActivity.packs.size(); k++) {
            if (pack.identifier.equals(StickerPackListActivity.packs.get(k).identifier)) {
                StickerPack custom = StickerPackListActivity.packs.get(k);
                custom.animated = true;
                // set writes back the same object that was just changed in place.
                StickerPackListActivity.packs.set(k, custom);
                break;
            }
        }

        // AdsManager decides from the activity and this pack's position whether to ask for a
        // rating.
        if (AdsManager.shouldShowRateDialog(activity, position)) {

            // The rate dialog is built on the static list activity instance, not on the stored
            // activity field.
            StickerPackListActivity listActivity = StickerPackListActivity.instance;
            Log.d("TIMES_RATE", String.valueOf(AppUtils.getInt(listActivity, "app_rate_us")));

            AdsManager.adsDismissed = true;
            final Dialog dialog = new Dialog(listActivity, android.R.style.Theme_Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_rate_us);
            dialog.setCanceledOnTouchOutside(true);

            FrameLayout closeButton = dialog.findViewById(R.id.back_button);
            FrameLayout laterButton = dialog.findViewById(R.id.later);

            // The request built from the legal drawable is given to the controller that is set on
            // the dialog's image view.
            a.e.e.p.a_2 request = a.e.e.p.b.b(a.e.b.l.b.b(R.drawable.legal)).a();

            final SimpleDraweeView draweeView = dialog.findViewById(R.id.simpleDraweeView);
            com.facebook.drawee.b.a.d ctrl = com.facebook.drawee.b.a.b.b();
            ctrl.e(request.b_3);
            ctrl.j = true;
            draweeView.setController(ctrl.a());

            // The back_button frame gets RateAcceptListener; the later frame only dismisses the
            // dialog.
            closeButton.setOnClickListener(new RateAcceptListener(dialog, listActivity));
            laterButton.setOnClickListener(new DismissDialogListener(dialog));
            dialog.setCancelable(false);
            dialog.getWindow().setGravity(Gravity.CENTER);
            a.c.b.a.a_2.t(0, dialog.getWindow(), dialog, false, 3)
                    .setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            dialog.show();
        }

        // This count is tested against exact values below, so it only matters at those precise
        // numbers.
        int num = StickerPackHelper.countBestStickers();

        // The offer appears only at exact values: 10 packs in the provider, or a best-sticker
        // count of exactly 15 or 35. For example, 11 packs with 16 stickers shows nothing, and 9
        // packs with 35 stickers shows the offer.
        if (StickerContentProvider.getStickerPackList().size() == 10 || num == 15 || num == 35) {
            final Dialog dialog2 = new Dialog(activity);
            dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog2.setContentView(R.layout.dialog_purchase_ads_removal);
            dialog2.setCanceledOnTouchOutside(true);
            TextView price = dialog2.findViewById(R.id.price);
            // The price text comes from AdsManager.removeAdsPrice as it stands when the dialog is
            // built.
            price.setText(AdsManager.removeAdsPrice);
            dialog2.findViewById(R.id.purchase).setOnClickListener(new CheckoutClickListener(dialog2, activity));
            dialog2.findViewById(R.id.ignore).setOnClickListener(new DismissDialogListener(dialog2));
            dialog2.setCancelable(false);
            dialog2.getWindow().setGravity(Gravity.CENTER);
            a.c.b.a.a_2.t(0, dialog2.getWindow(), dialog2, false, 3)
                    .setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            dialog2.show();
        }

        // Dialog.show does not block, so the refresh and the interstitial request run while either
        // dialog is still open.
        activity.refreshPackLists();
        activity.showInterstitialAd(position);

    }
}
