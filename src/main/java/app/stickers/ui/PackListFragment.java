/*
 * Shows the shared static lists of StickerPackListActivity in one of two modes, chosen from the
 * isOnlyStickers argument when the view is built. One mode is a three-column grid over stickers;
 * the other is a vertical list over packs. Only the layout manager and adapter of the active mode
 * are created, and the other pair stays null. That is why each method checks the mode and tests
 * for null before using them. refreshAdapter and onPacksChanged act on whichever adapter the mode
 * created.
 */
package app.stickers.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.stickers.StickerPackListActivity;

import pereira.animada.figurinhas.brasil.R;

public class  PackListFragment extends f.l.b.m {
    public LinearLayoutManager linearLayoutManager;
    public StickerPackListAdapter linearAdapter;
    public GridLayoutManager gridLayoutManager;
    public StickerListAdapter gridAdapter;

    /**
     * Set in R from the arguments; false means pack list mode.
     */
    public boolean onlyStickers = false;

    public static final int INITIAL_POSITION = 0;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Both click listeners are built once per fragment, and each is handed only to the adapter of
     * its own mode.
     */
    public final StickerListAdapter.OnStickerClickListener gridPackListener = new AddStickerClickListener(this);

    public final StickerPackListAdapter.StickerPackSelectListener linearPackListener = new StickerPackClickListener(this);

    /**
     * Before R has run, both adapters are null and nothing happens.
     */
    public void refreshAdapter () {
        if (onlyStickers && gridAdapter != null) {
            gridAdapter.k.b();
        } else if  (linearAdapter != null) {
            linearAdapter.k.b();
        }

    }

    /**
     * Called after packs change. It reports the last position of its list to the active adapter and
     * clears per-item overlays, so no stale overlay stays visible on a recycled row.
     */
    public void onPacksChanged () {
        if (onlyStickers && gridAdapter != null) {
            // In grid mode the adapter holds `stickers`. With 0 stickers this passes -1.
            gridAdapter.d(StickerPackListActivity.stickers.size() - 1);
            for (RelativeLayout view : gridAdapter.itemViews) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        } else if (linearAdapter != null) {
            linearAdapter.d(StickerPackListActivity.packs.size() - 1);
            linearAdapter.hideOverlays();
        }
        // Past 25 packs the list is nudged after layout. Posting defers the nudge until the
        // pending layout pass has run. Before the view exists there is no list to nudge.
        if (StickerPackListActivity.packs.size() > 25 && recyclerView != null) {
            recyclerView.post(new RecyclerNudgeRunnable(this));
        }
    }

    /**
     * Builds the view. It inflates fragment_packs, reads the mode, then wires the adapter, layout
     * manager and scroll listener for that mode over the matching static list.
     */
    @Override
    public View R (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         View view = inflater.inflate(R.layout.fragment_packs, container, false);
        Bundle args = this.r;
        // Without arguments onlyStickers keeps its current value, which is false on a fresh
        // fragment.
        if (args != null) {
            onlyStickers = args.getBoolean("isOnlyStickers", false);
        }

        recyclerView = view.findViewById(R.id.sticker_pack_list);
        swipeRefresh = view.findViewById(R.id.pullToRefresh);

        // Grid mode lays out stickers in three columns; list mode shows whole packs one per row.
        if (onlyStickers) {
            gridAdapter = new StickerListAdapter(l(), StickerPackListActivity.stickers, gridPackListener, 3);
            recyclerView.setAdapter(gridAdapter);
            gridLayoutManager = new GridLayoutManager(l(), 3);
            gridLayoutManager.N1(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.h(new PackListScrollListener(this));
        } else {
            linearAdapter = new StickerPackListAdapter(l(), StickerPackListActivity.packs, linearPackListener, false);
            recyclerView.setAdapter(linearAdapter);
            linearLayoutManager = new LinearLayoutManager(l());
            linearLayoutManager.N1(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Only list mode gets the layout listener, because PackListLayoutListener reads
            // linearLayoutManager and linearAdapter, which stay null in grid mode.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new PackListLayoutListener(this));
            recyclerView.h(new PackListScrollListener(this));
        }

        // If the layout has no pullToRefresh view, no colours or refresh listener are set.
        if (swipeRefresh != null) {
            swipeRefresh.setColorSchemeColors(z().getColor(R.color.colorPrimary));
            swipeRefresh.setOnRefreshListener(new PackListSwipeListener(this));
        }

        return view;
    }



    /**
     * Adds nothing to the superclass call.
     */
    @Override
    public void O (Bundle savedInstanceState) {
        super.O(savedInstanceState);
    }


    /**
     * Uses the last index of the active mode's list, which is -1 when that list is empty. Before R
     * has set recyclerView, nothing happens.
     */
    public void scrollToLastPosition () {
        if (onlyStickers && recyclerView != null)
            recyclerView.j0(StickerPackListActivity.stickers.size() - 1);
        else if (recyclerView != null)
            recyclerView.j0(StickerPackListActivity.packs.size() - 1);
    }
}
