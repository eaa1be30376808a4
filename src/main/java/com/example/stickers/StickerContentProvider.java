/*
 * Keeps installed sticker packs as one JSON array in a fixed file and serves them through content
 * URIs. getStickerPackList parses the file into StickerPack objects. savePack loads that list,
 * replaces or appends one pack, serialises every pack again and passes the text to
 * saveStickerPacks, so each save rewrites the whole file. query answers metadata for all packs or
 * for one pack, and the sticker list of a pack, re-reading the file on each call. openAssetFile
 * opens one file from a pack's folder under STICKERS_DIR for reading. insert, delete and update
 * all throw.
 */
package com.example.stickers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.stickers.ui.Sticker;
import app.stickers.ui.StickerPack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the installed packs as the JSON list that PackRemoveListener writes, and serves them to
 * WhatsApp: metadata, metadata/&lt;id&gt;, stickers/&lt;id&gt; and stickers_asset/&lt;id&gt;/&lt;file&gt;.
 */
public class StickerContentProvider extends ContentProvider {
    public static final String AUTHORITY = "pereira.animada.figurinhas.brasil.stickercontentprovider";
    /**
     * Ends with a slash because openAssetFile appends the pack identifier straight to this string
     * to name the pack's folder.
     */
    public static final String STICKERS_DIR = "/data/user/0/pereira.animada.figurinhas.brasil/app_stickers/";
    public static final File PACKS_FILE = new File("/data/user/0/pereira.animada.figurinhas.brasil/sticker_packs.json");

    private static final int METADATA = 1;
    private static final int METADATA_SINGLE_PACK = 2;
    private static final int STICKERS = 3;
    private static final int STICKERS_ASSET = 4;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "metadata", METADATA);
        MATCHER.addURI(AUTHORITY, "metadata/*", METADATA_SINGLE_PACK);
        MATCHER.addURI(AUTHORITY, "stickers/*", STICKERS);
        // Each '*' matches exactly one path segment, so an asset URI must carry both an identifier
        // and a file name, which openAssetFile reads as segments 1 and 2.
        MATCHER.addURI(AUTHORITY, "stickers_asset/*/*", STICKERS_ASSET);
    }

    /**
     * A fresh copy of the stored packs, oldest first; empty when nothing is stored.
     */
    public static List<StickerPack> getStickerPackList() {
        List<StickerPack> packs = new ArrayList<>();
        // A missing file means no pack is installed yet, not an error.
        if (!PACKS_FILE.exists()) {
            return packs;
        }
        try {
            // The whole file is read at once and decoded as UTF-8, the same charset
            // saveStickerPacks writes.
            JSONArray packsJson = new JSONArray(new String(Files.readAllBytes(PACKS_FILE.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < packsJson.length(); i++) {
                // getString and getBoolean throw JSONException when identifier, name, publisher or
                // is_animated is missing. The optString fields fall back to an empty string,
                // except image_data_version, which falls back to "1"; avoid_cache falls back to
                // false.
                JSONObject packJson = packsJson.getJSONObject(i);
                // The constructor's 4th argument holds the tray file, the 6th the store link and the
                // 9th the image data version.
                StickerPack pack = new StickerPack(packJson.getString("identifier"), packJson.getString("name"),
                        packJson.getString("publisher"), packJson.optString("publisher_website"),
                        packJson.optString("publisher_email"), packJson.optString("privacy_policy_website"),
                        packJson.optString("license_agreement_website"), packJson.optString("tray"),
                        packJson.optString("image_data_version", "1"), true, packJson.getBoolean("is_animated"),
                        0, "", 0, 0, packJson.optBoolean("avoid_cache"));
                // Copies trayIcon into imageDataVersion, so both fields hold the same value after
                // loading; savePack writes trayIcon back under image_data_version.
                pack.imageDataVersion = pack.trayIcon;
                List<Sticker> stickers = new ArrayList<>();
                JSONArray stickersJson = packJson.getJSONArray("stickers");
                for (int j = 0; j < stickersJson.length(); j++) {
                    JSONObject stickerJson = stickersJson.getJSONObject(j);
                    List<String> emojis = new ArrayList<>();
                    JSONArray emojisJson = stickerJson.getJSONArray("emojis");
                    for (int k = 0; k < emojisJson.length(); k++) {
                        emojis.add(emojisJson.getString(k));
                    }
                    Sticker sticker = new Sticker(stickerJson.getString("image_file"), emojis);
                    // optLong gives 0 when an entry has no size.
                    sticker.size = stickerJson.optLong("size");
                    stickers.add(sticker);
                }
                pack.setStickers(stickers);
                packs.add(pack);
            }
        } catch (IOException | JSONException e) {
            // A failure stops parsing, but the packs added before it are still returned. For
            // example, if the third of five entries has no name, the result holds the first two
            // packs.
            e.printStackTrace();
        }
        return packs;
    }

    public static void saveStickerPacks(String json) {
        try {
            // Creates the folder so that the first save on a fresh install can write. PACKS_FILE
            // is absolute, so getParentFile is not null.
            PACKS_FILE.getParentFile().mkdirs();
            // Files.write replaces the file's whole content; an I/O failure is only printed, and
            // the old file may stay as it was.
            Files.write(PACKS_FILE.toPath(), json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the pack in place of the one with its identifier, or after the others.
     */
    public static void savePack(StickerPack pack) {
        List<StickerPack> packs = getStickerPackList();
        // Starting at size means "not found", so a new identifier falls through to the append
        // branch.
        int index = packs.size();
        // The loop has no break, so the last pack with a matching identifier is the one replaced.
        // With ids [a, b, a], saving a replaces index 2.
        for (int i = 0; i < packs.size(); i++) {
            if (packs.get(i).identifier.equals(pack.identifier)) {
                index = i;
            }
        }
        if (index < packs.size()) {
            packs.set(index, pack);
        } else {
            packs.add(pack);
        }
        JSONArray packsJson = new JSONArray();
        try {
            for (StickerPack stored : packs) {
                JSONObject packJson = new JSONObject();
                packJson.put("name", stored.name);
                packJson.put("identifier", stored.identifier);
                packJson.put("publisher", stored.publisher);
                // These keys are the ones getStickerPackList reads back, so a pack survives a
                // save-then-load round trip, except avoid_cache.
                packJson.put("tray", stored.trayImageFile);
                packJson.put("publisher_website", stored.publisherWebsite);
                packJson.put("publisher_email", stored.publisherEmail);
                packJson.put("privacy_policy_website", stored.privacyPolicyWebsite);
                packJson.put("license_agreement_website", stored.licenseAgreementWebsite);
                packJson.put("is_animated", stored.hasAnimation);
                packJson.put("image_data_version", stored.trayIcon);
                // avoid_cache is written as false for every pack, whatever was loaded.
                packJson.put("avoid_cache", false);
                JSONArray stickersJson = new JSONArray();
                for (Sticker sticker : stored.stickers) {
                    JSONObject stickerJson = new JSONObject();
                    stickerJson.put("image_file", sticker.fileName);
                    stickerJson.put("size", sticker.size);
                    // Emojis are kept as a JSON array of strings, which getStickerPackList reads
                    // back one string each.
                    stickerJson.put("emojis", new JSONArray(sticker.emojis));
                    stickersJson.put(stickerJson);
                }
                packJson.put("stickers", stickersJson);
                packsJson.put(packJson);
            }
        } catch (JSONException e) {
            // The file is still written afterwards, holding only the packs finished before the
            // failure.
            e.printStackTrace();
        }
        saveStickerPacks(packsJson.toString());
    }

    /**
     * Each pack re-reads and rewrites the file, so n packs cost n reads and n writes. A later pack
     * with an identifier already present replaces the earlier one.
     */
    public static void addStickerPacks(List<StickerPack> packs) {
        for (StickerPack pack : packs) {
            savePack(pack);
        }
    }

    @Override
    public boolean onCreate() {
        // Nothing is loaded here; every query reads the file again.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        if (match == METADATA || match == METADATA_SINGLE_PACK) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name",
                    "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
                    "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
                    "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
                    "animated_sticker_pack"});
            for (StickerPack pack : getStickerPackList()) {
                // METADATA takes every pack. METADATA_SINGLE_PACK keeps only the pack whose
                // identifier equals the last segment, as in metadata/emocoes-do-dia.
                if (match == METADATA || pack.identifier.equals(uri.getLastPathSegment())) {
                    // Values go by position into the columns above. The icon column gets
                    // publisherWebsite, the Play Store link column gets privacyPolicyWebsite, and
                    // the iOS link, website and privacy columns get empty strings.
                    // image_data_version gets trayIcon, and the two booleans become 1 or 0.
                    cursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher, pack.publisherWebsite,
                            pack.privacyPolicyWebsite, "", pack.publisherEmail, "", "", pack.licenseAgreementWebsite,
                            pack.trayIcon, pack.isInSubset ? 1 : 0, pack.hasAnimation ? 1 : 0});
                }
            }
            // An unknown identifier yields an empty cursor, not an error.
            return cursor;
        }
        if (match == STICKERS) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
            for (StickerPack pack : getStickerPackList()) {
                if (pack.identifier.equals(uri.getLastPathSegment())) {
                    for (Sticker sticker : pack.stickers) {
                        // The emojis are joined with commas, so ["🙂", "😀"] becomes "🙂,😀".
                        cursor.addRow(new Object[]{sticker.fileName, String.join(",", sticker.emojis)});
                    }
                }
            }
            return cursor;
        }
        // Asset URIs are also refused here; they are served only through openAssetFile.
        throw new IllegalArgumentException("Unknown URI: " + uri);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // Only asset URIs can be opened; any other URI is reported as a missing file.
        if (MATCHER.match(uri) != STICKERS_ASSET) {
            throw new FileNotFoundException(uri.toString());
        }
        List<String> segments = uri.getPathSegments();
        // For stickers_asset/emocoes-do-dia/tray.png, the file is tray.png inside STICKERS_DIR +
        // "emocoes-do-dia".
        File file = new File(STICKERS_DIR + segments.get(1), segments.get(2));
        // ParcelFileDescriptor.open throws FileNotFoundException when the file is absent. The
        // length comes from the file on disk.
        return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, file.length());
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".metadata";
            case METADATA_SINGLE_PACK:
                return "vnd.android.cursor.item/vnd." + AUTHORITY + ".metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".stickers";
            case STICKERS_ASSET:
                // Only the extension is checked: a name ending in .png is image/png, and every
                // other name is reported as image/webp.
                return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Packs are written only through the static savePack path; the provider side can only be
        // read.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
