// Stand-in for AndroidX ActionBar (shortened names as the app calls them), backed by the platform action bar.
package androidx.appcompat.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Sets the title. */
    public void u(CharSequence title) {
        bar.setTitle(title);
    }

    /** Shows the up button. */
    public void o(boolean showUp) {
        bar.setDisplayHomeAsUpEnabled(showUp);
    }
}
