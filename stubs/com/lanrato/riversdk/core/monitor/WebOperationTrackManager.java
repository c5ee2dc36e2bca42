/* Stand-in for the River SDK's WebOperationTrackManager (outside code): the web pages here store no operations, so there is nothing to report. */
package com.lanrato.riversdk.core.monitor;

public class WebOperationTrackManager {
    private static final WebOperationTrackManager INSTANCE = new WebOperationTrackManager();

    public static WebOperationTrackManager getInstance() {
        return INSTANCE;
    }

    public void reportExistedOperations() {
    }
}
