/* Stand-in for the River SDK's ShareContent (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.social.model;

public class ShareContent {
    public String contentUrl;
}
