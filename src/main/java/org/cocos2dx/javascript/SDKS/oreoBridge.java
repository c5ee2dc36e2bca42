/*
 * Connects the engine to an SDK whose enterprise WeChat login and community features are switched
 * on by CustomWrapper flags. init builds the SDK parameters from the activity, adds each enabled
 * feature, and starts the SDK, only logging its result code. The static entry points check the
 * same flags and log and return when a feature is off; otherwise they call the SDK. Auth results
 * go back to native code on the GL thread through nativeWechatAuthOK. init must run first, because
 * the static methods use the stored activity.
 */
package org.cocos2dx.javascript.SDKS;

import android.os.Bundle;
import android.util.Log;

import com.velvotro.sjb.oreo.android.sdk.core.callback.OreoCommonResult;
import com.velvotro.sjb.oreo.android.sdk.core.callback.OreoCommonResultCallback;
import com.velvotro.sjb.oreo.android.sdk.packaging.OreoInitializeParams;
import com.velvotro.sjb.oreo.android.sdk.packaging.OreoSdk;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.service.SDKClass;

public class oreoBridge extends SDKClass {
    /**
     * Set by init; the static methods use it to post work to the UI and GL threads.
     */
    static AppActivity _context;

    @Override
    public void init(AppActivity context, Bundle savedInstanceState) {
        super.init(context, savedInstanceState);
        _context = context;
        // The flags are read once here, so a feature enabled in CustomWrapper after init is not
        // added to the SDK parameters.
        OreoInitializeParams.Builder builder = new OreoInitializeParams.Builder().content(_context);
        if(CustomWrapper.getInstance().isOreoWechatEnable()) {
            Log.d("oreoBridge", "init wechat: agentId:" + 
                CustomWrapper.getInstance().getOreoWechatAgentId() + 
                " schema:" + CustomWrapper.getInstance().getOreoWechatSchema());
            //加上微信
            builder.qywx(CustomWrapper.getInstance().getOreoWechatAgentId(), CustomWrapper.getInstance().getOreoWechatSchema());
        }
        if(CustomWrapper.getInstance().isOreoCommunityEnable()){
            //加上社区
            Log.d("oreoBridge", "enable community!");
            builder.community();
        }
        OreoSdk.init(builder.build(), new OreoCommonResultCallback() {
            @Override
            public void result(OreoCommonResult oreoResult) {
                // The init outcome is only logged; no caller learns whether it succeeded.
                Log.d("oreoBridge", "init code:" + oreoResult.code());
            }
        });
    }

    /**
     * The SDK call receives pid before gid, the reverse of this method's parameter order. It is
     * posted to the UI thread, so this method returns before the community view opens.
     */
    public static void showCommunity(String gid, String pid, int area, String account, String roleId){
        if(!CustomWrapper.getInstance().isOreoCommunityEnable()) {
            Log.d("oreoBridge", "community is disabled! call showCommunity failed!!");
            return;
        }
        Log.d("oreoCommunityBridge", "showCommunity " + gid + " " + pid + " " + area + " " + account + " " + roleId);
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OreoSdk.community().showCommunity(pid, gid, area, account, roleId);
            }
        });
    }

    public static void wechatAuth() {
        if(!CustomWrapper.getInstance().isOreoWechatEnable()) {
            Log.d("oreoBridge", "wechatAuth is disabled! call wechatAuth failed!!");
            return;
        }
        // The result code is passed to native with the uid, or with "" when there is none (cancel
        // 1001, error 1003, not installed 1004), so the native side must check errno. The native
        // call is posted to the GL thread.
        OreoSdk.qywx().whiteEnterpriseWeChatAuthorization((oreoCommonResult, uidEntity) -> {
            // A missing uid entity becomes an empty string, so the native side never receives a
            // null uid.
            String uid = uidEntity == null ? "" : uidEntity.getUid();
            Log.d("oreoBridge", "wechatAuth code:" + oreoCommonResult.code() + " uid:" + uid);
            _context.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    nativeWechatAuthOK(uid, oreoCommonResult.code());
                }
            });
        });
    }

    /**
     * Unlike wechatAuth, the SDK scan call itself is posted to the UI thread; the result goes back
     * to native the same way.
     */
    public static void wechatScanAuth() {
        if(!CustomWrapper.getInstance().isOreoWechatEnable()) {
            Log.d("oreoBridge", "wechatAuth is disabled! call wechatScanAuth failed!!");
            return;
        }
        Log.d("oreoBridge", "wechatScanAuth");
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OreoSdk.qywx().whiteEnterpriseWeChatScanCode((oreoCommonResult, uidEntity) -> {
                    String uid = uidEntity == null ? "" : uidEntity.getUid();
                    Log.d("oreoBridge", "wechatScanAuth code:" + oreoCommonResult.code() + " uid:" + uid);
                    _context.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            nativeWechatAuthOK(uid, oreoCommonResult.code());
                        }
                    });
                });
            }
        });
    }

    /**
     * errno carries the SDK result code itself, not just a success flag.
     */
    static native void nativeWechatAuthOK(final String uid, final int errno);
}
