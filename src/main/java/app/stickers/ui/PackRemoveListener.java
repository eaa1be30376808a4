/*
 * Deletes a user pack chosen in MyPacks, but only when the selection is marked removable;
 * otherwise it does nothing. It removes the pack's folder under STICKERS_DIR and drops the pack
 * from the provider's list. The remaining packs are then written back as one JSON array through
 * saveStickerPacks and shown reversed in the activity's adapter. The folder goes first, so it can
 * be deleted even when the pack is missing from the list. In that case nothing is saved and the
 * screen stays as it was.
 */
package app.stickers.ui;

import android.util.Log;

import com.example.stickers.MyPacks;
import com.example.stickers.StickerContentProvider;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PackRemoveListener implements StickerPackListAdapter.StickerPackSelectListener {
    public final MyPacks activity;

    @Override
    public final void onPackSelected (final StickerPack pack, boolean removable) {
        // Throws NullPointerException at once when the listener was built without an activity.
        Objects.requireNonNull(activity);
        if (removable) {
            File file = new File(StickerContentProvider.STICKERS_DIR);
            File file2 = new File(file, pack.identifier);
            if (file2.exists() && removable) {
                File fi = new File(StickerContentProvider.STICKERS_DIR, pack.identifier);
                try {
                    // A failed delete is only printed; the list is still rewritten below.
                    FileUtils.deleteDirectory(fi);
                } catch (IOException el) {
                    el.printStackTrace();
                }
            }
            final List<StickerPack> stickerPacks;
            stickerPacks = StickerContentProvider.getStickerPackList();
            int indexExistente = -1;
            int count = 0;
            // The loop matches by identifier across the whole list without stopping, so if several
            // packs share it, the last one is removed.
            for (StickerPack custom : stickerPacks) {
                if (custom.identifier.equals(pack.identifier)) {
                    indexExistente = count;
                }
                count++;
            }
            Log.d("EXISTE", "XISTE " + indexExistente);
            if (indexExistente >= 0) {
                stickerPacks.remove(indexExistente);
                // The full remaining list is rebuilt and passed as one string, not only the
                // change.
                JSONArray packstoJson = new JSONArray();
                for (StickerPack stickerPack : stickerPacks) {
                    try {
                        JSONArray stickersToJson = new JSONArray();
                        JSONObject packJson = new JSONObject();
                        packJson.put("name", stickerPack.name);
                        packJson.put("identifier", stickerPack.identifier);
                        packJson.put("publisher", stickerPack.publisher);
                        packJson.put("tray", stickerPack.trayImageFile);
                        packJson.put("publisher_website", stickerPack.publisherWebsite);
                        packJson.put("publisher_email", stickerPack.publisherEmail);
                        packJson.put("privacy_policy_website", stickerPack.privacyPolicyWebsite);
                        packJson.put("license_agreement_website", stickerPack.licenseAgreementWebsite);
                        packJson.put("is_animated", stickerPack.hasAnimation);
                        packJson.put("image_data_version", stickerPack.imageDataVersion);
                        // avoid_cache is always written as false.
                        packJson.put("avoid_cache", false);
                        for (Sticker sticker : stickerPack.stickers) {
                            // For example, "cat.png" is saved as "cat.webp"; only the JSON
                            // changes, and the Sticker object keeps its name.
                            String fileName = sticker.fileName;
                            // Caso o sticker sejá uma imagem estática, forçar o uso de .webp
                            if (fileName.endsWith(".png"))
                                fileName = fileName.substring(0, fileName.indexOf(".png")) + ".webp";

                            JSONObject stickerJson = new JSONObject();
                            JSONArray emojisToJson = new JSONArray();
                            for (String emoji : sticker.emojis) {
                                emojisToJson.put(emoji);
                            }
                            stickerJson.put("image_file", fileName);
                            stickerJson.put("size", sticker.size);
                            stickerJson.put("emojis", emojisToJson);
                            stickersToJson.put(stickerJson);
                        }
                        packJson.put("stickers", stickersToJson);
                        packstoJson.put(packJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Saving comes before the reverse below, so the saved JSON keeps the order the
                // provider returned.
                StickerContentProvider.saveStickerPacks(packstoJson.toString());
                activity.stickerPacks = stickerPacks;
                // activity.stickerPacks and the local stickerPacks are the same list object, so
                // this in-place reverse is what the adapter shows.
                Collections.reverse(activity.stickerPacks);
                // Overlays are hidden before the adapter's packs are swapped, so none stays over a
                // row that now shows another pack.
                activity.adapter.hideOverlays();
                activity.adapter.packs = activity.stickerPacks;
                // Passes the new last index, which is -1 once the final pack is gone.
                activity.adapter.d(activity.stickerPacks.size() - 1);
                activity.adapter.k.b();
            }
        }
    }

    public PackRemoveListener (final MyPacks activity) {
        this.activity = activity;
    }


}
