/*
 * Stand-in for the River SDK's FacebookShareProvider (outside code): the Facebook share dialog.
 * A link or an image is posted and the listener gets {postId} with an id it issues. Only a
 * test's own call (failNext, cancelNext) makes the next share fail or the player cancel it.
 */
package com.lanrato.riversdk.core.share.provider;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanrato.riversdk.common.utils.ThreadManager;
import com.lanrato.riversdk.core.social.listener.AbsShareListener;
import com.lanrato.riversdk.core.social.model.ShareContent;

public class FacebookShareProvider {
    private static String nextFailure;
    private static boolean cancelNext;
    private static int posts;

    public static synchronized void failNext(String msg) {
        nextFailure = msg;
    }

    public static synchronized void cancelNext() {
        cancelNext = true;
    }

    protected String platform() {
        return "facebook";
    }

    public void share(Activity activity, final ShareContent content, final AbsShareListener<Bundle> listener) {
        final String failure;
        final boolean cancel;
        final String postId;
        synchronized (FacebookShareProvider.class) {
            failure = nextFailure;
            cancel = cancelNext;
            nextFailure = null;
            cancelNext = false;
            postId = platform() + "_post_" + (++posts);
        }
        ThreadManager.getInstance().runOnMainThread(() -> {
            if (cancel) {
                listener.onCancel();
            } else if (failure != null) {
                listener.onFailure(0, failure);
            } else if (TextUtils.isEmpty(content.contentUrl) && (content.imageUri == null || content.imageUri.toString().isEmpty())) {
                listener.onFailure(0, "nothing to share");
            } else {
                Bundle result = new Bundle();
                result.putString("postId", postId);
                listener.onSuccess(result);
            }
        });
    }
}
