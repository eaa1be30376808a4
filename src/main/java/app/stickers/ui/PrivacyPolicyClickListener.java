/*
 * Shows the privacy policy dialog when its settings entry is tapped. The settings sheet on the
 * list activity is closed, and an untitled, centered dialog is built from dialog_use_police, with
 * an OK view that dismisses it.
 */
package app.stickers.ui;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.example.stickers.StickerPackListActivity;

import pereira.animada.figurinhas.brasil.R;

public final class PrivacyPolicyClickListener implements View.OnClickListener {

    public final StickerPackListActivity activity;

    public PrivacyPolicyClickListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.settingsBottomSheet.cancel();
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Dialog);
        // This has to precede setContentView, after which window features can no longer be
        // requested.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_use_police);
        dialog.setCanceledOnTouchOutside(true);
        FrameLayout ok = dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new DismissDialogListener(dialog));
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        Window window = dialog.getWindow();
        // The width matches the screen and the height wraps the policy content.
        a.c.b.a.a_2.t(0, window, dialog, false, 3)
                .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
}
