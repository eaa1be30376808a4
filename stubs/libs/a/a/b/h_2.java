// Stand-in for the download manager's default logger.
package a.a.b;

public class h_2 implements q {
    /** Log tag. */
    public String b = "fetch2";
    public boolean a = true;

    @Override
    public void setEnabled(boolean enabled) {
        a = enabled;
    }
}
