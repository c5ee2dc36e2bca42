/* Stand-in for the River SDK's ShareManager (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.share;

import android.app.Activity;
import android.net.Uri;
import com.lanrato.riversdk.core.callback.SDKCallback;
import com.lanrato.riversdk.core.share.handler.FacebookShareHandler;
import java.util.Map;

public class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void registerSocial(Map providers, Map handlers) {
    }

    public void share(Activity activity, FacebookShareHandler handler, ShareAwardInfo awardInfo, SocialType socialType, Uri imgUri, SDKCallback callback) {
    }

    public void share(Activity activity, SocialType socialType, String title, String link, Uri imgUri, SDKCallback callback) {
    }
}
