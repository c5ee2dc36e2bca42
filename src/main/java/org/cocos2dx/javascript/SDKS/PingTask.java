/*
 * Measures network latency by running the system ping three times against a host and keeping the
 * average round-trip time, in whole milliseconds capped at 460, as networkDelay. It runs as a
 * TimerTask, and each run overwrites the previous result. The host starts as CustomWrapper's
 * default and can be changed with setPingAddress before the next run. waitFor blocks until ping
 * exits, and only then is its output read.
 */
package org.cocos2dx.javascript.SDKS;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.TimerTask;

class PingTask extends TimerTask {//启动要求执行的代码
    private String pingAddress = CustomWrapper.getInstance().getDefaultPingAddress();
    private int pingState = 0;
    /**
     * 460 is both the starting value and the ceiling; it is also set when the ping process cannot
     * be started.
     */
    private int networkDelay = 460;

    @Override
    public void run() {
        checkNetwork();
    }

    private void checkNetwork() {
        Process process = null;
        String line = null;
        BufferedReader bReader = null;
        Runtime runtime = Runtime.getRuntime();
        try {
            process = runtime.exec("ping -c 3 " + pingAddress);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (process == null) networkDelay = 460;
        else {
            try {
                pingState = process.waitFor();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (pingState == 2) networkDelay = 460;
            bReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            try {
                while ((line = bReader.readLine()) != null) {
                    // take the average value from the ping summary line
                    if (line.contains("avg")) {
                        // For a summary such as "rtt min/avg/max/mdev = 10.123/20.456/30.789/1.2
                        // ms", searching from index 20 skips the slashes in the label. The first
                        // '/' found sits before the avg value, and the next '.' ends its integer
                        // part, so networkDelay becomes 20.
                        int i = line.indexOf("/", 20);
                        int j = line.indexOf(".", i);
                        networkDelay = Integer.valueOf(line.substring(i + 1, j));
                        if (networkDelay > 460) networkDelay = 460;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    bReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The process is destroyed after its output is read, even when reading failed.
                process.destroy();
            }
        }
    }

    public void setPingAddress(final String strPingAddress) {
        pingAddress = strPingAddress;
    }

    /**
     * Exit status of the last ping; 0 until a run finishes.
     */
    public int getPingState() {
        return pingState;
    }

    public int getWorkDelay() {
        return networkDelay;
    }
}
