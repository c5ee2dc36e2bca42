/* Stand-in for the River SDK's SocialShareManager (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.social.share;

import android.app.Activity;
import android.os.Bundle;
import com.lanrato.riversdk.component.core.model.PlatformInfo;
import com.lanrato.riversdk.core.social.listener.AbsShareListener;
import com.lanrato.riversdk.core.social.model.ShareContent;

public class SocialShareManager {
    public SocialShareManager withPlatform(PlatformInfo.Platform platform) {
        return this;
    }

    public void share(Activity activity, ShareContent content, AbsShareListener<Bundle> listener) {
    }
}
