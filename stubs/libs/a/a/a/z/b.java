// Stand-in for the download manager's defaults holder (shortened names as the app calls them).
package a.a.a.z;

public final class b {
    public static final a.a.b.e_2 e = new a.a.b.e_2();
    public static final a.a.a.d a_5 = a.a.a.d.NONE;
    public static final a.a.b.q g = new a.a.b.h_2();
    public static final a.a.b.j_2 f = new a.a.b.j_2();
    public static final a.a.a.p c_3 = new a.a.a.p();
}
