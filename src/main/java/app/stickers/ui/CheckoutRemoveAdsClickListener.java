/*
 * Looks the "remover_ads_app" product up in the activity's billing holder and wraps its SkuDetails
 * in a one-item list. It validates that list, fills a parameter object, and checks the client's
 * capability flags before building an extras Bundle and a buy-intent request. The request runs
 * through client.g with a 5000 ms limit; on response code 0, ProxyBillingActivity is started with
 * the returned BUY_INTENT. Each failure detected after the parameter object is built ends by
 * handing a result object to client.e.
 */
package app.stickers.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.example.stickers.CheckoutActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/** Starts the billing flow for the "remover_ads_app" product. */
public final class CheckoutRemoveAdsClickListener implements View.OnClickListener {
    /**
     * Holder through which the click reaches the CheckoutActivity and its billingClient.
     */
    public final CheckoutActivity.CheckoutHolder holder;

    @Override
    public final void onClick(View view) {
        CheckoutActivity activity = this.holder.activity;

        h.a.a.v billing = activity.billingClient;
        // When billing.b rejects the product id, the method returns without any result or message.
        if(!billing.b("remover_ads_app")) return;

        h.a.a.y.c product = null;
        // The scan over billing.e never breaks, so if several entries share the id the last one is
        // used. With no match, product stays null and the click does nothing.
        for (h.a.a.y.c p : billing.e) {
            if (p.a.equals("remover_ads_app")) {
                product = p;
            }
        }

        if(product == null) return;

        SkuDetails sku = product.c;
        a.c.a.a.b baseClient = billing.b;

        // The list holds only this sku; index 0 of it is what the rest of the method treats as the
        // first item.
        ArrayList<SkuDetails> skusList = new ArrayList<>();
        skusList.add(sku);

        // Validation of the purchase parameters
        if (skusList.isEmpty()) {
            throw new IllegalArgumentException("SkuDetails must be provided.");
        }
        // Null entries are rejected before any element is dereferenced.
        for (int i = 0; i < skusList.size(); ++i) {
            if (skusList.get(i) == null) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
        }
        // For several items, each must share c() and d() with the first, except that a comparison
        // involving "play_pass_subs" on either side is skipped.
        if (skusList.size() > 1) {
            SkuDetails skuDetails = skusList.get(0);
            String itemType = skuDetails.c();

            for (int i = 0; i < skusList.size(); ++i) {
                SkuDetails skuDetailsSize = skusList.get(i);
                if (!itemType.equals("play_pass_subs") && !skuDetailsSize.c().equals("play_pass_subs") && !itemType.equals(skuDetailsSize.c())) {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
            }

            String packageName = skuDetails.d();
            for (int i = 0; i < skusList.size(); ++i) {
                SkuDetails extraSkuDetails = skusList.get(i);
                if (!itemType.equals("play_pass_subs") && !extraSkuDetails.c().equals("play_pass_subs") && !packageName.equals(extraSkuDetails.d())) {
                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                }
            }
        }

        // Field a is true when the first sku's d() is non-empty, and f holds the list. Fields b, c
        // and d stay null, e stays 0 and g stays false, so the optional extras below that test
        // them are not added.
        a.c.a.a.e_2 params = new a.c.a.a.e_2();
        params.a = !skusList.get(0).d().isEmpty();
        params.b = null;
        params.d = null;
        params.c = null;
        params.e = 0;
        params.f = skusList;
        params.g = false;

        a.c.a.a.c client = (a.c.a.a.c) baseClient;
        a.c.a.a.f_2 result;
        // Two labelled blocks route the outcomes. break finish jumps to client.e with result
        // already set. break notReady, like falling out when client.a() is false, first sets
        // result to n.l.
        finish: {
            notReady: {
                if (client.a()) {
                    ArrayList<SkuDetails> skus = new ArrayList<>();
                    skus.addAll(params.f);
                    SkuDetails firstSku = skus.get(0);
                    String itemType = firstSku.c();
                    // Items whose c() is "subs" need client.h; without it, result becomes n.n and
                    // no request is built.
                    if (itemType.equals("subs") && !client.h) {
                        a.f.b.d.i.h.a_2.f("BillingClient", "Current client doesn't support subscriptions.");
                        result = a.c.a.a.n.n;
                        break finish;
                    }
                    // Because params.a is true whenever the sku's d() is non-empty, such a sku
                    // alone makes hasExtraParams true. It then needs client.k, or the flow stops
                    // with n.g.
                    boolean hasExtraParams = params.g || params.b != null || params.d != null || params.e != 0 || params.a;
                    if (hasExtraParams && !client.k) {
                        a.f.b.d.i.h.a_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                        result = a.c.a.a.n.g;
                        break finish;
                    }
                    if (skus.size() > 1 && !client.r) {
                        a.f.b.d.i.h.a_2.f("BillingClient", "Current client doesn't support multi-item purchases.");
                        result = a.c.a.a.n.o;
                        break finish;
                    }

                    // Builds skuNames from each sku's String.valueOf through a_2.h, appending ", "
                    // after every item but the last. The text is used only in the strings passed
                    // to a_2.e and a_2.f.
                    String skuNames = "";
                    for (int i = 0; i < skus.size(); ++i) {
                        String prefix = String.valueOf(skuNames);
                        String skuText = String.valueOf(skus.get(i));
                        skuNames = a.c.b.a.a_2.h(new StringBuilder(prefix.length() + skuText.length()), prefix, skuText);
                        if (i < skus.size() - 1) {
                            skuNames = String.valueOf(skuNames).concat(", ");
                        }
                    }

                    int namesLength = String.valueOf(skuNames).length();
                    int typeLength = itemType.length();
                    // Capacity 41 is the length of "Constructing buy intent for " (28) plus ",
                    // item type: " (13), so namesLength + 41 + typeLength fits the whole message.
                    a.f.b.d.i.h.a_2.e("BillingClient", a.c.b.a.a_2.j(new StringBuilder(namesLength + 41 + typeLength), "Constructing buy intent for ", skuNames, ", item type: ", itemType));

                    Handler handler;
                    Callable callable;
                    // With client.k a b0 request carrying an API version and extras is built.
                    // Otherwise the u request gets only the client, first sku and item type, and
                    // none of the params or extras.
                    if (client.k) {
                        boolean pendingPurchasesSupported = client.m;
                        boolean pendingPurchasesEnabled = client.s;
                        String libraryVersion = client.b;
                        Bundle extras = new Bundle();
                        extras.putString("playBillingLibraryVersion", libraryVersion);
                        if (params.e != 0) {
                            extras.putInt("prorationMode", params.e);
                        }

                        if (!TextUtils.isEmpty(params.b)) {
                            extras.putString("accountId", params.b);
                        }

                        if (!TextUtils.isEmpty(params.d)) {
                            extras.putString("obfuscatedProfileId", params.d);
                        }

                        if (params.g) {
                            extras.putBoolean("vr", true);
                        }

                        if (!TextUtils.isEmpty(null)) {
                            extras.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                        }

                        if (!TextUtils.isEmpty(params.c)) {
                            extras.putString("oldSkuPurchaseToken", params.c);
                        }

                        if (!TextUtils.isEmpty(null)) {
                            extras.putString("oldSkuPurchaseId", null);
                        }

                        if (!TextUtils.isEmpty(null)) {
                            extras.putString("paymentsPurchaseParams", null);
                        }

                        // enablePendingPurchases is sent only when both client.m and client.s are
                        // true.
                        if (pendingPurchasesSupported && pendingPurchasesEnabled) {
                            extras.putBoolean("enablePendingPurchases", true);
                        }

                        // offerIdTokens, offerIds, offerTypes and serializedDocids get one entry
                        // per sku, with an empty string or 0 for a missing value, so positions
                        // stay aligned with skus. skuDetailsTokens collects only non-empty tokens.
                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                        ArrayList<String> offerIdTokens = new ArrayList<>();
                        ArrayList<String> offerIds = new ArrayList<>();
                        ArrayList<Integer> offerTypes = new ArrayList<>();
                        ArrayList<String> serializedDocids = new ArrayList<>();
                        boolean hasOfferIdToken = false;
                        boolean hasOfferId = false;
                        boolean hasOfferType = false;
                        boolean hasSerializedDocid = false;

                        for (int i = 0; i < skus.size(); ++i) {
                            SkuDetails details = skus.get(i);
                            if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                            }

                            // offer_id_token is parsed from the string details.a, while the other
                            // offer fields are read from details.b.
                            String originalJson = details.a;
                            String offerIdToken = "";
                            try {
                                offerIdToken = (new JSONObject(originalJson)).optString("offer_id_token");
                            } catch (JSONException e) {
                                // an unparsable json leaves the token empty
                            }

                            String offerId = details.b.optString("offer_id");
                            int offerType = details.b.optInt("offer_type");
                            String serializedDocid = details.b.optString("serializedDocid");
                            offerIdTokens.add(offerIdToken);
                            hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                            offerIds.add(offerId);
                            hasOfferId |= !TextUtils.isEmpty(offerId);
                            offerTypes.add(Integer.valueOf(offerType));
                            // An offer_type of 0 counts as absent, so the type list is sent only
                            // if some sku has a nonzero type.
                            hasOfferType |= offerType != 0;
                            hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                            serializedDocids.add(serializedDocid);
                        }

                        if (!skuDetailsTokens.isEmpty()) {
                            extras.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                        }

                        // Any non-empty offer id token requires client.p; otherwise the flow stops
                        // with n.h before a request exists.
                        if (hasOfferIdToken) {
                            if (!client.p) {
                                result = a.c.a.a.n.h;
                                break finish;
                            }

                            extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                        }

                        if (hasOfferId) {
                            extras.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                        }

                        if (hasOfferType) {
                            extras.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                        }

                        if (hasSerializedDocid) {
                            extras.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                        }

                        boolean hasPackageName;
                        // hasPackageName records whether the first sku's d() is non-empty; it
                        // later gates API version 15.
                        if (!TextUtils.isEmpty(firstSku.d())) {
                            extras.putString("skuPackageName", firstSku.d());
                            hasPackageName = true;
                        } else {
                            hasPackageName = false;
                        }

                        if (!TextUtils.isEmpty(null)) {
                            extras.putString("accountName", null);
                        }

                        // Each sku after index 0 is listed by b() and c() in the additional lists,
                        // since the first sku travels separately in the request.
                        if (skus.size() > 1) {
                            ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skus.size() - 1);

                            for (int i = 1; i < skus.size(); ++i) {
                                additionalSkus.add(skus.get(i).b());
                                additionalSkuTypes.add(skus.get(i).c());
                            }

                            extras.putStringArrayList("additionalSkus", additionalSkus);
                            extras.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                        }

                        // The name comes from the PROXY_PACKAGE extra of the intent that started
                        // this activity. When that package is not installed, its version is sent
                        // as "package not found".
                        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                            String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                            extras.putString("proxyPackage", proxyPackage);

                            try {
                                extras.putString("proxyPackageVersion", client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                            } catch (PackageManager.NameNotFoundException e) {
                                extras.putString("proxyPackageVersion", "package not found");
                            }
                        }

                        // API version of the buy intent request
                        int apiVersion;
                        // Example: with client.q true and a non-empty package name the request
                        // uses 15. With q false but m true it uses 9. With neither, params.g is
                        // false as set above, which gives 6.
                        if (client.q && hasPackageName) {
                            apiVersion = 15;
                        } else if (client.m) {
                            apiVersion = 9;
                        } else {
                            apiVersion = params.g ? 7 : 6;
                        }

                        a.c.a.a.b0 buyIntentRequest = new a.c.a.a.b0(client, apiVersion, firstSku, itemType, params, extras);
                        handler = client.c;
                        callable = buyIntentRequest;
                    } else {
                        a.c.a.a.u legacyBuyIntentRequest = new a.c.a.a.u(client, firstSku, itemType);
                        handler = client.c;
                        callable = legacyBuyIntentRequest;
                    }

                    // The callable runs through client.g with 5000 ms, and get waits at most 5000
                    // ms before throwing TimeoutException.
                    Future future = client.g(callable, 5000L, null, handler);

                    try {
                        Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                        int responseCode = a.f.b.d.i.h.a_2.a(response, "BillingClient");
                        String debugMessage = a.f.b.d.i.h.a_2.d(response, "BillingClient");
                        // A nonzero code stops the flow. The code and a_2.d's message go into a
                        // new f_2 that is handed to client.e, and the method returns without
                        // reaching the labelled exits.
                        if (responseCode != 0) {
                            // Capacity 52 is the 41-character prefix plus 11, enough for any int
                            // including a minus sign.
                            a.f.b.d.i.h.a_2.f("BillingClient", new StringBuilder(52).append("Unable to buy item, Error response code: ").append(responseCode).toString());
                            a.c.a.a.f_2 errorResult = new a.c.a.a.f_2();
                            errorResult.a = responseCode;
                            errorResult.b = debugMessage;
                            client.e(errorResult);
                            return;
                        }

                        // On code 0, the PendingIntent stored under BUY_INTENT is forwarded to
                        // ProxyBillingActivity, and the method then returns without calling
                        // client.e.
                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                        intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                        activity.startActivity(intent);
                    } catch (TimeoutException | CancellationException e) {
                        int namesLength2 = String.valueOf(skuNames).length();
                        a.f.b.d.i.h.a_2.f("BillingClient", new StringBuilder(namesLength2 + 68).append("Time out while launching billing flow: ; for sku: ").append(skuNames).append("; try to reconnect").toString());
                        result = a.c.a.a.n.m;
                        break finish;
                    } catch (Exception e) {
                        int namesLength2 = String.valueOf(skuNames).length();
                        a.f.b.d.i.h.a_2.f("BillingClient", new StringBuilder(namesLength2 + 69).append("Exception while launching billing flow: ; for sku: ").append(skuNames).append("; try to reconnect").toString());
                        break notReady;
                    }

                    a.c.a.a.f_2 okResult = a.c.a.a.n.k;
                    return;
                }
            }
            result = a.c.a.a.n.l;
        }
        // Single hand-off point for every labelled-block outcome.
        client.e(result);
    }

    public CheckoutRemoveAdsClickListener(CheckoutActivity.CheckoutHolder holder) {
        this.holder = holder;
    }
}
