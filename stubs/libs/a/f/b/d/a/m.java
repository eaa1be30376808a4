// Stand-in for the mobile ads load error (shortened names as the app calls them).
package a.f.b.d.a;

public class m {
    public final String b;

    public m(String message) {
        b = message;
    }
}
