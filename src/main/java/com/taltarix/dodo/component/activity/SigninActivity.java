/*
 * Sign-in screen offering a tourist login plus links to account login and policy pages. Views are
 * looked up in initViews and wired to onClick in initEvents, which depends on those fields already
 * being set. The tourist button first asks for confirmation in a warning dialog. Confirming sends
 * a TOURIST sign-in request keyed by the device ID and hands its result to LoginCallback together
 * with the progress dialog. The other targets simply start another screen.
 */
package com.taltarix.dodo.component.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taltarix.dodo.R;
import com.taltarix.dodo.component.dialog.AccountLoginDialog;
import com.taltarix.dodo.component.dialog.SweetAlertHelper;
import com.taltarix.dodo.api.AccountApiFactory;
import com.taltarix.dodo.network.callback.LoginCallback;
import com.taltarix.dodo.domain.enums.AccountTypeEnum;
import com.taltarix.dodo.domain.vo.SigninReqVO;
import com.taltarix.dodo.util.DeviceUtils;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 登录界面
 */
public class SigninActivity extends BaseActivity implements View.OnClickListener {
    private Button touristButton;
    private Button accountButton;
    private TextView userAgreementView;
    private TextView privacyPolicyView;

    /**
     * Created by showLoadingDialog just before each tourist request and handed to that request's
     * LoginCallback.
     */
    private SweetAlertDialog loadingDialog;


    private void showLoadingDialog() {
        loadingDialog = SweetAlertHelper.createMessageDialog(this, "提示", "登录中，请稍后", SweetAlertDialog.PROGRESS_TYPE);
    }

    /**
     * The dialog must be built before the callback is constructed, or LoginCallback would receive
     * the previous dialog or null. The request carries the device ID and an empty second field.
     */
    private void loginAsTourist() {
        showLoadingDialog();
        SigninReqVO signinReqVO = new SigninReqVO(DeviceUtils.getDeviceId(), "");
        AccountApiFactory.createAccountApi().signIn(AccountTypeEnum.TOURIST.name(), signinReqVO).enqueue(new LoginCallback(this, loadingDialog));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_signin;
    }


    @Override
    protected void initEvents() {
        touristButton.setOnClickListener(this);
        accountButton.setOnClickListener(this);
        userAgreementView.setOnClickListener(this);
        privacyPolicyView.setOnClickListener(this);

    }

    @Override
    protected void initViews() {
        touristButton = findViewById(R.id.btn_tourist);
        accountButton = findViewById(R.id.btn_account);
        userAgreementView = findViewById(R.id.tv_user_agreement);
        privacyPolicyView = findViewById(R.id.tv_privacy_policy);

    }


    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn_tourist:
                // No request is sent until the user confirms; the dialog is dismissed only after
                // loginAsTourist has queued the call.
                SweetAlertHelper.showOneButtonDialog(this, getString(R.string.dialog_band_account_propmt_title), getString(R.string.dialog_band_account_propmt_content),
                        sd -> {
                            loginAsTourist();
                            sd.dismiss();
                        }, getString(R.string.dialog_band_account_propmt_comfirm), SweetAlertDialog.WARNING_TYPE);
                break;
            case R.id.btn_account:
                intent = new Intent(this, AccountLoginDialog.class);
                break;
            case R.id.tv_user_agreement:
                intent = new Intent(this, PrivatePolicyActivity.class);
                break;
            case R.id.tv_privacy_policy:
                intent = new Intent(this, PrivatePolicyActivity.class);
                break;
        }
        // The tourist case and any unmatched id leave intent null, so no screen starts here.
        if (intent != null) {
            startActivity(intent);
        }

    }
}
