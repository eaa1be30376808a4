// Stand-in for the task failure listener (shortened names as the app calls them).
package a.f.b.f.a.g;

public interface b {
    void b(Exception e);
}
