/*
 * Adds 52 dp, converted with the system display density and truncated, to the list's scrollY, then
 * passes the sum to l0 with x 0. At density 2.625, 136.5 becomes 136 px.
 */
package app.stickers.ui;

import android.content.res.Resources;

public final class RecyclerNudgeRunnable implements Runnable {
    public final PackListFragment fragment;

    public RecyclerNudgeRunnable (PackListFragment fragment) {

        this.fragment = fragment;
    }

    public final void run () {
        int newY = fragment.recyclerView.getScrollY() + ((int) (52 * Resources.getSystem().getDisplayMetrics().density));
        fragment.recyclerView.l0(0, newY);
    }
}
