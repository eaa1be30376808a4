/*
 * Base activity that sends a sticker pack to WhatsApp and handles what comes back. addStickerPack
 * keeps only the caller's callback, calls AppUtils.isWhitelisted for two packages, and launches a
 * chooser for the enable-sticker-pack intent under request code ADD_PACK. onActivityResult passes
 * the outcome to the stored callbacks. On a cancel with no data, it checks whether com.whatsapp is
 * installed and shows either an install dialog or an update dialog fragment with a Play Store
 * link.
 */
package app.stickers.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import com.example.stickers.StickerPackListActivity;

import java.util.ArrayList;
import java.util.List;

import pereira.animada.figurinhas.brasil.R;

public abstract class StickerPackAdder extends BackKeyActivity {
    /**
     * Holds the callback of the latest request only, so an earlier request is not notified again
     * on a later result.
     */
    public List<DialogCallback> callbacks = new ArrayList<>();
    /**
     * Extras read by WhatsApp
     */
    private static final String EXTRA_STICKER_PACK_ID = "sticker_pack_id";
    private static final String EXTRA_STICKER_PACK_AUTHORITY = "sticker_pack_authority";
    private static final String EXTRA_STICKER_PACK_NAME = "sticker_pack_name";


    //on below line we are creating a constant for our add request code.
    protected static final int ADD_PACK = 200;


    /**
     * Builds the enable-sticker-pack intent with the pack id, the provider authority and the
     * display name, then starts it through a chooser so the user picks the target app. If nothing
     * can handle the intent, a toast asks the user to update WhatsApp instead of crashing.
     */
    public final void addToWhatsApp(String identifier, String stickerPackName) {
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra(EXTRA_STICKER_PACK_ID, identifier);
        intent.putExtra(EXTRA_STICKER_PACK_AUTHORITY, "pereira.animada.figurinhas.brasil.stickercontentprovider");
        intent.putExtra(EXTRA_STICKER_PACK_NAME, stickerPackName);
        try {
            startActivityForResult(Intent.createChooser(intent, getString(R.string.add_to_whatsapp)), ADD_PACK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Dialog fragment shown when the result comes back cancelled without data even though
     * com.whatsapp is installed.
     */
    public static final class UpdateWhatsAppDialog extends f.l.b.l {

        @Override
        public Dialog D0(Bundle savedInstanceState) {
            f.b.c.g_2.a_2 alertDialogBuilder = new f.b.c.g_2.a_2(h());
            // message, cancelable flag, OK button and Play Store button
            AlertController.b params = alertDialogBuilder.a;
            params.f = params.a.getText(R.string.add_pack_fail_prompt_update_whatsapp);
            params = alertDialogBuilder.a;
            params.m = true;
            DismissOnOkListener okListener = new DismissOnOkListener(this);
            params.g = params.a.getText(android.R.string.ok);
            params = alertDialogBuilder.a;
            params.h = okListener;
            OpenPlayStoreListener playStoreListener = new OpenPlayStoreListener(this);
            params.k = params.a.getText(R.string.add_pack_fail_prompt_update_play_link);
            alertDialogBuilder.a.l = playStoreListener;

            return alertDialogBuilder.a();
        }

        /**
         * Limits the view intent to the package com.android.vending, so the URL opens in the Play
         * Store app. If launching it throws ActivityNotFoundException, a toast reports that the
         * store was not found.
         */
        public final void openPlayStore(String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setPackage("com.android.vending");

            try {
                A0(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(h(), R.string.cannot_find_play_store, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add request is handled here; any other request code gets only the superclass
        // handling.
        if (requestCode == ADD_PACK) {
            if (resultCode == Activity.RESULT_CANCELED) {
                for (DialogCallback callback : callbacks) {
                    callback.onSuccess();
                }
                // When data is present, the only handling is logging its validation_error extra if
                // one was set.
                if (data != null) {
                    final String validationError = data.getStringExtra("validation_error");
                    if (validationError != null) {
                        Log.e("AddStickerPackActivity", "Validation failed:" + validationError);
                    }
                } else {
                    PackageManager pm = getApplicationContext().getPackageManager();
                    boolean isWhatsAppInstalled;
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is not
                        // installed, which is the only signal used here.
                        pm.getPackageInfo("com.whatsapp", 0);
                        isWhatsAppInstalled = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        isWhatsAppInstalled = false;
                    }


                    // Only com.whatsapp is checked, so a device with just the com.whatsapp.w4b
                    // package lands in the install branch.
                    if (isWhatsAppInstalled == false) {

                        getApplicationContext();
                        // The dialog is built on the static list activity instance, which must be
                        // non-null at this point.
                        Dialog dialog = new Dialog(StickerPackListActivity.instance);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_need_install_whatsapp);
                        dialog.setCanceledOnTouchOutside(true);

                        View ok = dialog.findViewById(R.id.install_whatsapp);
                        // install_whatsapp gets the install listener, while ignore only closes the
                        // dialog.
                        ok.setOnClickListener(new InstallWhatsAppListener(dialog));
                        View ignore = dialog.findViewById(R.id.ignore);
                        ignore.setOnClickListener(new DismissDialogListener(dialog));

                        dialog.setCancelable(false);
                        dialog.getWindow().setGravity(Gravity.CENTER);
                        Window window = dialog.getWindow();
                        a.c.b.a.a_2.t(0, window, dialog, false, 3)
                                .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                        dialog.show();
                    } else {
                        UpdateWhatsAppDialog newsfr = new UpdateWhatsAppDialog();
                        // shows the dialog fragment under the given tag
                        f.l.b.c0 fragmentManager = o();
                        newsfr.r0 = false;
                        newsfr.s0 = true;
                        f.l.b.a_2 transaction = new f.l.b.a_2(fragmentManager);
                        transaction.c(0, newsfr, "sticker_pack_not_added", 1);
                        transaction.g();
                    }


                }
            } else if (resultCode == Activity.RESULT_OK) {
                for (DialogCallback callback : callbacks) {
                    callback.onFailure();
                }
            }
        }
    }

    /**
     * If anything here throws, no activity is started and the exception becomes a log entry plus
     * the update-WhatsApp toast. The stored callback is then called only by a later ADD_PACK
     * result.
     */
    public void addStickerPack(String identifier, String stickerPackName, DialogCallback callback) {
        Log.e("AddStickerPackActivity", "ADD FIGURINHA");
        callbacks.clear();
        callbacks.add(callback);
        try {
            AppUtils.isWhitelisted(this, identifier, "com.whatsapp");
            AppUtils.isWhitelisted(this, identifier, "com.whatsapp.w4b");
            addToWhatsApp(identifier, stickerPackName);
        } catch (Exception e) {
            Log.e("AddStickerPackActivity", "error adding sticker pack to WhatsApp", e);
            Toast.makeText(this, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG).show();
        }
    }



}
