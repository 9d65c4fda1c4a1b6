package com.velvabex.utils;

import android.app.Application;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * HTTP requests to the game's servers: the work runs on a thread of its own and the answer comes
 * back on the main thread.
 */
public class NetTools {

    /**
     * System property that replaces the scheme and host of every request URL, for example
     * http://127.0.0.1:8765, so that a run reaches a server on this machine.
     */
    public static final String SERVER_PROPERTY = "velvabex.server";

    private static final int TIMEOUT_MILLIS = 10000;

    private static Handler mainHandler;

    public static void init(Application application) {
        mainHandler = new Handler(application.getMainLooper());
    }

    /**
     * Posts params (or an empty object) as JSON, with the game app id added as "appId".
     */
    public static void httpPostWithAppid(String url, JSONObject params, HttpListener listener) {
        new Thread(() -> {
            try {
                JSONObject body = params != null ? new JSONObject(params.toString()) : new JSONObject();
                body.put("appId", GlobalGameConfig.getGameAppId());
                JSONObject reply = new JSONObject(post(url, body.toString()));
                mainHandler.post(() -> listener.onSuccess(reply));
            } catch (Exception e) {
                JSONObject error = new JSONObject();
                try {
                    error.put("url", url);
                    error.put("error", e.toString());
                } catch (JSONException ignored) {
                    // both values are plain strings
                }
                mainHandler.post(() -> listener.onFail(error));
            }
        }).start();
    }

    private static String post(String url, String body) throws Exception {
        String server = System.getProperty(SERVER_PROPERTY);
        URL target = new URL(url);
        if (server != null && !server.isEmpty()) {
            target = new URL(server + target.getFile());
        }
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            connection.disconnect();
        }
    }

    public interface HttpListener {
        void onSuccess(JSONObject jsonObject);

        void onFail(JSONObject jsonObject);
    }
}
