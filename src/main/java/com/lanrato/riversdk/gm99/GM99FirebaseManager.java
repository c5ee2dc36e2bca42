/*
 * Handles Firebase push messaging through one shared instance, which sends a hash of the device
 * token to the server only when it differs from the cached hash and turns notification taps into
 * actions. Each tapped notification's send id is queued in pendingSendIds and tracked as an event,
 * and the queue is acknowledged to the server while the user is logged in. handleNotificationData
 * reads the notification bundle and, using the current role from the base manager, opens a web
 * view, the browser, the Facebook social screen or a Facebook share that asks for a reward when it
 * succeeds.
 */
package com.lanrato.riversdk.gm99;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrato.riversdk.common.encrypt.HashUtil;
import com.lanrato.riversdk.common.log.LogHelper;
import com.lanrato.riversdk.common.utils.ResourceUtils;
import com.lanrato.riversdk.common.utils.StringUtil;
import com.lanrato.riversdk.common.utils.ToastUtil;
import com.lanrato.riversdk.component.core.model.PlatformInfo;
import com.lanrato.riversdk.core.callback.OnBtnClickListener;
import com.lanrato.riversdk.core.callback.ResponseCallback;
import com.lanrato.riversdk.core.facebook.social.FacebookSocialActivity;
import com.lanrato.riversdk.core.firebase.api.FirebaseWrapper;
import com.lanrato.riversdk.core.firebase.manager.BaseFirebaseManager;
import com.lanrato.riversdk.core.firebase.view.NoticePermissionDialog;
import com.lanrato.riversdk.core.model.RoleData;
import com.lanrato.riversdk.core.model.SDKInformation;
import com.lanrato.riversdk.core.model.UserInformation;
import com.lanrato.riversdk.core.monitor.RiverDataMonitor;
import com.lanrato.riversdk.core.permission.PermissionUtil;
import com.lanrato.riversdk.core.social.listener.AbsShareListener;
import com.lanrato.riversdk.core.social.model.ShareContent;
import com.lanrato.riversdk.core.social.share.SocialShareManager;
import com.lanrato.riversdk.core.webveiew.utils.WebViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GM99FirebaseManager extends BaseFirebaseManager {

    /**
     * Holds the lazily created singleton; volatile lets the double-checked creation in getInstance
     * hand a fully constructed object to other threads.
     */
    private static volatile GM99FirebaseManager instance;
    /**
     * Send ids of tapped notifications not yet acknowledged; onNotificationClick fills it and
     * flushPendingPushes empties it, so taps made before login stay queued until a later flush.
     */
    private List<String> pendingSendIds = new ArrayList<>();

    /**
     * Private so that instances come only from getInstance.
     */
    private GM99FirebaseManager() {

    }

    /**
     * 申请通知权限
     *
     * @param activity
     */
    @Override
    public void requestNotificationPermission(final Activity activity) {

        // The dialog's title, body and button texts are looked up by resource name in the
        // activity's resources each time the dialog is requested.
        NoticePermissionDialog.Info info = new NoticePermissionDialog.Info();
        info.title = activity.getString(ResourceUtils.getStringId(activity, "a1_sdk_notice_permission_dialog_title"));
        info.content = activity.getString(ResourceUtils.getStringId(activity, "a1_sdk_notice_permission_dialog_content"));
        info.btnText = activity.getString(ResourceUtils.getStringId(activity, "a1_sdk_notice_permission_dialog_btn_text"));
        NoticePermissionDialog dialog = new NoticePermissionDialog(activity, info);
        //注册回调
        info.btnClickListener = new OnBtnClickListener() {
            // Confirm sends the user to the system notification settings; cancel does nothing, so
            // the permission stays as it was.
            @Override
            public void onConfirm() {
                //激活系统通知设置
                PermissionUtil.openNotificationSettings(activity);
            }

            @Override
            public void onCancel() {
            }
        };
        dialog.show();
    }

    @Override
    public void syncToken(final Activity activity) {
        // The token arrives asynchronously, and its hash rather than the raw token is what gets
        // compared with the cache and uploaded.
        FirebaseWrapper.getInstance().getInstanceId(activity, new FirebaseWrapper.ResultCallback<String>() {
            @Override
            public void onSuccess(String newToken) {
                String hashToken = HashUtil.hash(newToken.getBytes());

                String localToken = tokenCache.getToken(activity.getApplicationContext());
                // Uploads only when the hash differs from the cached one; the cache is written
                // only after a successful upload, so a failed upload leaves the old value and the
                // next sync tries again.
                if (!localToken.equals(hashToken)) {
                    //更新远端token
                    uploadToken(activity.getApplicationContext(), hashToken);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // A failed token fetch is only logged, and nothing here schedules a retry.
                LogHelper.d("FirebaseManager", errMsg);
            }
        });
    }

    /**
     * 打开当前角色的Facebook社交页面
     *
     * @param activity
     */
    public void openFacebookSocial(Activity activity) {
        FacebookShareHelper helper = FacebookShareHelper.getInstance();
        // Without a selected role there is nothing to fill the social screen's parameters, so the
        // user is told to choose a role and nothing opens.
        if (currentRole == null) {
            ToastUtil.toastByResName(activity, "a1_toast_choose_role_info");
            return;
        }
        // The share helper receives the role and the activity before the social screen starts.
        helper.setRoleData(currentRole);
        helper.attach(activity);

        // The role identifiers and the Facebook app id from the third-party config go to the
        // social screen as PARAMS_BUNDLE.
        Bundle params = new Bundle();
        params.putString("serverId", currentRole.getServerId());
        params.putString("roleId", currentRole.getRoleId());
        params.putString("roleName", currentRole.getRoleName());
        params.putString("appId", SDKInformation.getInstance().getThirdPartyConfig().getStringData("FACEBOOK_APP_ID"));
        // A separate REQUEST_BUNDLE carries the host and key entries that travel with the role
        // parameters.
        Bundle requestBundle = new Bundle();
        requestBundle.putString("FBSOCIAL_APP_HOST", "https://social.example/");
        requestBundle.putString("SECRETKEY", "YOUR_SECRET_KEY");


        Intent intent = new Intent(activity, FacebookSocialActivity.class);
        intent.putExtra("PARAMS_BUNDLE", params);
        intent.putExtra("REQUEST_BUNDLE", requestBundle);
        activity.startActivity(intent);
    }

    /**
     * 回复点击事件到服务器
     *
     * @param context
     */
    private void acknowledgePush(Context context, String id) {
        //回复服务器消息点击
        PushApi.reportPushClick(context, id, new ResponseCallback<String>() {
            // Every outcome is ignored, so a failed acknowledgement is not retried;
            // flushPendingPushes removes the id right after this call, whatever the server
            // answers.
            @Override
            public void onSuccess(int statusCode, String data) {

            }

            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Opens the in-app web view as the notification-function page type, passing on the role and
     * URL bundle built by handleNotificationData.
     */
    public void openWebView(Activity activity, Bundle bundle) {
        //打开网页
        WebIntentFactory.openWebView(activity, WebViewUtil.WebType.NOTIFICATION_FUNCTION, bundle);
    }

    /**
     * 上传token
     *
     * @param context
     * @param token
     */
    private void uploadToken(final Context context, final String token) {
        // The hashed token is cached only on success; errors and failures are just logged and
        // leave the cache unchanged, so the next syncToken uploads again.
        PushApi.uploadToken(context, token, new ResponseCallback<String>() {
            @Override
            public void onSuccess(int statusCode, String data) {
                LogHelper.e("FirebaseManager", "uploadFirebaseTokenToServer onSuccess");
                if (tokenCache != null) {
                    tokenCache.saveToken(context, token);
                }
            }

            @Override
            public void onError(int statusCode, String errorMsg) {
                LogHelper.e("FirebaseManager", "uploadFirebaseTokenToServer onError errorMsg = " + errorMsg);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                LogHelper.e("FirebaseManager", "uploadFirebaseTokenToServer onFailure statusCode = " + statusCode
                        + "errorMsg = " + errorMsg);
            }
        });
    }

    /**
     * The unsynchronized first check skips the lock once the instance exists, and the second check
     * inside the lock stops two threads that both saw null from each creating one.
     */
    public static GM99FirebaseManager getInstance() {
        if (instance == null) {
            synchronized (GM99FirebaseManager.class) {
                if (instance == null) {
                    instance = new GM99FirebaseManager();
                }
            }
        }
        return instance;
    }

    @Override
    protected void handleNotificationData(final Activity activity, final Bundle data) {
        // Taps are ignored when there is no data, no logged-in user or no selected role, because
        // the bundle built below needs the role's fields.
        if (data == null) {
            return;
        }
        if (!UserInformation.getInstance().isLogin()) {
            return;
        }
        if (null == currentRole) {
            return;
        }
        String functionType = data.getString("FUNCTION_TYPE");    // 跳转的事件类型
        String functionOpen = data.getString("FUNCTION_OPEN");  // 打开方式
        String forwardLink = data.getString("FORWARD_LINK");  // 转跳网址
        String jumpUrl = data.getString("JUMP_URL");
        // The url key starts as FORWARD_LINK; for example, with FUNCTION_TYPE absent and JUMP_URL
        // set, it is replaced by JUMP_URL and a web view opens.
        Bundle bundle = new Bundle();
        // 传入角色相关数据
        bundle.putString("roleId", currentRole.getRoleId());
        bundle.putString("roleName", currentRole.getRoleName());
        bundle.putString("roleLevel", currentRole.getRoleLevel());
        bundle.putString("serverId", currentRole.getServerId());
        bundle.putString("url", forwardLink);
        // Branches are tried in order, so FUNCTION_TYPE wins over FUNCTION_OPEN: type fb_share
        // with open webview shares to Facebook and opens no web view, and a message matching no
        // branch does nothing.
        if (StringUtil.isEmpty(functionType) && StringUtil.isNotEmpty(jumpUrl)) {
            bundle.putString("url", jumpUrl);
            openWebView(activity, bundle);
        } else if ("fb_share".equals(functionType)) {
            shareToFacebook(activity, currentRole, forwardLink);
        } else if ("fb_social".equals(functionType)) {
            openFacebookSocial(activity);
        } else if ("browser".equals(functionOpen)) {
            WebIntentFactory.openBrowser(activity, WebViewUtil.WebType.NOTIFICATION_FUNCTION, bundle);
        } else if ("webview".equals(functionOpen)) {
            openWebView(activity, bundle);
        }
    }

    @Override
    protected void onNotificationClick(Context context, String sendId) {
        LogHelper.d("GM99FirebaseManager", "onNotificationClick context=" + context + " sendId=" + sendId);
        //1 临时集合存下当前sendid
        pendingSendIds.add(sendId);
        //2 当前已经登录成功，需要主动回复点击事件给客户端，同时立刻回复上一次未回复的所有点击事件
        Map<String, Object> extraData = new HashMap<>();
        extraData.put("sendId", sendId);
        RiverDataMonitor.getInstance().trackEvent("custom_sdk_ui", "push_click", extraData);

        // When the user is not logged in, the id only waits in the queue; when logged in, this
        // flush also sends any ids left over from earlier taps.
        if (UserInformation.getInstance().isLogin()) {
            flushPendingPushes(context);
        }
    }

    /**
     * 回复点击事件到服务器
     *
     * @param context
     */
    public void flushPendingPushes(Context context) {
        // The iterator's remove lets the list shrink while it is walked. Example: two taps before
        // login queue two ids, and a third tap after login acknowledges and removes all three.
        Iterator<String> itr = pendingSendIds.iterator();
        while (itr.hasNext()) {
            String uuid = itr.next();

            acknowledgePush(context, uuid);

            itr.remove();
        }
    }

    /**
     * The URL from the notification becomes the shared link, and only a successful share requests
     * a reward for the given role.
     */
    public void shareToFacebook(final Activity activity, final RoleData roleData, String url) {
        ShareContent content = new ShareContent();
        content.contentUrl = url;
        new SocialShareManager().withPlatform(PlatformInfo.Platform.FACEBOOK)
                .share(activity, content, new AbsShareListener<Bundle>() {

                    @Override
                    public void onSuccess(Bundle bundle) {
                        String postId = bundle.getString("postId");
                        LogHelper.i("FirebaseManager", "requestFBShare onSuccess postId=" + postId);
                        // 调用分享奖励接口
                        rewardShare(activity, roleData);
                    }

                    @Override
                    public void onError(int errCode, String errorMsg, Map<String, Object> failedList) {
                        // Errors and cancellation both go to onFailure, which only logs, so no
                        // reward is requested; cancellation is logged with code -1.
                        onFailure(errCode, errorMsg);
                    }

                    @Override
                    public void onFailure(int errCode, String errorMsg) {
                        LogHelper.w("FirebaseManager", "facebookShare onFailed code = " + errCode + " msg = "
                                + errorMsg);
                    }

                    @Override
                    public void onCancel() {
                        // 取消分享事件
                        onFailure(-1, "user cancel!");
                    }
                });
    }

    /**
     * The reward request's result is only logged; nothing is shown to the user or retried here.
     */
    private void rewardShare(final Activity activity, final RoleData roleData) {
        //上报服务器
        ShareRewardApi.requestShareReward(activity, roleData, new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(int statusCode, JSONObject data) {
                LogHelper.i("FirebaseManager", "getShareReward onSuccess statusCode=" + statusCode
                        + " data=" + StringUtil.jsonToString(data));
            }

            @Override
            public void onError(int errorCode, String msg) {
                LogHelper.e("FirebaseManager", "getShareReward onError code=" + errorCode + " msg=" + msg);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                LogHelper.w("FirebaseManager", "getShareReward onFailure errorMsg=" + errorMsg);
            }
        });
    }

}
