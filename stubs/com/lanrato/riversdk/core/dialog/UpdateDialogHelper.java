/*
 * Stand-in for the River SDK's UpdateDialogHelper (outside code): asks the update check at url
 * with the game and the app's version, and shows the update dialog only when the answer says so;
 * its button opens the answer's store url.
 */
package com.lanrato.riversdk.core.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.lanrato.riversdk.common.log.LogHelper;
import com.lanrato.riversdk.core.callback.ResponseCallback;
import com.lanrato.riversdk.core.model.SDKConfigManager;
import com.lanrato.riversdk.core.net.HttpRequestManager;

import org.json.JSONObject;

public class UpdateDialogHelper {
    public static void checkUpdate(final Activity activity, String url, final String text, final String message, final String btnText) {
        Bundle params = new Bundle();
        params.putString("gameCode", SDKConfigManager.getInstance().getSDKConfigData().getStringData("GAMECODE"));
        params.putString("packageName", activity.getPackageName());
        try {
            params.putString("versionCode", String.valueOf(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).getLongVersionCode()));
        } catch (PackageManager.NameNotFoundException e) {
            params.putString("versionCode", "0");
        }
        HttpRequestManager.getInstance().request(activity, url, params, new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(int code, final JSONObject data) {
                if (!data.optBoolean("update") || activity.isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(activity).setTitle(text).setMessage(message).setCancelable(false)
                        .setPositiveButton(btnText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.optString("url"))));
                            }
                        }).show();
            }

            @Override
            public void onFailure(int code, String msg) {
                LogHelper.w("UpdateDialogHelper", "update check refused: " + msg);
            }

            @Override
            public void onError(int code, String msg) {
                LogHelper.w("UpdateDialogHelper", "update check failed: " + msg);
            }
        });
    }
}
