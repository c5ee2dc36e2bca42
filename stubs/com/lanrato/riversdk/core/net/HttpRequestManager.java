/*
 * Stand-in for the River SDK's HTTP client (outside code). A request is a form POST made on a
 * worker thread; its answer, JSON {"result","msg","data"}, comes back on the main thread.
 */
package com.lanrato.riversdk.core.net;

import android.content.Context;
import android.os.Bundle;

import com.lanrato.riversdk.common.utils.ThreadManager;
import com.lanrato.riversdk.core.callback.RequestCallback;
import com.lanrato.riversdk.core.callback.ResponseCallback;
import com.lanrato.riversdk.core.model.RequestEntity;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpRequestManager {
    private static final HttpRequestManager INSTANCE = new HttpRequestManager();

    public static HttpRequestManager getInstance() {
        return INSTANCE;
    }

    public void request(Context context, final String url, final RequestEntity entity, boolean isPost, final RequestCallback<JSONObject> callback) {
        ThreadManager.getInstance().runOnBackground(new Runnable() {
            @Override
            public void run() {
                JSONObject answer = null;
                String error;
                try {
                    answer = new JSONObject(post(url, entity.toForm()));
                    error = null;
                } catch (Exception e) {
                    error = "network error: " + e.getMessage();
                }
                final JSONObject result = answer;
                final String errorMsg = error;
                ThreadManager.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.callbackSuccess(result);
                        } else {
                            callback.callbackError(errorMsg);
                        }
                    }
                });
            }
        });
    }

    /**
     * The same request for an API answer: result 1 gives onSuccess(1, data), any other result
     * onFailure(result, msg), and no answer onError(10001, msg).
     */
    public void request(Context context, String url, Bundle params, final ResponseCallback<JSONObject> callback) {
        request(context, url, RequestEntity.obtain(params), true, new RequestCallback<JSONObject>() {
            @Override
            public void callbackSuccess(JSONObject answer) {
                int result = answer.optInt("result");
                if (result == 1) {
                    JSONObject data = answer.optJSONObject("data");
                    callback.onSuccess(1, data == null ? new JSONObject() : data);
                } else {
                    callback.onFailure(result, answer.optString("msg"));
                }
            }

            @Override
            public void callbackError(String msg) {
                callback.onError(10001, msg);
            }
        });
    }

    private static String post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            throw new IllegalStateException("HTTP " + connection.getResponseCode());
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        return body.toString("UTF-8");
    }
}
