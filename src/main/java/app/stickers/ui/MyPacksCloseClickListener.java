/*
 * Click handler that finishes the MyPacks activity passed to its constructor, closing that screen.
 */
package app.stickers.ui;

import android.view.View;

import com.example.stickers.MyPacks;

public final class MyPacksCloseClickListener implements View.OnClickListener {
    public final MyPacks activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public MyPacksCloseClickListener(MyPacks activity) {
        this.activity = activity;
    }
}
