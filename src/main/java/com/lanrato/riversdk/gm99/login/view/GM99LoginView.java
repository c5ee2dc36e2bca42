/*
 * The constructor inflates the layout, wires the buttons to onClick and fills the saved-account
 * list, then applies any ban notice, so the account field shows the banned account. onClick passes
 * the typed fields to GM99LoginManager with the shared result callback. result and fail report to
 * the LOGIN callback, and fail reuses showBan when the code marks a ban.
 */
package com.lanrato.riversdk.gm99.login.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gm99.sgby.R;
import com.lanrato.riversdk.common.utils.ToastUtil;
import com.lanrato.riversdk.core.callback.CallbackHandle;
import com.lanrato.riversdk.core.callback.ResultCallback;
import com.lanrato.riversdk.core.callback.SDKCallbackInstance;
import com.lanrato.riversdk.core.login.model.AccountInfo;
import com.lanrato.riversdk.core.login.model.UserType;
import com.lanrato.riversdk.gm99.AccountListAdapter;
import com.lanrato.riversdk.gm99.GM99LoginDao;
import com.lanrato.riversdk.gm99.GM99LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The GM99 login screen, shown by the SDK's login activity: account and password with login and
 * register, guest, Facebook and Huawei sign-in, the accounts saved on this device, and the ban
 * notice given as ACCOUNT_BAN_INFO. Results go to the stored LOGIN callback the way GM99SDKApi's
 * login sends them. A success closes the screen; a failure shows its message and stays.
 */
public class GM99LoginView extends LinearLayout implements View.OnClickListener {
    private final Activity activity;
    private final EditText account;
    private final EditText password;
    private final TextView banNotice;

    public GM99LoginView(Activity activity, Bundle bundle) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        inflate(activity, R.layout.a1_sdk_view_login, this);
        account = findViewById(R.id.etAccount);
        password = findViewById(R.id.etPassword);
        banNotice = findViewById(R.id.tvBanNotice);
        // All five buttons share onClick, which tells them apart by view id.
        for (int id : new int[]{R.id.btnLogin, R.id.btnRegister, R.id.btnGuest, R.id.btnFacebook, R.id.btnHuawei}) {
            findViewById(id).setOnClickListener(this);
        }
        showSavedAccounts();
        // ACCOUNT_BAN_INFO is JSON text. If it does not parse, showBan leaves the notice hidden.
        if (bundle != null && bundle.getString("ACCOUNT_BAN_INFO") != null) {
            showBan(bundle.getString("ACCOUNT_BAN_INFO"));
        }
    }

    public GM99LoginView(Activity activity) {
        this(activity, null);
    }

    /**
     * The delete handler and the click handler both look up accounts by position in the list read
     * here.
     */
    private void showSavedAccounts() {
        final ListView list = findViewById(R.id.lvAccounts);
        final ArrayList<AccountInfo> accounts = GM99LoginDao.getInstance().getAccounts(activity);
        // An empty list hides the view, and the adapter's empty() callback hides it again when the
        // adapter reports that no rows are left.
        list.setVisibility(accounts.isEmpty() ? GONE : VISIBLE);
        list.setAdapter(new AccountListAdapter(activity, accounts, new AccountListAdapter.AccountListCallback() {
            @Override
            public void delete(int position) {
                GM99LoginDao.getInstance().deleteAccount(activity, accounts.get(position).getAccountName());
            }

            @Override
            public void empty() {
                list.setVisibility(GONE);
            }
        }));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                account.setText(accounts.get(position).getAccountName());
                // Picking a saved account fills both fields but does not log in; the player still
                // has to press a button.
                password.setText(accounts.get(position).getPassword());
            }
        });
    }

    @Override
    public void onClick(View v) {
        GM99LoginManager manager = GM99LoginManager.getInstance();
        // The account is trimmed but the password is taken as typed, so any spaces in a password
        // are kept.
        String name = account.getText().toString().trim();
        String pwd = password.getText().toString();
        int id = v.getId();
        if (id == R.id.btnRegister) {
            manager.register(activity, name, pwd, result);
        } else {
            // Any id other than login, guest or Facebook maps to HUAWEI_TYPE. Only the five wired
            // buttons reach this line and register is handled above, so that id is the Huawei
            // button.
            UserType type = id == R.id.btnLogin ? UserType.NORMAL_TYPE : id == R.id.btnGuest ? UserType.ANYNOMOUS_TYPE
                    : id == R.id.btnFacebook ? UserType.FACEBOOK_TYPE : UserType.HUAWEI_TYPE;
            // Guest, Facebook and Huawei sign-in also pass the typed name and password.
            manager.loginByType(activity, false, type, name, pwd, result);
        }
    }

    /** Shows the ban info (BAN_START_DATE, BAN_REASON, LOGIN_ACCOUNT, msg) and returns its msg. */
    private String showBan(String banInfo) {
        // Returns msg so fail can toast the readable message instead of raw JSON. On text that
        // does not parse, it returns the input and leaves the notice hidden.
        try {
            JSONObject info = new JSONObject(banInfo);
            account.setText(info.optString("LOGIN_ACCOUNT"));
            banNotice.setText(activity.getString(R.string.a1_sdk_ban_notice, info.optString("msg"), info.optString("BAN_START_DATE"), info.optString("BAN_REASON")));
            banNotice.setVisibility(VISIBLE);
            return info.optString("msg");
        } catch (JSONException e) {
            return banInfo;
        }
    }

    private void fail(int code, String msg) {
        // For a ban code the message is the ban JSON, so showBan displays it and swaps in its msg;
        // for example, {"msg":"Banned",...} toasts Banned.
        if (code == GM99LoginManager.ACCOUNT_BAN_CODE) {
            msg = showBan(msg);
        }
        ToastUtil.toastByData(activity, msg);
        CallbackHandle callback = SDKCallbackInstance.getInstance().getCallback(SDKCallbackInstance.SDKCallbackType.LOGIN);
        if (callback != null) {
            Map<String, String> params = new HashMap<>();
            params.put("msg", msg);
            // The game gets the message under "msg". Code 1 is reported as 0, and any other code,
            // a ban code included, passes through unchanged.
            callback.onResult(code == 1 ? 0 : code, params);
        }
    }

    private final ResultCallback<Map<String, String>> result = new ResultCallback<Map<String, String>>() {
        @Override
        public void onSuccess(int code, Map<String, String> params) {
            // The manager's post-login step runs before the game hears the result, and the
            // activity closes even when no LOGIN callback is registered.
            GM99LoginManager.getInstance().onLoginSuccess(activity);
            CallbackHandle callback = SDKCallbackInstance.getInstance().getCallback(SDKCallbackInstance.SDKCallbackType.LOGIN);
            if (callback != null) {
                callback.onResult(code, params);
            }
            activity.finish();
        }

        @Override
        public void onError(int code, String msg) {
            fail(code, msg);
        }

        @Override
        public void onFailure(int code, String msg) {
            fail(code, msg);
        }
    };
}
