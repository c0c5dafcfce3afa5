package com.lanlalor.framework.managers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain HTTP calls. connect hands back the status, the length and the body stream, or the error
 * stream for codes of 400 and above.
 */
public class NetworkManager {

    private final Context context;

    public NetworkManager(Context context) {
        this.context = context;
    }

    public NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public boolean hasInternetConnection() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * contentType, token and jsonToSend may be null; each is sent only when given. The token goes
     * as it is in the Authorization header.
     */
    public Response connect(String method, String route, String contentType, String token, String jsonToSend) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(route).openConnection();
        connection.setRequestMethod(method);
        if (contentType != null) {
            connection.setRequestProperty("Content-Type", contentType);
        }
        if (token != null) {
            connection.setRequestProperty("Authorization", token);
        }
        if (jsonToSend != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(jsonToSend.getBytes(StandardCharsets.UTF_8));
            }
        }
        Response response = new Response();
        response.responseCode = connection.getResponseCode();
        response.contentLength = connection.getContentLength();
        if (response.responseCode < 400) {
            response.io = connection.getInputStream();
        } else {
            response.err = connection.getErrorStream();
        }
        return response;
    }

    public static class Response {
        public int responseCode;
        public int contentLength;
        public InputStream io;
        public InputStream err;
    }
}
