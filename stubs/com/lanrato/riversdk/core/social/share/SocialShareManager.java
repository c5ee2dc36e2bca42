/* Stand-in for the River SDK's SocialShareManager (outside code): shares through the provider registered for a platform. */
package com.lanrato.riversdk.core.social.share;

import android.app.Activity;
import android.os.Bundle;

import com.lanrato.riversdk.component.core.model.PlatformInfo;
import com.lanrato.riversdk.core.share.ShareManager;
import com.lanrato.riversdk.core.share.SocialType;
import com.lanrato.riversdk.core.share.provider.FacebookShareProvider;
import com.lanrato.riversdk.core.social.listener.AbsShareListener;
import com.lanrato.riversdk.core.social.model.ShareContent;

public class SocialShareManager {
    private PlatformInfo.Platform platform;

    public SocialShareManager withPlatform(PlatformInfo.Platform platform) {
        this.platform = platform;
        return this;
    }

    public void share(Activity activity, ShareContent content, AbsShareListener<Bundle> listener) {
        FacebookShareProvider provider = platform == PlatformInfo.Platform.FACEBOOK
                ? ShareManager.getInstance().getProvider(SocialType.FACEBOOK_TYPE) : null;
        if (provider == null) {
            listener.onFailure(0, platform + " sharing is not available");
            return;
        }
        provider.share(activity, content, listener);
    }
}
