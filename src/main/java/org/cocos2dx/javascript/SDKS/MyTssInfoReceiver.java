/*
 * Receives info pushed by the TP2 security SDK, decrypts it and forwards the plain text to native
 * code on the GL thread. Type 1 goes to the detect-result callback and type 2 to the heartbeat
 * callback; any other type is dropped.
 */
package org.cocos2dx.javascript.SDKS;

import android.util.Log;

import com.tencent.tersafe2.TP2Sdk;
import com.tencent.tp.TssInfoPublisher;

import org.cocos2dx.javascript.AppActivity;

class MyTssInfoReceiver implements TssInfoPublisher.TssInfoReceiver {
    private AppActivity context;

    public MyTssInfoReceiver(AppActivity con){
        context = con;
    }

    @Override
    public void onReceive(final int tssInfoType, String tssInfo) {

        // 1: detect result, 2: heartbeat
        if(tssInfoType == 1) {
            // plain is final so the posted Runnable can capture it; the native call runs on the GL
            // thread rather than on this callback's thread.
            final String plain = TP2Sdk.decTssInfo(tssInfo);
            // A decrypted value of "-1" is dropped here, so native code never sees it.
            if (plain.equals("-1")) return;
            Log.d("MTP", "[Java TSS INFO]:" + tssInfoType + "|" + plain);
            //java call C++ func
            context.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    mtpBridge.nativeMtpDectectResult(plain);
                }
            });
        }else if(tssInfoType == 2){
            // Same path as type 1, but delivered to the heartbeat callback.
            final String plain = TP2Sdk.decTssInfo(tssInfo);
            if (plain.equals("-1")) return;
            Log.d("MTP", "[Java TSS INFO]:" + tssInfoType + "|" + plain);
            //java call C++ func
            context.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    mtpBridge.nativeMtpHeartBeat(plain);
                }
            });
        }
    }
}
