// Stand-in for the billing client base type (shortened names as the app calls them).
package a.c.a.a;

public abstract class b {
    /** Ready to take calls. */
    public abstract boolean a();
}
