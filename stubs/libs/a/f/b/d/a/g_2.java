// Stand-in for the mobile ads banner size (shortened names as the app calls them).
package a.f.b.d.a;

public class g_2 {
    public static final g_2 c = new g_2(90);
    public static final g_2 a_5 = new g_2(50);

    /** Height in dp. */
    public final int l;

    g_2(int heightDp) {
        l = heightDp;
    }
}
