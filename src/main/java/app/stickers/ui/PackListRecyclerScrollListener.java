package app.stickers.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.example.stickers.StickerPackListActivity;

public class PackListRecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final PackListFragment fragment;

    public PackListRecyclerScrollListener(PackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        ((StickerPackListActivity) this.fragment.h())
                .loadMoreIfAtEnd(recyclerView);
    }
}
