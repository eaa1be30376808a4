// Stand-in for AndroidX SwipeRefreshLayout (shortened names as the app calls them): a downward pull starts a refresh.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    /** Refreshing. */
    public boolean o;
    private h_2 listener;
    private float startY;
    private final int slop;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshing(boolean refreshing) {
        o = refreshing;
    }

    /**
     * Ignored; no spinner is drawn.
     */
    public void setColorSchemeColors(int... colors) {
    }

    public void setOnRefreshListener(h_2 l) {
        listener = l;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return pull(e) > slop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        pull(e);
        return true;
    }

    /** Returns how far the gesture has pulled down (0 if it cannot pull); past 64dp it refreshes. */
    private float pull(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) startY = e.getY();
        View child = getChildAt(0);
        if (o || child != null && child.canScrollVertically(-1)) return 0;
        float dy = e.getY() - startY;
        // Fires mid-drag; AndroidX waits for the release past the distance.
        if (dy > 64 * getResources().getDisplayMetrics().density) {
            setRefreshing(true);
            if (listener != null) listener.a();
        }
        return dy;
    }

    /** Refresh listener: a() on refresh. */
    public interface h_2 {
        void a();
    }
}
