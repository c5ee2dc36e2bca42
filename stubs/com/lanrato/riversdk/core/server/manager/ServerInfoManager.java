/* Stand-in for the River SDK's ServerInfoManager (outside code): nothing the project calls reads server info, so none is loaded. */
package com.lanrato.riversdk.core.server.manager;

import android.content.Context;

public class ServerInfoManager {
    private static final ServerInfoManager INSTANCE = new ServerInfoManager();

    public static ServerInfoManager getInstance() {
        return INSTANCE;
    }

    public void loadServerInfo(Context context) {
    }
}
