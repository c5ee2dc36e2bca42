/* Stand-in for the River SDK's SocialType (outside code): the social apps a share can go to. */
package com.lanrato.riversdk.core.share;

public enum SocialType {
    FACEBOOK_TYPE,
    MESSENGER_TYPE
}
