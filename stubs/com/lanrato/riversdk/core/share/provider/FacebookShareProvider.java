/* Stand-in for the River SDK's FacebookShareProvider (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.share.provider;

public class FacebookShareProvider {
}
