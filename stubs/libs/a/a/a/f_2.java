// Stand-in for the download manager's configuration (shortened names as the app calls them).
package a.a.a;

import android.content.Context;

/** Settings are accepted and not used by the stand-in. */
public class f_2 {
    public f_2(Context context, String namespace, int concurrentLimit, long progressInterval, boolean a1,
            a.a.b.e_2 downloader, n networkType, a.a.b.q logger, boolean a2, boolean a3,
            a.a.b.j_2 serverDownloader, boolean a4, boolean a5, a.a.b.b storageResolver, Object o1,
            Object o2, Object o3, p prioritySort, Object o4, long l1, boolean a6, int i1, boolean a7,
            Object o5, Object o6) {
    }
}
