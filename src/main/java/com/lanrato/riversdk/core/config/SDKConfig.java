package com.lanrato.riversdk.core.config;

/**
 * The River SDK settings of this game, read by SDKConfigManager.loadConfig. Replace the
 * placeholders with the values issued for the game.
 */
public class SDKConfig {
    public static final String GAMECODE = "sgby";
    public static final String PRODUCTID = "10001";
    public static final String SECRETKEY = "YOUR_SECRET_KEY";
    public static final String PTCODE = "gm99";
    public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
}
