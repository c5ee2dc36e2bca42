/* Stand-in for the River SDK's NetChunkManager (outside code): requests here are sent whole, so there is nothing to set up. */
package com.lanrato.riversdk.core.net.chunks;

import android.content.Context;

public class NetChunkManager {
    public static void init(Context context) {
    }
}
