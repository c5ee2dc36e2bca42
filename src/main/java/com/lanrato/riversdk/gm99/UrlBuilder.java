package com.lanrato.riversdk.gm99;

public class UrlBuilder {
    public static String buildUrl(String url) {
        return url;
    }
}
