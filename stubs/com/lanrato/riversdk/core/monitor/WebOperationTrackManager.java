/* Stand-in for the River SDK's WebOperationTrackManager (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.monitor;

public class WebOperationTrackManager {
    private static final WebOperationTrackManager INSTANCE = new WebOperationTrackManager();

    public static WebOperationTrackManager getInstance() {
        return INSTANCE;
    }

    public void reportExistedOperations() {
    }
}
