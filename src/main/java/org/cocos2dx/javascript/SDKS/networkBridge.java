/*
 * Tracks connectivity and runs a periodic ping for the game engine, all through static state and
 * methods. startPing replaces any running PingTask on the shared Timer and registers a
 * connectivity broadcast receiver. The receiver stores the connection kind in curNetworkState and
 * forwards it to native code on the GL thread. Receiver registration follows the activity
 * lifecycle through onResume, onPause and onDestroy, but registerR only acts while a ping task
 * exists. init must run before any call that uses _context.
 */
package org.cocos2dx.javascript.SDKS;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import java.util.Timer;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.service.SDKClass;

public class networkBridge extends SDKClass {
    private static AppActivity _context;
    private static Bundle _savedInstanceState;
    private static Timer mTimer = new Timer();
    private static PingTask mTask = null;
    /**
     * Period in milliseconds between ping runs; a change affects only tasks scheduled by a later
     * startPing.
     */
    private static int pingScheduleTime = 2000;
    private static String pingAddress = null;
    /**
     * One of WIFI, MOBILE or NONETWORK; only NetworkReceiver sets it, so it reads NONETWORK until
     * the first connectivity broadcast.
     */
    private static String curNetworkState = "NONETWORK";
    protected static NetworkReceiver nReceiver;


    /**
     * Needs init to have set _context. The int holds the first octet in its low byte, so bytes are
     * read low to high: 0x0100A8C0 gives 192.168.0.1.
     */
    public static String getWifiHostIPAddress() {
        WifiManager wifiManager = (WifiManager)_context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        return (ipAddress & 0xff) + "." + (ipAddress >> 8 & 0xff) + "." + (ipAddress >> 16 & 0xff) + "." + (ipAddress >> 24 & 0xff);
    }

    //设置ping间隔时间
    public static void setPingScheduleTime(final int iMillTime){
        pingScheduleTime = iMillTime;
    }

    //设置ping地址
    public static void setPingAddress(final String strAddress){
        // Applied to the running task, and to the task of the next startPing.
        pingAddress = strAddress;
        if(mTask!=null){
            mTask.setPingAddress(strAddress);
        }
    }

    /**
     * Returns 0 when no ping has been started, or after stopPing.
     */
    public static int getPingState(){
       if(mTask!=null){
           return mTask.getPingState();
       } 
       return 0;
    }

    /**
     * Without a running task, the fixed value 460 is returned instead of a measured delay.
     */
    public static int getPingDelay(){
        if(mTask!=null){
            return mTask.getWorkDelay();
        } 
        return 460;
    }


    // 开始ping
    public static void startPing(){
        // A running task is cancelled first, so only the newest one pings.
        stopPing();
        mTask = new PingTask();
        if(pingAddress!=null) mTask.setPingAddress(pingAddress);
        // Fixed-delay schedule with the first run at once; a cancelled TimerTask cannot be
        // scheduled again, which is why startPing always creates a new PingTask.
        mTimer.schedule(mTask, 0, pingScheduleTime);

        //注册广播
        registerR();
    }


    //停止ping
    public static void stopPing(){
        if(mTask!=null){
            // Cancelling stops further runs of this task only, so the shared Timer can be reused
            // by the next startPing; the receiver stays registered.
            mTask.cancel();
            mTask = null;
        }
    }

    // 获取网络状态
    public static String getNetworkState(){
        return curNetworkState;
    }

    private static native void nativeNetworkStateChange(final String info);

    /**
     * Only an available Wi-Fi or mobile network counts as connected; any other network type, or no
     * active network, gives NONETWORK.
     */
    public class NetworkReceiver extends BroadcastReceiver {
        private AppActivity act_context;

        NetworkReceiver(AppActivity activity){
            act_context = activity;
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager=
                (ConnectivityManager)context.getApplicationContext().getSystemService
            (Context.CONNECTIVITY_SERVICE);
           NetworkInfo info = connectivityManager.getActiveNetworkInfo();
           if(info != null && info.isAvailable()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    curNetworkState = "WIFI";
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    curNetworkState = "MOBILE";
                } else {
                    curNetworkState = "NONETWORK";
                }
           } else {
                curNetworkState = "NONETWORK";
            }
            // The native callback is posted to the GL thread, and it reads curNetworkState when
            // the runnable runs, not when the broadcast arrived.
            act_context.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    nativeNetworkStateChange(curNetworkState);
                }
            });
        }
    }

    @Override
    public void init(AppActivity context, Bundle savedInstanceState) {
        super.init(context, savedInstanceState);
        _context = context;
        _savedInstanceState = savedInstanceState;

        //创建广播接收器
        nReceiver = new NetworkReceiver(_context);
    }

    @Override
    public void onResume() {
        registerR();
    }

    @Override
    public void onPause() {
        //取消注册
        unregisterR();
    }

    @Override
    public void onDestroy() {
        //取消注册
        unregisterR();
    }

    //注册
    private static boolean registered = false;

    private static void registerR(){
        // Does nothing until startPing has created a task, so onResume registers nothing before
        // pinging starts; the flag prevents registering the same receiver twice.
        if (mTask==null || registered) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        _context.registerReceiver(nReceiver, intentFilter);
        registered = true;
    }

    private static void unregisterR(){
        if (!registered || nReceiver == null) {
            return;
        }
        try {
            // The flag is cleared before the call, so even when the exception is rethrown, the
            // next registerR will register again.
            registered = false;
            _context.unregisterReceiver(nReceiver);
        } catch (IllegalArgumentException e) {
            // Only the not-registered case is swallowed; any other IllegalArgumentException
            // propagates to the lifecycle caller.
            if (e.getMessage().contains("Receiver not registered")) {
                // Ignore this exception. This is exactly what is desired
            } else {
                // unexpected, re-throw
                throw e;
            }
        }
    }
}
