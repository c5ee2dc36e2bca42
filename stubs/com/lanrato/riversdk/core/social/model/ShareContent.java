/* Stand-in for the River SDK's ShareContent (outside code): what a share posts, a link or an image. */
package com.lanrato.riversdk.core.social.model;

import android.net.Uri;

public class ShareContent {
    public String title;
    public String contentUrl;
    public Uri imageUri;
}
