/*
 * Keeps one shared map of event names to popup entries. handle replaces the whole map and
 * trackEvent reads it, so an event shows a dialog only after handle has stored a config that names
 * it.
 */
package com.lanrato.riversdk.gm99;

import android.app.Activity;
import android.app.AlertDialog;

import com.lanrato.riversdk.common.utils.ResourceUtils;

import org.json.JSONObject;

/**
 * Keeps the union's "sdkPopup" section ({"events":{name:{"title","content"}}}) and shows the
 * popup it sets when that game event is tracked.
 */
public class GameEventTracker {
    private static final GameEventTracker INSTANCE = new GameEventTracker();
    /**
     * Null until handle runs, and null again when handle gets a null config or one without
     * "events"; while it is null, every trackEvent returns without showing anything.
     */
    private JSONObject popups;

    public static GameEventTracker getInstance() {
        return INSTANCE;
    }

    /**
     * The activity argument is not used here. Each call replaces the whole map, so events missing
     * from the new config stop showing popups.
     */
    public void handle(Activity activity, JSONObject popupConfig) {
        popups = popupConfig == null ? null : popupConfig.optJSONObject("events");
    }

    public void trackEvent(Activity activity, String eventName) {
        JSONObject popup = popups == null ? null : popups.optJSONObject(eventName);
        if (activity == null || popup == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(popup.optString("title"))
                .setMessage(popup.optString("content"))
                .setPositiveButton(ResourceUtils.getString(activity, "a1_sdk_popup_ok"), null)
                .show();
    }
}
