/*
 * getUid and getAccessToken differ only in the word they pass to exchange. That word is both the
 * endpoint path and the field read from the answer's data object. exchange posts the code and
 * agentId as a URL-encoded form through post, which returns the body parsed as JSON. A result of 1
 * builds the matching entity; any other answer, or any thrown exception, is logged and reported
 * with the error code.
 */
package com.velvotro.sjb.oreo.android.sdk.wechat.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.velvotro.sjb.oreo.android.sdk.core.callback.OreoCommonDataCallback;
import com.velvotro.sjb.oreo.android.sdk.core.callback.OreoCommonResult;
import com.velvotro.sjb.oreo.android.sdk.wechat.constant.EnterpriseWeChatResultEnum;
import com.velvotro.sjb.oreo.android.sdk.wechat.entity.AccessTokenEntity;
import com.velvotro.sjb.oreo.android.sdk.wechat.entity.UidEntity;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * <b>功能描述：</b>奥利奥后台接口: exchanges a WeCom sign-in code for the player's uid or an
 * access token. The request runs on a background thread; callback is called on the main thread
 * with code 0 and the entity, or AUTHORIZATION_ERROR and null when the backend refuses the code or
 * can't be reached.<br/>
 */
public class EnterpriseWeChatApi {

    private static final String TAG = "EnterpriseWeChatApi";

    private static final String API_URL = "https://oreo-api.example/qywx/";

    public static void getUid(String code, String agentId, OreoCommonDataCallback<?> callback) {
        exchange("uid", code, agentId, callback);
    }

    public static void getAccessToken(String code, String agentId, OreoCommonDataCallback<?> callback) {
        exchange("accessToken", code, agentId, callback);
    }

    @SuppressWarnings("unchecked")
    private static void exchange(String what, String code, String agentId, OreoCommonDataCallback<?> callback) {
        // The cast lets either entity be passed as data. The caller's callback type must match
        // what: UidEntity for uid, AccessTokenEntity for accessToken. Otherwise a
        // ClassCastException is raised inside its handler.
        OreoCommonDataCallback<Object> back = (OreoCommonDataCallback<Object>) callback;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String message;
            try {
                // URLEncoder keeps a code containing & or = from breaking the form. A null code or
                // agentId throws here and is reported as an error.
                JSONObject answer = post(API_URL + what, "code=" + URLEncoder.encode(code, "UTF-8")
                        + "&agentId=" + URLEncoder.encode(agentId, "UTF-8"));
                // optInt gives 0 when result is missing or not a number, so such answers count as
                // refusals.
                if (answer.optInt("result") == 1) {
                    // A result of 1 without data or without the field throws JSONException, which
                    // the catch turns into an error.
                    String value = answer.getJSONObject("data").getString(what);
                    Object entity = what.equals("uid") ? new UidEntity(value) : new AccessTokenEntity(value);
                    main.post(() -> back.result(OreoCommonResult.ok(), entity));
                    // Returning skips the error path below, so the callback fires exactly once.
                    return;
                }
                message = answer.optString("msg");
            } catch (Exception e) {
                message = String.valueOf(e.getMessage());
            }
            Log.w(TAG, what + " exchange failed: " + message);
            OreoCommonResult error = new OreoCommonResult(EnterpriseWeChatResultEnum.AUTHORIZATION_ERROR.code(), message);
            main.post(() -> back.result(error, null));
        }).start();
    }

    private static JSONObject post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // getInputStream throws for HTTP error statuses, so a 4xx or 5xx answer reaches exchange
        // as an exception. finally disconnects in both cases.
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
        return new JSONObject(body.toString("UTF-8"));
    }
}
