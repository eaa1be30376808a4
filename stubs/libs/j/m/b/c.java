// Stand-in for the language runtime's intrinsics helper.
package j.m.b;

public final class c {
    /** Null-safe equals. */
    public static boolean a(Object x, Object y) {
        return x == null ? y == null : x.equals(y);
    }
}
