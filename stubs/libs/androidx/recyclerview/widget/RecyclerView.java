// Stand-in for AndroidX RecyclerView (shortened names as the app calls them): a plain scrolling list, no recycling.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends ScrollView, so scrolling, offsets and scroll events come from ScrollView; the AndroidX
 * RecyclerView extends ViewGroup and scrolls through its layout manager.
 */
public class RecyclerView extends ScrollView {
    public static final int VERTICAL = 1;

    private final Items items;
    private final List<a0> holders = new ArrayList<>();
    private final List<q> listeners = new ArrayList<>();
    private e_2 adapter;
    private LayoutManager layout;
    private int target = -1;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new Items(context);
        addView(items, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(e_2 a) {
        if (adapter != null) {
            adapter.rv = null;
            adapter.h(this);
        }
        items.removeAllViews();
        holders.clear();
        adapter = a;
        if (a != null) {
            a.rv = this;
            a.e(this);
        }
        rebind();
    }

    public void setLayoutManager(LayoutManager m) {
        layout = m;
        // A null manager throws here, while AndroidX accepts null.
        m.rv = this;
        items.requestLayout();
    }

    public void h(q listener) {
        listeners.add(listener);
    }

    public void e0(q listener) {
        listeners.remove(listener);
    }

    /** Scrolls so the row of this position is at the top; waits for the first layout if needed. */
    public void j0(int position) {
        if (position < 0 || position >= holders.size()) return;
        target = position;
        if (isLaidOut()) scrollToTarget();
    }

    public void l0(int dx, int dy) {
        scrollBy(dx, dy);
    }

    public a0 G(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    @Override
    public int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrollToTarget();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (q s : new ArrayList<>(listeners)) {
            s.b(this, l - oldl, t - oldt);
            // Reports state 0 after every scroll change, while AndroidX calls the state callback
            // only when the state actually changes.
            s.a(this, 0);
        }
    }

    /** A drag changes the scroll state (1 dragging, 0 idle on release), even when nothing moves. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && !dragging || action == MotionEvent.ACTION_UP && dragging) {
            dragging = !dragging;
            for (q s : new ArrayList<>(listeners)) {
                // Only states 1 and 0 are ever reported; the settling state 2 that AndroidX gives
                // during a fling never occurs here.
                s.a(this, dragging ? 1 : 0);
            }
        }
        return super.onTouchEvent(event);
    }

    private void scrollToTarget() {
        if (target >= 0 && target < holders.size()) scrollTo(0, holders.get(target).b_3.getTop());
        target = -1;
    }

    /** Makes one bound holder per item, dropping holders past the item count. */
    @SuppressWarnings("unchecked")
    void rebind() {
        int n = adapter == null ? 0 : adapter.a();
        while (holders.size() > n) items.removeView(holders.remove(holders.size() - 1).b_3);
        while (holders.size() < n) {
            // The view type passed is always 0 here, while AndroidX asks the adapter for each
            // position's view type before creating a holder.
            a0 holder = adapter.g(items, 0);
            holders.add(holder);
            items.addView(holder.b_3);
        }
        for (int i = 0; i < n; i++) adapter.f(holders.get(i), i);
    }

    private int span() {
        return layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).span : 1;
    }

    int firstVisible() {
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i).b_3.getBottom() > getScrollY()) return i;
        }
        return -1;
    }

    void relayout() {
        items.requestLayout();
    }

    /** Lays the item views out in rows of span() equal-width cells. */
    private final class Items extends ViewGroup {
        Items(Context context) {
            super(context);
        }

        @Override
        public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
            return new MarginLayoutParams(getContext(), attrs);
        }

        @Override
        protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
            return new MarginLayoutParams(p);
        }

        @Override
        protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
            return new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
            return p instanceof MarginLayoutParams;
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            int w = MeasureSpec.getSize(widthSpec);
            int cell = MeasureSpec.makeMeasureSpec(w / span(), MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) measureChildWithMargins(getChildAt(i), cell, 0, heightSpec, 0);
            setMeasuredDimension(w, arrange(w, false));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            arrange(r - l, true);
        }

        private int arrange(int w, boolean place) {
            int n = span(), y = 0, row = 0, count = getChildCount();
            for (int i = 0; i < count; i++) {
                View c = getChildAt(i);
                MarginLayoutParams p = (MarginLayoutParams) c.getLayoutParams();
                int x = i % n * (w / n) + p.leftMargin, top = y + p.topMargin;
                if (place) c.layout(x, top, x + c.getMeasuredWidth(), top + c.getMeasuredHeight());
                row = Math.max(row, c.getMeasuredHeight() + p.topMargin + p.bottomMargin);
                if (i % n == n - 1 || i == count - 1) {
                    y += row;
                    row = 0;
                }
            }
            return y;
        }
    }

    /** Adapter: a() count, g() create holder, f() bind. */
    public abstract static class e_2<VH extends a0> {
        public final Changes k = new Changes(this);
        RecyclerView rv;

        public abstract int a();

        public abstract VH g(ViewGroup parent, int viewType);

        public abstract void f(VH holder, int position);

        public void e(RecyclerView recyclerView) {
        }

        public void h(RecyclerView recyclerView) {
        }

        /**
         * Rebinds every item here, while AndroidX rebinds only the changed position.
         */
        public void d(int position) {
            k.b();
        }

        public void notifyDataSetChanged() {
            k.b();
        }
    }

    /** Data-change notifier of an adapter: b() rebinds every item. */
    public static final class Changes {
        private final e_2<?> owner;

        Changes(e_2<?> owner) {
            this.owner = owner;
        }

        public void b() {
            if (owner.rv != null) owner.rv.rebind();
        }
    }

    /** View holder. */
    public static class a0 {
        public final View b_3;

        public a0(View itemView) {
            b_3 = itemView;
        }
    }

    /** Scroll listener: a() state change, b() scrolled. */
    public abstract static class q {
        public void a(RecyclerView recyclerView, int newState) {
        }

        public void b(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class OnScrollListener extends q {
        @Override
        public void a(RecyclerView recyclerView, int newState) {
            onScrollStateChanged(recyclerView, newState);
        }

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    }

    public abstract static class LayoutManager {
        RecyclerView rv;
    }
}
