// Stand-in for the download manager's one-argument callback.
package a.a.b;

public interface m {
    void a(Object value);
}
