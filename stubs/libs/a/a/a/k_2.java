// Stand-in for the download manager's listener (shortened names as the app calls them).
package a.a.a;

import java.util.List;

public interface k_2 {
    void a(b download, List<? extends a.a.b.c> blocks, int totalBlocks);

    /** Progress; the stand-in passes -1 for both numbers (eta, speed) and puts the percent in download.i(). */
    void b(b download, long etaMs, long bytesPerSecond);

    void c(b download, d error, Throwable throwable);

    void d(b download, a.a.b.c block, int totalBlocks);

    void g(b download);

    void j(b download);

    void k(b download);

    void m(b download);

    void o(b download);

    void s(b download);

    /** Completed. */
    void v(b download);

    void w(b download, boolean waitingOnNetwork);
}
