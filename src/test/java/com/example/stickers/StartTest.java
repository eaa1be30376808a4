/*
 * Starts the list screen against the stub backend and checks that the animated fragment shows the
 * backend's two packs in order, that six stickers were loaded, and that the static fragment has
 * something at the sixth position.
 */
package com.example.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import pereira.animada.figurinhas.brasil.R;

public class StartTest extends AppTestBase {

    @Test
    public void launcherListsTheNewestAnimatedPacksOfTheBackend() {
        StickerPackListActivity activity = startList();

        RecyclerView list = activity.animatedFragment.recyclerView;
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < StickerPackListActivity.packs.size(); i++) {
            View row = list.G(i).b_3;
            titles.add(((TextView) row.findViewById(R.id.sticker_pack_title)).getText().toString());
        }
        assertEquals(List.of("Emoções do Dia", "Cachorros Felizes"), titles);
        assertEquals(6, StickerPackListActivity.stickers.size());
        // Position 5 is the last of the six loaded stickers.
        assertNotNull(activity.staticFragment.recyclerView.G(5));
    }
}
