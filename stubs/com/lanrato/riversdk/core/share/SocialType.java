/* Stand-in for the River SDK's SocialType (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.share;

public enum SocialType {
    FACEBOOK_TYPE,
    MESSENGER_TYPE
}
