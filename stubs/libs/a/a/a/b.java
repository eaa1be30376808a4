// Stand-in for the download manager's download info (shortened names as the app calls them).
package a.a.a;

public class b {
    private final int id;
    private final int percent;

    public b(int id, int percent) {
        this.id = id;
        this.percent = percent;
    }

    public int getId() {
        return id;
    }

    /** Progress in percent, -1 when the size is unknown. */
    public int i() {
        return percent;
    }
}
