// Stand-in for the mobile ads full-screen content callback (shortened names as the app calls them).
package a.f.b.d.a;

public abstract class l {
    /** The ad was dismissed. */
    public void a() {
    }

    /** The ad failed to show. */
    public void b(a_2 error) {
    }

    /** The ad was shown. */
    public void c() {
    }
}
