/*
 * Runs one HTTP request per send call on a new thread and hands the outcome to a
 * RemoteConfigListener on the main thread: the response body as a string to onResponse, or the
 * failure to onError. The URL is percent-encoded before use, POST calls carry the parameters as a
 * form body, and any status of 400 or more is raised as an error.
 */
package app.stickers.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a GET or POST with form parameters off the main thread and answers on the main thread.
 */
public class ServerRequest {
    public final Context context;

    public ServerRequest(Context context) {
        this.context = context;
    }

    public void send(final String url, final String method, final HashMap<String, String> params, String tag, final RemoteConfigListener listener) {
        // Created on the calling thread and captured, so both posts reach the main looper
        // whichever thread calls send.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Each call starts its own thread, so several requests can run at once and their replies
        // may arrive in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception from the request, including an HTTP error status, goes to the
                    // catch below instead of onResponse.
                    final String response = request(url, method, params);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(response);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new a.c.c.u(e));
                        }
                    });
                }
            }
        }).start();
    }

    private static String request(String url, String method, Map<String, String> params) throws Exception {
        // Search texts go into the path as typed, so spaces and accents are percent-encoded
        // (accents as UTF-8) here.
        URL parsed = new URL(url);
        // The multi-argument URI constructor quotes illegal characters in path and query, and
        // toASCIIString turns non-ASCII into UTF-8 escapes, so /search/café bolo becomes
        // /search/caf%C3%A9%20bolo; a % already present is quoted again as %25, and user info and
        // fragment are not carried over.
        URL encoded = new URL(new URI(parsed.getProtocol(), null, parsed.getHost(), parsed.getPort(), parsed.getPath(), parsed.getQuery(), null).toASCIIString());
        HttpURLConnection connection = (HttpURLConnection) encoded.openConnection();
        connection.setRequestMethod(method);
        // Parameters are written only for POST; for GET the map is not read, so any query must
        // already be in the URL.
        if (method.equals("POST")) {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // An ampersand goes before every pair but the first; an empty map still sends an
                // empty body.
                if (body.length() > 0) {
                    body.append('&');
                }
                // URLEncoder applies form encoding, so a space becomes + and the pair q, "b c"
                // gives q=b+c; a null key or value throws and reaches onError.
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // For POST the body is already written, so this call only waits for and reads the status.
        int code = connection.getResponseCode();
        // Statuses from 400 up are thrown before the body is read, so onError gets the status
        // text, not the server's error body.
        if (code >= 400) {
            throw new a.c.c.u("HTTP " + code);
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The whole body is decoded as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            // Runs after reading ends, whether it succeeded or threw.
            connection.disconnect();
        }
    }
}
