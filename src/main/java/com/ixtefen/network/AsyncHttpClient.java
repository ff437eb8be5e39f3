/*
 * Runs each request on a new thread, which is started at once. The thread URL-encodes the
 * request's params into a form body such as a=1&b=2, opens the URL with the request's method and
 * headers, writes the body and parses the reply as a JSON object. The callback runs once, on that
 * worker thread, with either the exception or the result, never both.
 */
package com.ixtefen.network;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class AsyncHttpClient {
    private static final AsyncHttpClient sInstance = new AsyncHttpClient();

    public interface JSONObjectCallback {
        void onCompleted(Exception e, JSONObject result);
    }

    public static AsyncHttpClient getInstance() {
        return sInstance;
    }

    public void getJSONObject(final AsyncNetworkRequest request, final JSONObjectCallback callback) {
        new Thread(() -> {
            JSONObject result;
            try {
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, String> param : request.getHttpParams().entrySet()) {
                    // The separator goes before every pair but the first, and the param map's
                    // iteration order fixes the pairs' order in the body.
                    body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
                HttpURLConnection connection = (HttpURLConnection) request.getUri().openConnection();
                connection.setRequestMethod(request.getRequestMethod());
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                connection.setDoOutput(true);
                connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
                // For a status of 400 or more, getInputStream throws, so an error reply reaches
                // the callback as an exception rather than as JSON.
                result = new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                callback.onCompleted(e, null);
                return;
            }
            callback.onCompleted(null, result);
        }).start();
    }
}
