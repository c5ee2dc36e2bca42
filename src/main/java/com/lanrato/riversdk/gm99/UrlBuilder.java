package com.lanrato.riversdk.gm99;

import android.net.Uri;

import com.lanrato.riversdk.common.encrypt.SignUtils;
import com.lanrato.riversdk.common.utils.TimeUtils;
import com.lanrato.riversdk.core.model.DataMap;
import com.lanrato.riversdk.core.model.SDKConfigManager;
import com.lanrato.riversdk.core.model.SDKInformation;
import com.lanrato.riversdk.core.model.UserInformation;

/**
 * Decorates a link the game opens: the game, the user, the language, a time and the sign of
 * gameCode + userId + time + SECRETKEY, so the page can check who opened it.
 */
public class UrlBuilder {
    public static String buildUrl(String url) {
        DataMap config = SDKConfigManager.getInstance().getSDKConfigData();
        String gameCode = config.getStringData("GAMECODE");
        String userId = UserInformation.getInstance().getUserId();
        String time = TimeUtils.getTimestamp();
        Uri uri = with(Uri.parse(url), "gameCode", gameCode);
        uri = with(uri, "userId", userId);
        uri = with(uri, "lang", SDKInformation.getInstance().getLanguage());
        uri = with(uri, "time", time);
        return with(uri, "sign", SignUtils.sign(gameCode + userId + time + config.getStringData("SECRETKEY"))).toString();
    }

    /** Adds key=value unless the link already has key. */
    static Uri with(Uri uri, String key, String value) {
        if (value == null || uri.getQueryParameter(key) != null) {
            return uri;
        }
        return uri.buildUpon().appendQueryParameter(key, value).build();
    }
}
