package com.lanrato.riversdk.gm99;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lanrato.riversdk.common.utils.ResourceUtils;
import com.lanrato.riversdk.core.model.RoleData;

import org.json.JSONObject;

/**
 * The floating Facebook share entry. The union's "riverSdk" section turns it on ("fbShare": 1) with
 * the link to share ("shareUrl"); a tap shares that link for the current role and asks for the
 * share award.
 */
public class FacebookShareHelper {
    private static final FacebookShareHelper INSTANCE = new FacebookShareHelper();
    private String label;
    private String shareUrl;
    private RoleData roleData;
    private View entry;

    public static FacebookShareHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        label = ResourceUtils.getString(context, "a1_sdk_fb_share_entry");
    }

    public void show(Activity activity, RoleData roleData, JSONObject config) {
        this.roleData = roleData;
        shareUrl = config != null && config.optInt("fbShare") == 1 ? config.optString("shareUrl") : null;
        attach(activity);
    }

    public void setRoleData(RoleData roleData) {
        this.roleData = roleData;
    }

    /** Puts the entry over activity's content (moving it from where it was), when it is on. */
    public void attach(final Activity activity) {
        detach();
        if (TextUtils.isEmpty(shareUrl) || roleData == null) {
            return;
        }
        Button button = new Button(activity);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GM99FirebaseManager.getInstance().shareToFacebook(activity, roleData, shareUrl);
            }
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        entry = button;
    }

    /** Drops the entry, its role and its link. */
    public void release() {
        detach();
        shareUrl = null;
        roleData = null;
    }

    private void detach() {
        if (entry != null && entry.getParent() != null) {
            ((ViewGroup) entry.getParent()).removeView(entry);
        }
        entry = null;
    }
}
