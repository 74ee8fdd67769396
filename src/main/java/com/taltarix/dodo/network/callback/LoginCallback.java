package com.taltarix.dodo.network.callback;

import android.app.Activity;
import android.content.Intent;

import com.taltarix.dodo.Application;
import com.taltarix.dodo.api.AccountApiFactory;
import com.taltarix.dodo.component.activity.MainActivity;
import com.taltarix.dodo.domain.enums.SharedPreferenceEnum;
import com.taltarix.dodo.util.PreferenceUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 登录回调：保存 token，重新加载缓存，进入主界面
 */
public class LoginCallback extends ResponseCallback {
    private final Activity activity;
    private final SweetAlertDialog loadingDialog;

    public LoginCallback(Activity activity, SweetAlertDialog loadingDialog) {
        super(activity);
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    protected void onSuccess(Object data) {
        String token = (String) data;
        PreferenceUtils.put(activity, SharedPreferenceEnum.TOKEN, token);
        Application.token = token;
        AccountApiFactory.loadCaches();
        loadingDialog.dismiss();
        Intent intent = new Intent(activity, MainActivity.class);
        // Clears the sign-in screens below, including SigninActivity under the account dialog.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onFailure(String message) {
        loadingDialog.dismiss();
        super.onFailure(message);
    }
}
