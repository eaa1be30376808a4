// Stand-in for the mobile ads interstitial load callback (shortened names as the app calls them).
package a.f.b.d.a.t;

public abstract class d {
    /** The load failed. */
    public void a(a.f.b.d.a.m error) {
    }

    /** The ad (a {@link c}) is loaded. */
    public void b(Object ad) {
    }
}
