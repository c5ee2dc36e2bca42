/*
 * Stand-in for the River SDK's FacebookShareHandler (outside code): what follows a successful
 * award share. The plain SDK gives no award and reports the post; a flavour's handler asks its
 * server for the award.
 */
package com.lanrato.riversdk.core.share.handler;

import android.app.Activity;
import android.os.Bundle;

import com.lanrato.riversdk.core.callback.SDKCallback;
import com.lanrato.riversdk.core.share.ShareAwardInfo;

import java.util.Collections;

public class FacebookShareHandler {
    public void onShared(Activity activity, ShareAwardInfo awardInfo, Bundle result, SDKCallback callback) {
        callback.onResult(1, Collections.singletonMap("postId", result.getString("postId")));
    }
}
