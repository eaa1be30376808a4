// Stand-in for the mobile ads request (shortened names as the app calls them).
package a.f.b.d.a.t;

public class a_2 {
    public a_2(a_3 builder) {
    }

    public static class a_3 {
    }
}
