/*
 * Connects the app to the TP2 security SDK. init registers one shared MyTssInfoReceiver and starts
 * the SDK with gameId and appKey, the static methods forward login and ioctl calls, and the
 * lifecycle hooks pass pause and resume through. The two native methods are the targets that
 * MyTssInfoReceiver posts to the GL thread.
 */
package org.cocos2dx.javascript.SDKS;

import android.os.Bundle;
import android.util.Log;

import com.tencent.tersafe2.TP2Sdk;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.service.SDKClass;

public class mtpBridge extends SDKClass {
    public static native void nativeMtpHeartBeat(final String strHeartBeat);
    public static native void nativeMtpDectectResult(final String strDectectResult);

    //mtp变量
    private static int gameId = 0;
    private static String appKey = "YOUR_MTP_APP_KEY";
    private static MyTssInfoReceiver mTssInfoReceiver = null;

    /**
     * When false, onPause and onResume skip notifying the SDK; it starts as true.
     */
    private static boolean _isActive = true;

    @Override
    public void init(AppActivity context, Bundle instanceState) {
        super.init(context, instanceState);

        // The receiver is registered once per process even if init runs again, but initEx is
        // called on every init.
        if(mTssInfoReceiver == null){
            mTssInfoReceiver = new MyTssInfoReceiver(context);
            Log.d("MTP", "Register...");
            TP2Sdk.registTssInfoReceiver(mTssInfoReceiver);
        }

        Log.d("mtp","init pre");
        TP2Sdk.initEx(gameId, appKey);
    }

    public static int onUserLogin(final int iTenantID,final int iWorldID,final String account,final String role){
        Log.d("mtp","userLogin");
        // Passes the login details to the SDK and returns its result code unchanged.
        return TP2Sdk.onUserLogin(iTenantID,iWorldID,account,role);
    }

    public static void setActive(boolean isActive) {
        _isActive = isActive;
    }

    @Override
    public void onPause() {
        if(_isActive){
            Log.d("mtp","pause");
            TP2Sdk.onAppPause();
        }
    }

    @Override
    public void onResume() {
        if(_isActive){
            Log.d("mtp","resume");
            TP2Sdk.onAppResume();
        }
    }

    public static void checkMtp(final String cmd){
            Log.d("mtp","checkMTP");
            //MTP check
            String ret = TP2Sdk.ioctl(cmd);
            // The ioctl result is only logged, never returned; a null result is logged as an
            // error.
            if (ret != null) {
                Log.d("MTP", ret);
            }else {
                Log.e("MTP", "ioctl not implement");
            }
    }

}
