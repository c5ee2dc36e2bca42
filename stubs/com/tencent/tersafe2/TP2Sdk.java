/*
 * Stand-in for the Tencent MTP (anti-cheat) SDK, which is proprietary and not served. While the
 * app is active (from initEx or onAppResume until onAppPause) it publishes a heartbeat (type 2)
 * every HEARTBEAT_MS on the main looper, the first one HEARTBEAT_MS after the start. ioctl runs a
 * check and publishes its detect result (type 1). Messages are Base64 of the plain text, and
 * decTssInfo reverses that.
 */
package com.tencent.tersafe2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;

import com.tencent.tp.TssInfoPublisher;

import java.io.File;
import java.nio.charset.StandardCharsets;

public class TP2Sdk {
    public static final long HEARTBEAT_MS = 5000;

    private static boolean sInited;
    private static int sHeartbeats;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Runnable HEARTBEAT = new Runnable() {
        @Override
        public void run() {
            sHeartbeats++;
            publish(2, "heartbeat=" + sHeartbeats + ";uptime=" + SystemClock.uptimeMillis());
            HANDLER.postDelayed(this, HEARTBEAT_MS);
        }
    };

    public static void registTssInfoReceiver(TssInfoPublisher.TssInfoReceiver receiver) {
        TssInfoPublisher.register(receiver);
    }

    /** 0 when started; -1 for a missing app key. */
    public static int initEx(int gameId, String appKey) {
        if (appKey == null || appKey.isEmpty()) {
            return -1;
        }
        sInited = true;
        return onAppResume();
    }

    /** 0 when the login is recorded; -1 before initEx, -2 for an empty account. */
    public static int onUserLogin(int tenantId, int worldId, String account, String role) {
        if (!sInited) {
            return -1;
        }
        return account == null || account.isEmpty() ? -2 : 0;
    }

    public static int onAppPause() {
        HANDLER.removeCallbacks(HEARTBEAT);
        return sInited ? 0 : -1;
    }

    public static int onAppResume() {
        if (!sInited) {
            return -1;
        }
        HANDLER.removeCallbacks(HEARTBEAT);
        HANDLER.postDelayed(HEARTBEAT, HEARTBEAT_MS);
        return 0;
    }

    /** Runs the check that cmd names ("CheckRoot": an su binary), publishes and returns "cmd=0|1"; null for others. */
    public static String ioctl(String cmd) {
        if (!"CheckRoot".equals(cmd)) {
            return null;
        }
        boolean found = new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
        String result = cmd + "=" + (found ? 1 : 0);
        publish(1, result);
        return result;
    }

    /** The plain text of a message, or "-1" when it is not one of this SDK's. */
    public static String decTssInfo(String info) {
        try {
            return new String(Base64.decode(info, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return "-1";
        }
    }

    private static void publish(int type, String plain) {
        TssInfoPublisher.publish(type, Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
    }
}
