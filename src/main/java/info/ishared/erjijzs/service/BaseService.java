/*
 * Base for services that fetch one JSON answer per event type and keep it. request calls the
 * subclass's load and stores the result in a map keyed by type, where getData reads it. get joins
 * the server root and a path, checks for HTTP 200, reads the whole body and parses it with Gson.
 * The server root is read from the system property erjijzs.server on each call, else
 * Cst.SERVER_URL.
 */
package info.ishared.erjijzs.service;

import com.google.gson.Gson;

import info.ishared.erjijzs.app.Cst;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Asks the server for the answer to an event and keeps it by event type. The server is the
 * system property erjijzs.server, else Cst.SERVER_URL.
 */
public abstract class BaseService {

    /**
     * A concurrent map because request runs on worker threads while getData is read on the main
     * thread. It rejects null values, so a null from load makes request throw.
     */
    private final Map<Integer, Object> data = new ConcurrentHashMap<Integer, Object>();

    public Object getData(int type) {
        return data.get(type);
    }

    public void request(int type, Object... params) throws Exception {
        // Replaces the previous answer for this type; if load throws, the old answer stays.
        data.put(type, load(type, params));
    }

    protected abstract Object load(int type, Object... params) throws Exception;

    protected static String encode(Object value) throws IOException {
        // Goes through String.valueOf, so a null param is sent as the text "null".
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    /**
     * GETs path (with its query) from the server and parses the JSON answer.
     */
    protected static <T> T get(String path, Class<T> type) throws IOException {
        URL url = new URL(System.getProperty("erjijzs.server", Cst.SERVER_URL) + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Timeouts of 10000 ms each for connecting and reading, so a stalled server fails the
        // request after about ten seconds.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // Only 200 is accepted; any other code, including another 2xx, becomes an IOException.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // read returns -1 at end of stream, which ends the loop.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            // The body is decoded as UTF-8 before parsing; Gson returns null for an empty body.
            return new Gson().fromJson(out.toString("UTF-8"), type);
        } finally {
            // Disconnects whether parsing succeeds or throws.
            connection.disconnect();
        }
    }
}
