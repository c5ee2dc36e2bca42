/* Stand-in for the River SDK's FacebookShareHandler (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.share.handler;

public class FacebookShareHandler {
}
