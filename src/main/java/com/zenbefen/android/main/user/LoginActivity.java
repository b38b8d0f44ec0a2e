/*
 * Login page: it refuses empty fields, posts the name and password as form fields to the URL
 * configured under login/login_url, and stores the returned access_token. The answer first goes
 * through ValidateHelper, which toasts an ErrorText answer and stops the flow there. Every open
 * instance is kept in a static list, so clearLoginActivities can close all login pages at once.
 */
package com.zenbefen.android.main.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zenbefen.android.main.BaseActivity;
import com.zenbefen.android.main.common.Constants;
import com.zenbefen.android.main.common.Variable;
import com.zenbefen.android.main.component.CustomToast;
import com.zenbefen.android.main.util.ConfigureUtils;
import com.zenbefen.android.main.util.Util;
import com.zenbefen.android.main.util.ValidateHelper;
import com.zenbefen.android.yueqing.R;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能 :登录页面. On a valid answer the token goes to Variable.SETTING_USER_TOKEN and the stored
 * Variable.LOGIIN_CALLBACK is called with this page; with none stored the page just closes.
 */
public class LoginActivity extends BaseActivity {
    /**
     * Entries are added in onCreate and removed in onDestroy, so the list holds only pages not yet
     * destroyed.
     */
    private static final List<Activity> loginActivities = new ArrayList<Activity>();

    private EditText mName, mPwd;

    public static void clearLoginActivities() {
        for (Activity activity : loginActivities) {
            activity.finish();
        }
        // The list is cleared after the loop, not inside it, because removing during the for-each
        // would throw ConcurrentModificationException; each page's later onDestroy then finds
        // nothing to remove.
        loginActivities.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        loginActivities.add(this);
        mName = (EditText) findViewById(R.id.login_name);
        mPwd = (EditText) findViewById(R.id.login_pwd);
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    @Override
    protected void onDestroy() {
        loginActivities.remove(this);
        super.onDestroy();
    }

    private void login() {
        String name = mName.getText().toString();
        String pwd = mPwd.getText().toString();
        // Only empty fields are refused here. Whitespace-only input is still sent, and the
        // server's error answer rejects it.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
            CustomToast.showToast(this, R.string.login_empty);
            return;
        }
        AjaxParams params = new AjaxParams();
        params.put(Constants.LOGIN_NAME, name);
        params.put(Constants.LOGIN_PWD, pwd);
        String url = ConfigureUtils.getModuleDataUrl("login", "login_url", "");
        Util.getFinalHttp().post(url, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String result, String url) {
                if (!ValidateHelper.isHogeValidData(LoginActivity.this, result)) {
                    return;
                }
                try {
                    // An array answer passes isHogeValidData but fails here, and so does an object
                    // without access_token. Either way the error is toasted and the old token is
                    // kept.
                    Variable.SETTING_USER_TOKEN = new JSONObject(result).getString("access_token");
                } catch (JSONException e) {
                    ValidateHelper.showFailureError(LoginActivity.this, e.getMessage());
                    return;
                }
                // With a callback stored, this page does not finish itself; the callback gets the
                // page as its context and decides.
                if (Variable.LOGIIN_CALLBACK != null) {
                    Variable.LOGIIN_CALLBACK.loginCallBack(LoginActivity.this);
                } else {
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg, String url) {
                // strMsg is the HTTP client's failure text, shown unchanged.
                ValidateHelper.showFailureError(LoginActivity.this, strMsg);
            }
        });
    }
}
