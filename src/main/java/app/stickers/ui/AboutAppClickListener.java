/*
 * Handles a tap on the about entry of the settings sheet. It closes the sheet on the list
 * activity, then builds and shows a centered, untitled dialog that shows the app version. The
 * developer name, email and OK views are each wired to their own click listener.
 */
package app.stickers.ui;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.stickers.StickerPackListActivity;

import pereira.animada.figurinhas.brasil.R;

public final class AboutAppClickListener implements View.OnClickListener {

    public final StickerPackListActivity activity;

    public AboutAppClickListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Closing the sheet first keeps it from staying open behind the new dialog.
        activity.settingsBottomSheet.cancel();
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Dialog);
        // This must run before setContentView, because the platform rejects window features
        // requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_about_app);
        dialog.setCanceledOnTouchOutside(true);

        // These lookups only work after setContentView. Each id must exist in dialog_about_app, or
        // the calls below throw NullPointerException.
        FrameLayout ok = dialog.findViewById(R.id.ok);
        TextView appVersion = dialog.findViewById(R.id.appVersion);
        TextView desenv = dialog.findViewById(R.id.desenvolvedorName);
        TextView emailView = dialog.findViewById(R.id.email);

        appVersion.setText("Versão do app: 2.9.3");

        desenv.setOnClickListener(new DeveloperClickListener(activity));
        emailView.setOnClickListener(new EmailTextClickListener(emailView, activity));
        ok.setOnClickListener(new DismissDialogListener(dialog));
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        Window window = dialog.getWindow();
        // Sizes the dialog window to the full screen width and to the height of its content.
        a.c.b.a.a_2.t(0, window, dialog, false, 3)
                .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
}
