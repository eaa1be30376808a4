// Stand-in for AndroidX ViewPager (shortened names as the app calls them): all pages attached, only the current one visible.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import f.z.a.a_2;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private final List<View> pages = new ArrayList<>();
    private final List<i_2> listeners = new ArrayList<>();
    private PageTransformer transformer;
    private int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(a_2 adapter) {
        removeAllViews();
        pages.clear();
        current = 0;
        for (int i = 0; i < adapter.c(); i++) pages.add(adapter.instantiateItem(this, i));
        show();
    }

    public void setCurrentItem(int item) {
        current = Math.max(0, Math.min(item, pages.size() - 1));
        show();
        // Reports the selection even when the page is unchanged, while AndroidX reports only a
        // change; a() and b() are never called here.
        for (i_2 l : new ArrayList<>(listeners)) l.c(current);
    }

    public void b(i_2 listener) {
        listeners.add(listener);
    }

    /**
     * The drawing-order flag is ignored here, while AndroidX uses it to order how pages are drawn.
     */
    public void x(boolean reverseDrawingOrder, PageTransformer t) {
        transformer = t;
        show();
    }

    private void show() {
        for (int i = 0; i < pages.size(); i++) {
            View page = pages.get(i);
            if (page == null) continue;
            page.setVisibility(i == current ? VISIBLE : INVISIBLE);
            if (transformer != null) transformer.transformPage(page, i - current);
        }
    }

    /** Page change listener: a() scrolled, b() scroll state, c() page selected. */
    public interface i_2 {
        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int state);

        void c(int position);
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
