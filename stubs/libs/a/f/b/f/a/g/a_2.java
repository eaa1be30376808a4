// Stand-in for the task completion listener (shortened names as the app calls them).
package a.f.b.f.a.g;

public interface a_2 {
    void a(r task);
}
