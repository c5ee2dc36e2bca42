/* Stand-in for the River SDK's SDKLoginActivity (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.login.activity;

import android.app.Activity;

public class SDKLoginActivity extends Activity {
}
