/* Stand-in for the River SDK's FacebookSocialActivity (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.facebook.social;

import android.app.Activity;

public class FacebookSocialActivity extends Activity {
}
