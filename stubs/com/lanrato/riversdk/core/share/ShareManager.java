/*
 * Stand-in for the River SDK's ShareManager (outside code): shares through the provider registered
 * for a SocialType. The game hears (1, {postId}) or (non-1, {msg}); an award share hands the post
 * to its handler, which decides the result.
 */
package com.lanrato.riversdk.core.share;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.lanrato.riversdk.core.callback.SDKCallback;
import com.lanrato.riversdk.core.share.handler.FacebookShareHandler;
import com.lanrato.riversdk.core.share.provider.FacebookShareProvider;
import com.lanrato.riversdk.core.social.listener.AbsShareListener;
import com.lanrato.riversdk.core.social.model.ShareContent;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();
    private final Map<SocialType, FacebookShareProvider> providers = new EnumMap<>(SocialType.class);
    private final Map<SocialType, FacebookShareHandler> handlers = new EnumMap<>(SocialType.class);

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized void registerSocial(Map providers, Map handlers) {
        this.providers.putAll(providers);
        this.handlers.putAll(handlers);
    }

    public synchronized FacebookShareProvider getProvider(SocialType socialType) {
        return providers.get(socialType);
    }

    /** Shares an image; the handler (or the one registered for socialType) then gives the result. */
    public void share(Activity activity, FacebookShareHandler handler, ShareAwardInfo awardInfo, SocialType socialType, Uri imgUri, SDKCallback callback) {
        share(activity, socialType, null, null, imgUri, handler != null ? handler : handlers.get(socialType), awardInfo, callback);
    }

    /** Shares a link or an image. */
    public void share(Activity activity, SocialType socialType, String title, String link, Uri imgUri, SDKCallback callback) {
        share(activity, socialType, title, link, imgUri, null, null, callback);
    }

    private void share(final Activity activity, SocialType socialType, String title, String link, Uri imgUri,
                       final FacebookShareHandler handler, final ShareAwardInfo awardInfo, final SDKCallback callback) {
        FacebookShareProvider provider = getProvider(socialType);
        if (provider == null) {
            callback.onResult(0, Collections.singletonMap("msg", socialType + " is not available"));
            return;
        }
        ShareContent content = new ShareContent();
        content.title = title;
        content.contentUrl = link;
        content.imageUri = imgUri;
        provider.share(activity, content, new AbsShareListener<Bundle>() {
            @Override
            public void onSuccess(Bundle result) {
                if (handler != null) {
                    handler.onShared(activity, awardInfo, result, callback);
                } else {
                    callback.onResult(1, Collections.singletonMap("postId", result.getString("postId")));
                }
            }

            @Override
            public void onError(int code, String msg, Map<String, Object> failedList) {
                onFailure(code, msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onResult(code == 1 ? 0 : code, Collections.singletonMap("msg", msg));
            }

            @Override
            public void onCancel() {
                onFailure(0, "share cancelled");
            }
        });
    }
}
