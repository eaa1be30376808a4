/*
 * Shows the stored sticker packs in a vertical list, newest first, with each row built by
 * StickerPackListAdapter and given a PackRemoveListener. onCreate reads the stored list once,
 * reverses it, and hands that same list object to the adapter. The layout listener and the
 * close-button listener each receive this activity, so they can reach the public fields set here.
 */
package com.example.stickers;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.stickers.ui.BackKeyActivity;
import app.stickers.ui.MyPacksCloseClickListener;
import app.stickers.ui.MyPacksLayoutListener;
import app.stickers.ui.PackRemoveListener;
import app.stickers.ui.StickerPack;
import app.stickers.ui.StickerPackListAdapter;

import java.util.Collections;
import java.util.List;

import pereira.animada.figurinhas.brasil.R;

/**
 * The installed packs, newest first, each with a remove button.
 */
public class MyPacks extends BackKeyActivity {
    public RecyclerView stickerPackList;
    public LinearLayoutManager layoutManager;
    public StickerPackListAdapter adapter;
    public List<StickerPack> stickerPacks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_packs);

        // Stored oldest first; shown newest first, as PackRemoveListener shows them after a removal.
        stickerPacks = StickerContentProvider.getStickerPackList();
        // getStickerPackList builds a new list on every call, so reversing it in place changes
        // neither the stored file nor any other caller's list.
        Collections.reverse(stickerPacks);

        stickerPackList = findViewById(R.id.my_packs_list);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.N1(RecyclerView.VERTICAL);
        stickerPackList.setLayoutManager(layoutManager);
        // The adapter gets the reversed list object itself, not a copy.
        adapter = new StickerPackListAdapter(this, stickerPacks, new PackRemoveListener(this), true);
        stickerPackList.setAdapter(adapter);
        // The listener is registered after the adapter is set, and it receives the activity so it
        // can reach stickerPackList and adapter.
        stickerPackList.getViewTreeObserver().addOnGlobalLayoutListener(new MyPacksLayoutListener(this));

        findViewById(R.id.close).setOnClickListener(new MyPacksCloseClickListener(this));
    }
}
