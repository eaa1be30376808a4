// Stand-in for the download manager's logger interface.
package a.a.b;

public interface q {
    void setEnabled(boolean enabled);
}
