/* Stand-in for the River SDK's PlatformInfo (outside code). */
package com.lanrato.riversdk.component.core.model;

public class PlatformInfo {
    public enum Platform {
        GOOGLE_PLAY,
        FACEBOOK
    }
}
