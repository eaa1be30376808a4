/*
 * Serves pager pages from a list of PackListFragment: the page count is the list size and page n
 * is the fragment at index n. The caller's list is kept by reference.
 */
package app.stickers.ui;

import java.util.ArrayList;
import java.util.List;

public class PackPagerAdapter extends f.l.b.j0 {
    public List<PackListFragment> fragments = new ArrayList<>();

    public PackPagerAdapter (f.l.b.c0 manager, List<PackListFragment> fragments) {
        super(manager, 0);
        this.fragments = fragments;

    }

    @Override
    public int c () {
        return fragments.size();
    }

    @Override
    public f.l.b.m g (int position) {
        return this.fragments.get(position);
    }

}
