/* Stand-in for the River SDK's NetChunkManager (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.net.chunks;

import android.content.Context;

public class NetChunkManager {
    public static void init(Context context) {
    }
}
