package app.stickers.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Keeps the owning fragment for the pull-to-refresh callback.
 */
public final class PackListSwipeListener implements SwipeRefreshLayout.h_2 {
    public final PackListFragment fragment;
    public PackListSwipeListener (PackListFragment fragment) {this.fragment = fragment;}
}
