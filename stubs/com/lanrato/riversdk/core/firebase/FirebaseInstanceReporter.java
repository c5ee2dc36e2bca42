/* Stand-in for the River SDK's FirebaseInstanceReporter (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.firebase;

import android.content.Context;

public class FirebaseInstanceReporter {
    public static void report(Context context) {
    }
}
