package app.stickers.ui;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.concurrent.atomic.AtomicReference;

/**
 * App preferences (file "app"), the in-app review start and WhatsApp's "is this pack added" check.
 */
public final class AppUtils {

    /**
     * The stored string, or the text "null" when there is none.
     */
    public static String getString(Context context, String key) {
        // A missing key must be detected by comparing with the text "null", not Java null. Mode 0
        // is Context.MODE_PRIVATE.
        return context.getSharedPreferences("app", 0).getString(key, "null");
    }

    public static void putString(Context context, String key, String value) {
        // apply() writes to disk in the background, but a read right after the call already sees
        // the new value.
        context.getSharedPreferences("app", 0).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // A missing key reads as 0, which shouldShowRateDialog treats the same as "later".
        return context.getSharedPreferences("app", 0).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences("app", 0).edit().putInt(key, value).apply();
    }

    /**
     * Asks for the review flow; ReviewRequestListener starts it when the request succeeds.
     */
    public static void requestReview(Activity activity) {
        a.f.b.f.a.e.f_2 reviewManager = new a.f.b.f.a.e.f_2(activity);
        reviewManager.requestReviewFlow().a(new ReviewRequestListener(new AtomicReference(), reviewManager, activity));
    }

    /**
     * True when WhatsApp or WhatsApp Business lists the pack as added.
     */
    public static boolean isWhitelisted(Context context, String identifier) {
        // WhatsApp is asked first. The Business app is queried only when the first app does not
        // list the pack.
        return isWhitelisted(context, identifier, "com.whatsapp") || isWhitelisted(context, identifier, "com.whatsapp.w4b");
    }

    /**
     * Asks the whitelist provider of the given WhatsApp package; a missing app gives no cursor and
     * counts as not added.
     */
    public static boolean isWhitelisted(Context context, String identifier, String packageName) {
        // The query names this app's sticker provider and the pack identifier, so the answer is
        // about this app's pack only.
        Uri uri = new Uri.Builder().scheme("content").authority(packageName + ".provider.sticker_whitelist_check")
                .appendPath("is_whitelisted")
                .appendQueryParameter("authority", "pereira.animada.figurinhas.brasil.stickercontentprovider")
                .appendQueryParameter("identifier", identifier).build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            // Java skips closing a null resource, so a null cursor is allowed here. No row, or a
            // "result" other than 1, gives false. A missing column throws.
            return cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        }
    }
}
