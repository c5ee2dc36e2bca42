/* Stand-in for the River SDK's GameReviewManager (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.review;

import android.app.Activity;
import android.content.Context;
import org.json.JSONObject;

public class GameReviewManager {
    public interface ReviewDialogListener {
        void openBrowserWithSession(Activity activity, String url);
    }

    private static final GameReviewManager INSTANCE = new GameReviewManager();

    public static GameReviewManager getInstance() {
        return INSTANCE;
    }

    public void setSDKReviewConfig(Context context, JSONObject config) {
    }

    public void setReviewDialogListener(ReviewDialogListener listener) {
    }

    public void checkShowReviewDialog(Activity activity, String eventName, String eventValue) {
    }
}
