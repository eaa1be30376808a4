// Stand-in for the task completion source (shortened names as the app calls them).
package a.f.b.f.a.g;

public class n {
    public final r a = new r();
}
