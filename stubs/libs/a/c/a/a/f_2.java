// Stand-in for the billing result (shortened names as the app calls them).
package a.c.a.a;

public class f_2 {
    /** Response code, 0 = OK. */
    public int a;
    /** Debug message. */
    public String b;
}
