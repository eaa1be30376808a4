// Stand-in for the download manager's request (shortened names as the app calls them).
package a.a.a;

public class q {
    public final String url;
    public final String file;
    /** Request id, matched against b.getId() by the listeners. */
    public int u;

    public q(String url, String filePath) {
        this.url = url;
        this.file = filePath;
        this.u = (url + filePath).hashCode();
    }

    /** Priority: accepted; the stand-in starts every download at once. */
    public void b(o priority) {
    }

    /** Network type: accepted; the stand-in downloads on any network. */
    public void a(n networkType) {
    }
}
