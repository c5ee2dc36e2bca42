/*
 * Stand-in for the River SDK's analytics monitor (outside code). Analytics are not rebuilt: each
 * tracked event is logged and kept in order, so what reached the monitor can be read back.
 */
package com.lanrato.riversdk.core.monitor;

import android.util.Log;
import android.view.View;

import com.lanrato.riversdk.core.login.model.UserType;
import com.lanrato.riversdk.core.model.RoleData;
import com.lanrato.riversdk.core.purchase.model.PurchaseInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RiverDataMonitor {
    private static final RiverDataMonitor INSTANCE = new RiverDataMonitor();
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static RiverDataMonitor getInstance() {
        return INSTANCE;
    }

    /** What was tracked, in order, each as "name:args". */
    public List<String> getEvents() {
        return events;
    }

    private void track(String name, Object... args) {
        String event = name + ":" + Arrays.toString(args);
        Log.d("RiverDataMonitor", event);
        events.add(event);
    }

    public void trackSDKInit() {
        track("sdk_init");
    }

    public void trackGameEvent(String eventType, String eventName, String eventValue) {
        track("game_event", eventType, eventName, eventValue);
    }

    public void trackEvent(String category, String name, Map<String, Object> data) {
        track(category, name, data);
    }

    public void trackLoginStatus(String status, Map<String, Object> properties) {
        track("login_status", status, properties);
    }

    public void trackSDKRegister(UserType userType) {
        track("register", userType);
    }

    public void trackLoginFailed(UserType userType, int code, String msg) {
        track("login_failed", userType, code, msg);
    }

    public void trackLoginFailed(UserType userType, String step, int code, String msg) {
        track("login_failed", userType, step, code, msg);
    }

    public void trackRegisterFailed(int code, String msg) {
        track("register_failed", code, msg);
    }

    public void trackAddServerFailed(RoleData roleData, int code, String msg) {
        track("add_server_failed", roleData.getServerId(), roleData.getRoleId(), code, msg);
    }

    public void trackConcretePurchase(PurchaseInfo purchaseInfo, String channel) {
        track("purchase", purchaseInfo, channel);
    }

    public void trackViewClick(Object listener, View view) {
        track("view_click", view.getId());
    }
}
