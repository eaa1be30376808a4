/*
 * On every scroll state change, it casts the result of fragment.h() to StickerPackListActivity and
 * calls loadMoreIfAtEnd with the list. The cast throws if that result is any other type.
 */
package app.stickers.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.example.stickers.StickerPackListActivity;

public class PackListScrollListener extends RecyclerView.OnScrollListener {
    public final PackListFragment fragment;

    public PackListScrollListener(PackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        ((StickerPackListActivity) this.fragment.h())
                .loadMoreIfAtEnd(recyclerView);
    }
}
