/*
 * Sends JSON bodies by HTTP POST, device data to "/profiler" and events to "/event". Each call
 * reads the base URL afresh, opens its own connection, writes the body as UTF-8 and disconnects. A
 * missing base URL or a non-2xx answer becomes an IOException. No state is kept between calls
 * beyond the Context.
 */
package sale.clear.behavior.android.services.connection;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts JSON to the collection server. Its base URL is the host app's manifest meta-data
 * "behavior.server.url".
 */
public class HttpService {
    private static final String SERVER_URL_META_DATA = "behavior.server.url";
    /**
     * This limit is used for both the connect and the read timeout. On Android, network I/O on the
     * main thread throws NetworkOnMainThreadException, which is why BehaviorEventManager calls
     * this from its own executor.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    private final Context mContext;

    public HttpService(Context context) {
        mContext = context;
    }

    public void sendProfilerData(String json) throws IOException {
        post("/profiler", json);
    }

    public void sendEventData(String json) throws IOException {
        post("/event", json);
    }

    /**
     * A response outside 2xx, or no server set, throws IOException for the caller to log.
     */
    private void post(String path, String json) throws IOException {
        // The path is appended to the base as is, so a base that ends in a slash gives a double
        // slash before "event" or "profiler". A change to the meta-data takes effect on the next
        // post.
        HttpURLConnection connection = (HttpURLConnection) new URL(getServerUrl() + path).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setDoOutput(true);
            // Closing the body stream finishes the request. getResponseCode then waits for the
            // server's status line.
            try (OutputStream body = connection.getOutputStream()) {
                body.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // For example, 200 and 204 pass, while 301, 404 and 500 throw before the answer body
            // is read.
            if (status < 200 || status > 299) {
                throw new IOException("POST " + path + " answered " + status);
            }
            // The answer is read through so the connection can be reused.
            try (InputStream answer = connection.getInputStream()) {
                while (answer.read() != -1) { }
            }
        } finally {
            // Placed in finally so the connection is released on every path, including when the
            // status check or the body write throws.
            connection.disconnect();
        }
    }

    private String getServerUrl() throws IOException {
        String url = null;
        try {
            Bundle metaData = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                url = metaData.getString(SERVER_URL_META_DATA);
            }
        } catch (PackageManager.NameNotFoundException ignored) { }
        // An empty string counts as unset. Blank meta-data therefore fails the same way as absent
        // meta-data or a package the PackageManager cannot find.
        if (url == null || url.isEmpty()) {
            throw new IOException("No collection server set in meta-data " + SERVER_URL_META_DATA);
        }
        return url;
    }
}
