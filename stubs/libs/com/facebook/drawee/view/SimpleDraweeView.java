// Stand-in for the drawee image view: loads file:, res:, content: and http(s): uris off the main thread.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SimpleDraweeView extends ImageView {
    /**
     * Nothing is cached here, so each load decodes the image again, while Fresco keeps memory and
     * disk caches.
     */
    private static final ExecutorService loader = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "drawee-loader");
        t.setDaemon(true);
        return t;
    });

    private int generation;

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(com.facebook.drawee.d.a_2 controller) {
        load(controller.g == null ? null : controller.g.b_3, controller.i, controller.id);
    }

    public void setImageRequest(a.e.e.p.a_2 request) {
        load(request.b_3, null, null);
    }

    @Override
    public void setImageURI(Uri uri) {
        load(uri, null, null);
    }

    /** Decodes in the background and shows the result unless a later load replaced it. */
    private void load(Uri uri, com.facebook.drawee.d.d listener, String id) {
        int mine = ++generation;
        // A null uri only cancels earlier loads and leaves the current image shown, while Fresco
        // drops the image.
        if (uri == null) {
            return;
        }
        Context context = getContext();
        loader.execute(() -> {
            Drawable image = null;
            Throwable error = null;
            try {
                image = decode(context, uri);
            } catch (Throwable e) {
                error = e;
            }
            Drawable shown = image;
            Throwable failure = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mine != generation) {
                    return;
                }
                if (shown != null) {
                    setImageDrawable(shown);
                    if (listener != null) {
                        // The image info passed is the Drawable itself here, while Fresco passes
                        // an ImageInfo describing the image.
                        listener.d(id, shown, null);
                    }
                } else if (listener != null) {
                    listener.f(id, failure);
                }
            });
        });
    }

    private static Drawable decode(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("res".equals(scheme)) {
            return context.getDrawable(Integer.parseInt(uri.getLastPathSegment()));
        }
        InputStream in;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            in = connection.getInputStream();
        } else if ("file".equals(scheme)) {
            in = new FileInputStream(uri.getPath());
        } else {
            in = context.getContentResolver().openInputStream(uri);
        }
        Bitmap bitmap;
        try (InputStream stream = in) {
            bitmap = BitmapFactory.decodeStream(stream);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode image at " + uri);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
