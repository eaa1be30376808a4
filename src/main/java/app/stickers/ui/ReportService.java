/*
 * Sends a keyword and a data string as a POST body to the report endpoint, tagged SERVERS. The
 * caller gets no result back.
 */
package app.stickers.ui;

import android.content.Context;

import java.util.HashMap;

public class ReportService {
    public static long lastReportMillis = 0;

    public static void sendReport(final Context context, final String keyword, final String data) {
        final HashMap<String, String> body = new HashMap<String, String>();
        body.put("keyword", keyword);
        body.put("data", data);
        final ServerRequest request = new ServerRequest(context);
        // Both callbacks are empty, so success and failure are ignored alike.
        request.send("https://stickers.example/figurinhas/v2/report", "POST", body, "SERVERS", new RemoteConfigListener() {

            @Override
            public void onResponse(String serializedResponse) {

            }

            @Override
            public void onError(a.c.c.u error) {

            }
        });
    }

}
