// Stand-in for the download manager's fetch implementation: a plain HTTP downloader (shortened names as the app calls them).
package a.a.a.a;

import android.os.Handler;
import android.os.Looper;

import a.a.a.b;
import a.a.a.e_2;
import a.a.a.f_2;
import a.a.a.k_2;
import a.a.a.q;
import a.a.b.m;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Downloads each request over plain HTTP on its own worker thread into the request's file, posting
 * progress, completion or failure to every registered listener on the main thread.
 */
public class d implements e_2 {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<k_2> listeners = new ArrayList<>();

    /**
     * The configuration is ignored here, unlike the real download manager, which applies its
     * concurrency limit and progress interval.
     */
    public d(f_2 config) {
    }

    @Override
    public void a(k_2 listener) {
        listeners.add(listener);
    }

    /** Enqueue: onEnqueued gets the request on the main thread, then a worker thread downloads it. */
    public void b(q request, m onEnqueued, m onError) {
        URL url;
        try {
            url = new URL(request.url);
        } catch (MalformedURLException e) {
            main.post(() -> onError.a(a.a.a.d.UNKNOWN));
            return;
        }
        main.post(() -> {
            onEnqueued.a(request);
            new Thread(() -> download(request, url)).start();
        });
    }

    // Events go to the main thread, to every listener of this instance.
    private void download(q request, URL url) {
        try {
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            int status = con.getResponseCode();
            if (status >= 400) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            long total = con.getContentLengthLong();
            long done = 0;
            int last = -2;
            File file = new File(request.file);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (InputStream in = con.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : -1;
                    if (percent != last) {
                        last = percent;
                        b progress = new b(request.u, percent);
                        post(l -> l.b(progress, -1L, -1L));
                    }
                }
            }
            b completed = new b(request.u, 100);
            post(l -> l.v(completed));
        } catch (Exception e) {
            b failed = new b(request.u, -1);
            post(l -> l.c(failed, a.a.a.d.UNKNOWN, e));
        }
    }

    private void post(Consumer<k_2> event) {
        main.post(() -> {
            for (k_2 l : new ArrayList<>(listeners)) {
                event.accept(l);
            }
        });
    }
}
