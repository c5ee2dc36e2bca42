/*
 * Stand-in for the River SDK's GameReviewManager (outside code): keeps the union's "appScore"
 * config ({"events":[...],"title","content","url"}) and asks for a review on the events it names;
 * "rate" opens its url through the listener.
 */
package com.lanrato.riversdk.core.review;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lanrato.riversdk.common.utils.ResourceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameReviewManager {
    public interface ReviewDialogListener {
        void openBrowserWithSession(Activity activity, String url);
    }

    private static final GameReviewManager INSTANCE = new GameReviewManager();
    private JSONObject config;
    private ReviewDialogListener listener;

    public static GameReviewManager getInstance() {
        return INSTANCE;
    }

    public void setSDKReviewConfig(Context context, JSONObject config) {
        this.config = config;
    }

    public void setReviewDialogListener(ReviewDialogListener listener) {
        this.listener = listener;
    }

    public void checkShowReviewDialog(final Activity activity, String eventName, String eventValue) {
        final JSONObject review = config;
        JSONArray events = review == null ? null : review.optJSONArray("events");
        if (activity == null || events == null) {
            return;
        }
        for (int i = 0; i < events.length(); i++) {
            if (events.optString(i).equals(eventName)) {
                new AlertDialog.Builder(activity)
                        .setTitle(review.optString("title"))
                        .setMessage(review.optString("content"))
                        .setPositiveButton(ResourceUtils.getString(activity, "a1_sdk_review_rate"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (listener != null) {
                                    listener.openBrowserWithSession(activity, review.optString("url"));
                                }
                            }
                        })
                        .setNegativeButton(ResourceUtils.getString(activity, "a1_sdk_review_later"), null)
                        .show();
                return;
            }
        }
    }
}
