/*
 * Stand-in for lib_wwapi's WWAPIImpl: it plays the WeCom app on the device. sendMessage returns
 * false when no package com.tencent.wework is installed. Otherwise the user answers with
 * WWAPIImpl.answer (a test sets it): on 0 (confirm) the app has the WeCom server (the stand-in
 * server's wework.example) issue a sign-in code, and answers errCode 0 with it, or 1 if that fails;
 * -1 (cancel) and 1 (error) are answered as they are. The answer reaches the handler on the main
 * thread.
 */
package com.tencent.wework.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class WWAPIImpl implements IWWAPI {
    /** The user's answer to the next sign-in requests: 0 confirm, -1 cancel, 1 error. */
    public static volatile int answer = 0;

    private final Context context;

    public WWAPIImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String schema) {
        return schema != null && !schema.isEmpty();
    }

    @Override
    public boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.wework", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (!(message instanceof WWAuthMessage.Req)) {
            return false;
        }
        WWAuthMessage.Req req = (WWAuthMessage.Req) message;
        int choice = answer;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            WWAuthMessage.Resp resp = new WWAuthMessage.Resp();
            resp.errCode = choice;
            if (choice == 0) {
                try {
                    resp.code = issueCode(req);
                } catch (Exception e) {
                    resp.errCode = 1;
                }
            }
            main.post(() -> handler.handleResp(resp));
        }).start();
        return true;
    }

    private static String issueCode(WWAuthMessage.Req req) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://wework.example/sso/code").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("appid=" + URLEncoder.encode(req.appId, "UTF-8") + "&agentid="
                    + URLEncoder.encode(req.agentId, "UTF-8")).getBytes("UTF-8"));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        return new JSONObject(body.toString("UTF-8")).getJSONObject("data").getString("code");
    }
}
