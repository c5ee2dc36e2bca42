/*
 * Bridges the game's native engine layer to the RiverSDKApi SDK on Android, covering init, login,
 * account binding, purchases, sharing, support views and push tokens. The engine calls static
 * methods here, and most of them post their SDK call to the UI thread through the AppActivity that
 * init stores. SDK results are copied into static fields, and the engine is then told of the
 * outcome through native methods posted to the GL thread. After that notification the engine reads
 * the stored values through the plain getters. init must run first: it stores the activity and
 * calls initSDK, which creates riverSDKApi and registers the switch-account and account-bind
 * listeners. The SDKClass lifecycle overrides forward each Activity event to riverSDKApi.
 */
package org.cocos2dx.javascript.SDKS;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.lanrato.riversdk.core.RiverSDKApi;
import com.lanrato.riversdk.core.callback.SDKCallback;
import com.lanrato.riversdk.core.callback.ShowViewCallback;
import com.lanrato.riversdk.core.login.model.UserType;
import com.lanrato.riversdk.core.share.SocialType;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.javascript.service.SDKClass;
import org.json.JSONObject;

/**
 * All state lives in static fields, so one set of login, binding and SKU values is shared by every
 * caller for the life of the process. Instances exist only to receive init and the lifecycle
 * overrides.
 */
public class rsdkBridge extends SDKClass {
    private static String Tag = "rsdkBridge";
    /**
     * Set by init and dereferenced by nearly every static method to post to the UI or GL thread.
     * Calling any such method before init throws a NullPointerException.
     */
    private static AppActivity _context;
    private static Bundle _savedInstanceState;
    /**
     * Obtained in initSDK from RiverSDKApi.getInstance. hasSDKLogined and the lifecycle overrides
     * use it directly on the calling thread, so they also depend on initSDK having run.
     */
    private static RiverSDKApi riverSDKApi;
    /**
     * Session values start empty. The init callback fills gid, pid, ptCode, device and package
     * name, and loginSucData fills the user, token, time stamp, game code and channel fields.
     */
    private static String sdk_gid = "";
    /**
     * Stays 1 until the SDK init callback reports code 1, then becomes 0. getSDKInitState returns
     * it so the engine can poll readiness.
     */
    private static int sdk_init_state = 1;
    private static String sdk_pid = "";
    private static String sdk_token = "";
    private static UserType sdk_userType = UserType.NULL_TYPE;
    private static String sdk_userId = "";
    private static String sdk_timeStamp = "";
    private static String sdk_gameCode = "";
    private static String sdk_channelId = "";
    private static String sdk_ptCode = "";
    private static String sdk_dev = "";
    private static String sdk_packName = "";
    /**
     * Binding flags default to "0" and names to "". They are overwritten together with remark by
     * bindData, both on login and on each account-bind callback.
     */
    private static String is_gp_bind = "0";
    private static String is_fb_bind = "0";
    private static String is_tw_bind = "0";
    private static String is_line_bind = "0";
    private static String is_naver_bind = "0";
    private static String gp_name = "";
    private static String tw_name = "";
    private static String fb_name = "";
    private static String line_name = "";
    private static String naver_name = "";
    private static String remark = "";
    /**
     * Holds the result map of the last successful reqSkuDetail, replaced whole each time. It is
     * null until then, which getSkuInfoByID treats as no match.
     */
    private static Map<String, String> googleSkuList = null;
    /**
     * JSON text of the last successful reqFacebookFriends result, kept until the next success.
     */
    private static String fb_friendInfo = "";
    /**
     * Assigns riverSDKApi before posting anything, so the posted runnables and the onCreate call
     * see a non-null instance. runOnUiThread runs a task at once when already on the UI thread and
     * otherwise queues it in order. Either way the init request is issued before both listener
     * registrations.
     */
    public static void initSDK(){
        riverSDKApi = RiverSDKApi.getInstance();
        _context.runOnUiThread(new Runnable() {
            public void run() {

                rsdkBridge.riverSDKApi.sqSDKInit(rsdkBridge._context, new SDKCallback() {
                    @Override
                    public void onResult(int code, Map<String, String> map) {
                        // The platform values are copied before the code is checked, so they are
                        // stored even when init fails.
                        sdk_gid = map.get("gid");
                        sdk_pid = map.get("pid");
                        sdk_ptCode = map.get("ptCode");
                        sdk_dev = map.get("device");
                        sdk_packName = map.get("packageName");
                        // A failed init (a code other than 1) leaves getSDKInitState at 1 and
                        // reports no success; a successful one sets it to 0.
                        if (code != 1) {
                            return;
                        }
                        sdk_init_state = 0;
                        // On success this records a client_init tracking event, then has
                        // SDKWrapper load its other classes, and only then notifies the engine on
                        // the GL thread.
                        rsdkTrackGameEvent("custom_loss","client_init", "1");
                        SDKWrapper.getInstance().loadOtherClass();
                        _context.runOnGLThread(new Runnable(){
                            @Override
                            public void run(){
                                nativeSDKInitSuccess();
                            }
                        });
                    }
                });
            }
        });
        // Runs immediately on the calling thread. When init is not called from the UI thread, this
        // can reach the SDK before the posted init request does.
        riverSDKApi.onCreate(_context);
        setSwitchAccountListener();
        setAccountBindListener();
    }

    /**
     * Replaces all eleven binding fields from one map. A key the map lacks sets its field to
     * whatever get returns (null for standard maps), not back to the "0" or "" default. Both
     * loginSucData and the account-bind listener call it, so the getters reflect whichever result
     * arrived last.
     */
    public static void bindData(Map<String, String> map){
        is_gp_bind = map.get("is_gp_bind");
        is_fb_bind = map.get("is_fb_bind");
        is_tw_bind = map.get("is_tw_bind");
        is_line_bind = map.get("is_line_bind");
        is_naver_bind = map.get("is_naver_bind");
        gp_name = map.get("gp_name");
        tw_name = map.get("tw_name");
        fb_name = map.get("fb_name");
        line_name = map.get("line_name");
        naver_name = map.get("naver_name");
        remark = map.get("remark");
    }

    /**
     * Registers a bind callback that ignores the result code and passes every result map to
     * bindData.
     */
    public static void setAccountBindListener(){
        _context.runOnUiThread(new Runnable() {
            public void run() {
                rsdkBridge.riverSDKApi.sqSDKSetAccountBindCallback(new SDKCallback() {
                    @Override
                    public void onResult(int code, Map<String, String> map) {
                        bindData(map);
                    }
                });
            }
        });
    }

    /**
     * Registers the account-switch callback. With state 1, an isLogout value of "1" means the
     * player logged out; any other value is treated as a login to the new account. For that login
     * the data is stored through loginSucData before the engine is told of success, so the getters
     * already return the new account. Any other state is reported through nativeLogoutFail with
     * the map's msg.
     */
    public static void setSwitchAccountListener(){
        _context.runOnUiThread(new Runnable() {
            public void run() {
                rsdkBridge.riverSDKApi.sqSDKSetSwitchAccountCallback(new SDKCallback() {
                    @Override
                    public void onResult(int state, Map<String, String> map) {
                        if (1 == state){
                            // Comparing against the literal keeps a missing isLogout key from
                            // throwing; a missing key then counts as a login.
                            if ("1".equals(map.get("isLogout"))){
                                _context.runOnGLThread(new Runnable(){
                                    @Override
                                    public void run() {
                                        nativeLogoutSuccess();
                                    }
                                });

                            } else {
                                loginSucData(map);
                                _context.runOnGLThread(new Runnable(){
                                    @Override
                                    public void run() {
                                        nativeLoginSuccess();
                                    }
                                });
                            }

                        } else {
                            // The message is read on the callback's thread and captured as final
                            // so the GL runnable can use it.
                            final String strMsg = map.get("msg");
                            _context.runOnGLThread(new Runnable(){
                                @Override
                                public void run() {
                                    nativeLogoutFail(strMsg);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the SDK login view. Code 1 stores the session through loginSucData before posting
     * nativeLoginSuccess, so getToken, getUserID and the binding getters are ready when the engine
     * is notified. Any other code forwards the map's msg to nativeLoginFail.
     */
    public static void login(){
        _context.runOnUiThread(new Runnable() {
            public void run(){
                rsdkBridge.riverSDKApi.sqSDKPresentLoginView(rsdkBridge._context, new SDKCallback() {
                    @Override
                    public void onResult(int code, final Map<String, String> map) {
                        if (1 == code) {
                            loginSucData(map);
                            _context.runOnGLThread(new Runnable(){
                                @Override
                                public void run() {
                                    nativeLoginSuccess();
                                }
                            });
                        } else{
                            final String strMsg = map.get("msg");
                            _context.runOnGLThread(new Runnable(){
                                @Override
                                public void run() {
                                    nativeLoginFail(strMsg);
                                }
                            });
                        }

                    }
                });
            }
        });
    }

    /**
     * Handles results exactly as login does, but starts through sqSDKAutoLogin instead of the
     * login view.
     */
    public static void autoLogin(){
        _context.runOnUiThread(new Runnable() {
            public void run(){
                rsdkBridge.riverSDKApi.sqSDKAutoLogin(rsdkBridge._context, new SDKCallback() {
                    @Override
                    public void onResult(int state, Map<String, String> map) {
                        if (1 == state) {
                            loginSucData(map);
                            _context.runOnGLThread(new Runnable(){
                                @Override
                                public void run() {
                                    nativeLoginSuccess();
                                }
                            });

                        } else {
                            final String strMsg = map.get("msg");
                            _context.runOnGLThread(new Runnable(){
                                @Override
                                public void run() {
                                    nativeLoginFail(strMsg);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Copies a login result into the session fields. userType is converted through
     * UserType.toUserType, sign becomes the token, and device overwrites the value stored by init.
     * The afid value goes to javaBridge.setAdid. The same map is then passed to bindData, so every
     * login also refreshes all binding fields.
     */
    public static void loginSucData(Map<String, String> map){
        sdk_userType = UserType.toUserType(map.get("userType"));
        sdk_userId = map.get("userId");
        sdk_token = map.get("sign");
        sdk_timeStamp = map.get("timeStamp");
        sdk_dev = map.get("device");
        sdk_gameCode = map.get("gameCode");
        sdk_channelId = map.get("channelId");
        javaBridge.setAdid(map.get("afid"));
        bindData(map);
    }

    /**
     * Shows the user center. Its show and dismiss events are only logged and are not forwarded to
     * the engine.
     */
    public static void openUserCenter(){
        _context.runOnUiThread(new Runnable() {
            public void run(){
                rsdkBridge.riverSDKApi.sqSDKPresentUserCenterView(rsdkBridge._context, new ShowViewCallback() {
                    @Override
                    public void onViewShow() {
                        Log.i(rsdkBridge.Tag, "UserCenter onViewShow");
                    }

                    @Override
                    public void onViewDismiss() {
                        Log.i(rsdkBridge.Tag, "UserCenter onViewDismiss");
                    }
                });
            }
        });
    }

    /**
     * As with the user center, the bind center's show and dismiss events are only logged.
     */
    public static void showPresentUserBindCenter(){
        _context.runOnUiThread(new Runnable() {
            public void run(){
                rsdkBridge.riverSDKApi.sqSDKPresentUserBindCenter(rsdkBridge._context, new ShowViewCallback() {
                    @Override
                    public void onViewShow() {
                        Log.i(Tag, "show user bindCenter successfully");
                    }

                    @Override
                    public void onViewDismiss() {
                        Log.i(Tag, "show user bindCenter failed");
                    }
                });
            }
        });
    }


    /**
     * Queries the SDK directly on the calling thread rather than through the UI thread, and does
     * not read or change the stored session fields.
     */
    public static boolean hasSDKLogined(){
        return riverSDKApi.sqSDKhasLogin();
    }

    /**
     * Asks the SDK to log out. Code 1 clears only sdk_token, so getToken returns "" afterwards
     * while user ID, user type and binding fields keep their last values. Other codes report a
     * fixed message through nativeLogoutFail.
     */
    public static void logout(){
        _context.runOnUiThread(new Runnable() {
            public void run() {
                rsdkBridge.riverSDKApi.sqSDKLogout(rsdkBridge._context, new SDKCallback() {
                    @Override
                    public void onResult(int code, Map<String, String> map) {
                        if(code == 1) {
                            rsdkBridge.sdk_token = "";
                            _context.runOnGLThread(new Runnable(){
                                @Override
                                public void run() {
                                    nativeLogoutSuccess();
                                }
                            });
                        } else {
                            _context.runOnGLThread(new Runnable(){
                                @Override
                                public void run() {
                                    nativeLogoutFail("登出失败");
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Packs the six role values into a Bundle under the SDK's key names; serverID goes under
     * serverCode and level under roleLevel. Nothing is reported back to the engine.
     */
    public static void rsdkReportServerCode(final String serverID, final String roleID,final String roleName,final String level,final String vipLevel,final String diamonds){
        _context.runOnUiThread(new Runnable() {
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("serverCode", serverID);
                bundle.putString("roleId", roleID);
                bundle.putString("roleName", roleName);
                bundle.putString("roleLevel", level);
                bundle.putString("vipLevel", vipLevel);
                bundle.putString("diamonds", diamonds);
                rsdkBridge.riverSDKApi.sqSDKReportServerCode(rsdkBridge._context, bundle);
            }
        });
    }

    /**
     * Forwards one named event with a single key and value. initSDK uses it to record the
     * client_init event after a successful init.
     */
    public static void rsdkTrackGameEvent(final String eventName, final String eventKey, final String eventValue){
        _context.runOnUiThread(new Runnable(){
            public void run() {
                rsdkBridge.riverSDKApi.sqSDKTrackGameEvent(eventName, eventKey, eventValue);
            }
        });
    }

    /**
     * Returns 1 before a successful init and 0 after it.
     */
    public static int getSDKInitState(){
        return sdk_init_state;
    }

    /**
     * Holds the sign value from the last login result; a successful logout empties it.
     */
    public static String getToken(){
        return sdk_token;
    }

    public static String getPID(){
        return sdk_pid;
    }

    public static String getGID(){
        return sdk_gid;
    }

    /**
     * Returns the string form of the stored UserType, which stays NULL_TYPE until a login or
     * account switch stores another.
     */
    public static String getUserType(){
        return sdk_userType.toString();
    }

    public static String getUserID(){
        return sdk_userId;
    }

    public static String getTimeStamp(){
        return sdk_timeStamp;
    }

    public static String getGameCode(){
        return sdk_gameCode;
    }

    public static String getChannelID(){
        return sdk_channelId;
    }

    public static String getPtCode(){
        return sdk_ptCode;
    }

    public static String getDev(){
        return sdk_dev;
    }

    public static String getPackName(){
        return sdk_packName;
    }

    public static String isGpBind(){
        return is_gp_bind;
    }

    public static String isFbBind(){
        return is_fb_bind;
    }

    public static String isTwBind(){
        return is_tw_bind;
    }

    public static String isLineBind(){
        return is_line_bind;
    }

    public static String isNaverBind(){
        return is_naver_bind;
    }

    public static String getGpName(){
        return gp_name;
    }

    public static String getTwName(){
        return tw_name;
    }

    public static String getFbName(){
        return fb_name;
    }

    public static String getLineName(){
        return line_name;
    }

    public static String getNaverName(){
        return naver_name;
    }

    public static String getRemark(){
        return remark;
    }

    /**
     * Scans the last SKU result map for a key equal to productID and returns its value. It returns
     * "" when no SKU request has succeeded yet or no key matches. A null productID never matches,
     * because equals(null) is false.
     */
    public static String getSkuInfoByID(final String productID){
        if (googleSkuList != null){
            for(Map.Entry<String,String> entry : googleSkuList.entrySet()) {
                if (entry.getKey().equals(productID)){
                    return entry.getValue();
                }
            }
            return "";
        } else{
            return "";
        }
    }

    /**
     * Requests details for the products listed in productList. On code 1 the whole result map
     * replaces googleSkuList before nativeSDKSkuDetailSuc is posted, so getSkuInfoByID already
     * works inside that notification. Otherwise the map's msg goes to nativeSDKSkuDetailFail and
     * the previous list stays.
     */
    public static void reqSkuDetail(final String productList){
        _context.runOnUiThread(new Runnable() {
            public void run() {
                // For example, "a#b#c" gives three IDs, while "a#b#" gives two because split drops
                // trailing empty strings.
                String[] arr= productList.split("#");
                List<String> pListAll = new ArrayList<String>();
                for(int i=0; i<arr.length; i++) {
                    pListAll.add(arr[i]);
                }

                if(pListAll.size()>0) {
                    rsdkBridge.riverSDKApi.sqSDKRequestGoogleSkuDetail(rsdkBridge._context, 1,pListAll, new SDKCallback() {
                        @Override
                        public void onResult(int code, Map<String, String> map) {
                            if (1 == code) {
                                googleSkuList = map;
                                _context.runOnGLThread(new Runnable(){
                                    @Override
                                    public void run() {
                                        nativeSDKSkuDetailSuc();
                                    }
                                });
                            } else {
                                final String message = map.get("msg");
                                _context.runOnGLThread(new Runnable(){
                                    @Override
                                    public void run() {
                                        nativeSDKSkuDetailFail(message);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the purchase Bundle and starts an in-app purchase. Both outcomes go through
     * nativeSDKPayCallBack: code 1 passes the result's productId, and any other code passes its
     * msg.
     */
    public static void billing(final String itemType, final String serverID, final String roleID, final String roleName,
                               final String level, final String productID, final String cpOrderID, final String cpProductID,
                               final String tagCurrency, final String tagMoney, final String productDesc, final String remark) {

        _context.runOnUiThread(new Runnable() {
            public void run() {
                Bundle bundle = new Bundle();
                // itemType "1" maps to purchase type 1. Every other value, including null, maps to
                // 2; "2" and "0" both give 2.
                bundle.putInt("purchaseType", "1".equals(itemType)?1:2);
                bundle.putString("serverId", serverID);
                bundle.putString("roleId", roleID);
                bundle.putString("roleName", roleName);
                bundle.putString("roleLevel", level);
                bundle.putString("productId", productID);
                bundle.putString("cpOrderId", cpOrderID);
                bundle.putString("cpProductId", cpProductID);
                bundle.putString("tagCurrency", tagCurrency);
                bundle.putString("tagMoney", tagMoney);
                bundle.putString("productDesc", productDesc);
                // remark here is the parameter, which shadows the static remark field, so the
                // bundle carries the caller's value rather than the stored binding remark.
                bundle.putString("remark", remark);

                rsdkBridge.riverSDKApi.sqSDKInAppPurchase(rsdkBridge._context, bundle, new SDKCallback() {
                    @Override
                    public void onResult(int stateCode, Map<String, String> resultMap) {
                        if (1 == stateCode){
                            final String productId = resultMap.get("productId");
                            _context.runOnGLThread(new Runnable(){
                                @Override
                                public void run() {
                                    nativeSDKPayCallBack(productId);
                                }
                            });
                        } else{
                            final String message = resultMap.get("msg");
                            _context.runOnGLThread(new Runnable(){
                                @Override
                                public void run() {
                                    nativeSDKPayCallBack(message);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    public static void showChatView(){
        _context.runOnUiThread(new Runnable() {
            public void run() {
                rsdkBridge.riverSDKApi.sqSDKPresentOnlineChatView(rsdkBridge._context);
            }
        });
    }

    public static void showFAQView() {
        _context.runOnUiThread(new Runnable() {
            public void run() {
                rsdkBridge.riverSDKApi.sqSDKPresentFAQView(rsdkBridge._context, new ShowViewCallback() {

                    @Override
                    public void onViewShow() {
                        Log.i(rsdkBridge.Tag, "show the FAQ view suc");
                    }

                    @Override
                    public void onViewDismiss() {
                        Log.i(rsdkBridge.Tag, "show the FAQ view fail");
                    }
                });
            }
        });
    }

    public static void showLocalFAQView() {
        _context.runOnUiThread(new Runnable() {
            public void run() {
                rsdkBridge.riverSDKApi.sqSDKPresentLocalFAQView(rsdkBridge._context, new ShowViewCallback() {
                    @Override
                    public void onViewShow() {
                        Log.i(rsdkBridge.Tag, "show the Local FAQ view suc");
                    }

                    @Override
                    public void onViewDismiss() {
                        Log.i(rsdkBridge.Tag, "show the Local FAQ view fail");
                    }
                });
            }
        });
    }

    /**
     * Requests the player's Facebook friend info. On code 1 the whole result map is serialized
     * with org.json into fb_friendInfo before the engine is notified, so getFacebookFriends can
     * return it from the success handler. For example, a map with key a and value b becomes
     * {"a":"b"}. On failure the previous fb_friendInfo is kept and msg is reported.
     */
    public static void reqFacebookFriends(){
        _context.runOnUiThread(new Runnable() {
            public void run() {
                rsdkBridge.riverSDKApi.sqSDKFBInGameFriendInfo(rsdkBridge._context, new SDKCallback() {
                    @Override
                    public void onResult(int code, Map<String, String> map) {
                        if (1 == code){
                            JSONObject object=new JSONObject(map);
                            fb_friendInfo = object.toString();
                            _context.runOnGLThread(new Runnable(){
                                @Override
                                public void run() {
                                    nativeSDKFBFriendsSuc();
                                }
                            });
                        } else{
                            final String strMsg = map.get("msg");
                            _context.runOnGLThread(new Runnable(){
                                @Override
                                public void run() {
                                    nativeSDKFBFriendsFail(strMsg);
                                }
                            });
                        }

                    }
                });
            }
        });
    }

    public static String getFacebookFriends(){
        return fb_friendInfo;
    }

    /**
     * Sends a Facebook invite with the given title and content. msg is read before the branch but
     * is passed to the engine only on failure.
     */
    public static void inviteFBFriends(final String title, final String content){
        _context.runOnUiThread(new Runnable() {
            public void run() {
                rsdkBridge.riverSDKApi.sqSDKInviteFBFriends(rsdkBridge._context, title, content, new SDKCallback() {

                    @Override
                    public void onResult(int code, Map<String, String> map) {
                        final String strMsg = map.get("msg");
                        if (1 == code){
                            _context.runOnGLThread(new Runnable(){
                                @Override
                                public void run() {
                                    nativeInviteFbFriendSuc();
                                }
                            });
                        } else{
                            _context.runOnGLThread(new Runnable(){
                                @Override
                                public void run() {
                                    nativeInviteFbFriendFail(strMsg);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Registers a callback for ad channel data. Only code 1 results reach the engine, as the whole
     * map in JSON form; other codes send no notification.
     */
    public static void reqAdChannelData(){
        _context.runOnUiThread(new Runnable() {
            public void run(){
                rsdkBridge.riverSDKApi.sqSDKSetAdChannelDataCallback(rsdkBridge._context, new SDKCallback(){

                    @Override
                    public void onResult(int code, Map<String, String> map) {
                        if (code == 1){
                            String adShareInfo=(new JSONObject(map)).toString();
                            _context.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    nativeAdShareCallback(adShareInfo);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Shares to the social app named by strSocialT. SocialType.valueOf requires an exact enum
     * constant name, and an unknown name throws IllegalArgumentException.
     */
    public static void normalShare(final String strSocialT, final String strTitle, final String strPath, final int iType){
        _context.runOnUiThread(new Runnable() {
            public void run(){
                // iType 0 shares strPath as a link, anything else as an image
                String shareImg = null;
                String shareLink = null;
                if (iType == 0){
                    shareLink = strPath;
                } else {
                    shareImg = strPath;
                }
                // Only the image path is parsed into a Uri, and the unused slot stays null. A link
                // share therefore passes a null Uri, and an image share passes a null link.
                rsdkBridge.riverSDKApi.sqSDKShareToSocialAPP(rsdkBridge._context, SocialType.valueOf(strSocialT), strTitle, shareLink, shareImg == null ? null : Uri.parse(shareImg), new SDKCallback(){

                    @Override
                    public void onResult(final int code, Map<String, String> map) {
                        // The result code is final so the GL runnable can branch on it there.
                        // Success and failure go to separate native methods.
                        final String strMsg = map.get("msg");
                        _context.runOnGLThread(new Runnable(){
                            @Override
                            public void run() {
                                if (1 == code){
                                    nativeShareSuc();
                                } else {
                                    nativeShareFail(strMsg);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Shares an award image through the SDK's award-sharing overload, which also takes the award
     * ID and the server and role identifiers. strSocialT must name a SocialType constant, and
     * strImg is always parsed into a Uri. The outcome is reported the same way as in normalShare,
     * through nativeShareSuc or nativeShareFail.
     */
    public static void awardShare(final String strSocialT, final String awardID, final String strImg, final String serverID,
                                  final String roleID, final String roleName){
        _context.runOnUiThread(new Runnable() {
            public void run(){
              rsdkBridge.riverSDKApi.sqSDKShareToSocialAPP(rsdkBridge._context, SocialType.valueOf(strSocialT), awardID, Uri.parse(strImg), serverID, roleID, roleName, new SDKCallback(){

                  @Override
                  public void onResult(final int code, Map<String, String> map) {
                      final String strMsg = map.get("msg");
                      _context.runOnGLThread(new Runnable(){
                          @Override
                          public void run() {
                              if (1 == code){
                                  nativeShareSuc();
                              } else {
                                  nativeShareFail(strMsg);
                              }
                          }
                      });
                  }
              });
            }
        });
    }

    /**
     * Native entry points implemented on the engine side. Every call to them in this class is
     * posted through runOnGLThread, so they run on the GL thread rather than on the SDK's callback
     * thread.
     */
    private static native void nativeLoginSuccess();

    private static native void nativeLoginFail(final String message);

    private static native void nativeLogoutSuccess();

    private static native void nativeLogoutFail(final String message);

    private static native void nativeSDKInitSuccess();

    private static native void nativeSDKSkuDetailSuc();

    private static native void nativeSDKSkuDetailFail(final String message);

    private static native void nativeSDKPayCallBack(final String message);

    private static native void nativeSDKFBFriendsSuc();

    private static native void nativeSDKFBFriendsFail(final String message);

    private static native void nativeInviteFbFriendSuc();

    private static native void nativeInviteFbFriendFail(final String message);

    private static native void nativeAdShareCallback(final String adShareInfo);

    private static native void nativeShareSuc();

    private static native void nativeShareFail(final String message);

    /**
     * Receive startWebView's show and dismiss events.
     */
    private static native void nativeStartWebViewOnShow();

    private static native void nativeStartWebViewOnDismiss();

    /**
     * Receive the Firebase instance ID token, or the failure report, from pushGetToken.
     */
    private static native void nativePushGetTokenSuc(final String token);

    private static native void nativePushGetTokenFail(final int code, final String message);

    /**
     * Opens the SDK's game helper; nothing is reported back to the engine.
     */
    public static void openGameHelper(){
        _context.runOnUiThread(new Runnable() {
            public void run() {
                rsdkBridge.riverSDKApi.sqSDKOpenGameHelper(rsdkBridge._context);
            }
        });
    }

    /**
     * Passes languageType to the SDK unchanged; the values it accepts are defined by the SDK.
     */
    public static void setLocalLanguage(final int languageType){
        _context.runOnUiThread(new Runnable() {
            public void run(){
                rsdkBridge.riverSDKApi.sqSDKSetLocalLanguage(rsdkBridge._context, languageType);
            }
        });
    }

    /**
     * Fetches the Firebase instance ID asynchronously, starting from the UI thread. On success the
     * token is logged and forwarded to nativePushGetTokenSuc. On failure the task's exception is
     * not inspected, and the engine receives code 0 with an empty message.
     */
    public static void pushGetToken(){
        _context.runOnUiThread(new Runnable() {
            public void run(){
                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.d("rsdkBridge", "FirebaseWrapper.getInstanceId onFailed!");
                            _context.runOnGLThread(new Runnable(){
                                @Override
                                public void run() {
                                    nativePushGetTokenFail(0, "");
                                }
                            });
                        } else {
                            final String token = task.getResult().getToken();
                            Log.d("rsdkBridge", "FirebaseWrapper.getInstanceId onSuccess " + token);
                            _context.runOnGLThread(new Runnable(){
                                @Override
                                public void run() {
                                    nativePushGetTokenSuc(token);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens strURL through the SDK's link view. Unlike the other views here, its show and dismiss
     * events are forwarded to the engine; each is posted to the GL thread and logged there before
     * the native call.
     */
    public static void startWebView(final String strURL, final String strTitle){
        Log.d("rsdkBridge", "startWebView");
        _context.runOnUiThread(new Runnable() {
            public void run(){
                Log.d("rsdkBridge", "startWebView runOnUiThread");
                rsdkBridge.riverSDKApi.sqSDKOpenLink(rsdkBridge._context, strURL, new ShowViewCallback() {
                    @Override
                    public void onViewShow() {
                        _context.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("rsdkBridge", "startWebView onViewShow");
                                nativeStartWebViewOnShow();
                            }
                        });
                    }

                    @Override
                    public void onViewDismiss() {
                        _context.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("rsdkBridge", "startWebView onViewDismiss");
                                nativeStartWebViewOnDismiss();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * The lifecycle overrides forward each Activity event together with the stored activity. They
     * need riverSDKApi, which init creates through initSDK before any of them can be useful.
     */
    @Override
    public void onStart(){
        riverSDKApi.onStart(_context);
    }

    @Override
    public void onRestart(){
        riverSDKApi.onRestart(_context);
    }

    @Override
    public void onResume(){
        riverSDKApi.onResume(_context);
    }

    @Override
    public void onPause(){
        riverSDKApi.onPause(_context);
    }

    @Override
    public void onStop(){
        riverSDKApi.onStop(_context);
    }

    @Override
    public void onDestroy(){
        riverSDKApi.onDestroy(_context);
    }

    /**
     * Forwards the request code, result code and intent unchanged, along with the stored activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        riverSDKApi.onActivityResult(_context, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent){
        riverSDKApi.onNewIntent(_context, intent);
    }


    /**
     * Calls the base init first, then stores the activity and saved state before initSDK, because
     * initSDK and every posting method read _context.
     */
    @Override
    public void init(AppActivity context, Bundle savedInstanceState) {
        super.init(context, savedInstanceState);
        _context = context;
        _savedInstanceState = savedInstanceState;
        initSDK();
    }
}
