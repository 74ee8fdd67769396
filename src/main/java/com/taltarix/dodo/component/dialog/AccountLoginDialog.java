/*
 * Activity shown as a login dialog where the user enters an account and a verify code and presses
 * the next button. submitLogin checks both fields, shows a progress dialog and sends a sign-in
 * request for the ACCOUNT type. The response goes to LoginCallback together with that dialog.
 */
package com.taltarix.dodo.component.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.taltarix.dodo.R;
import com.taltarix.dodo.component.activity.BaseActivity;
import com.taltarix.dodo.component.view.ToastHelper;
import com.taltarix.dodo.api.AccountApiFactory;
import com.taltarix.dodo.network.callback.LoginCallback;
import com.taltarix.dodo.domain.enums.AccountTypeEnum;
import com.taltarix.dodo.domain.vo.SigninReqVO;
import cn.pedant.SweetAlert.SweetAlertDialog;

import org.apache.commons.lang3.StringUtils;

/**
 * 账户登录
 *
 * @inherits {@link BaseActivity}
 * @implements {@link View.OnClickListener}
 */
public class AccountLoginDialog extends BaseActivity implements View.OnClickListener {
    private EditText accountInput;
    private EditText verifyCodeInput;
    private Button loginButton;

    /**
     * Holds the progress dialog of the latest attempt and is replaced on each submit.
     */
    private SweetAlertDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_account_login;
    }

    @Override
    protected void initEvents() {
        // Assumes initViews has already found loginButton.
        loginButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        loginButton = findViewById(R.id.btn_next);
        accountInput = findViewById(R.id.et_account);
        verifyCodeInput = findViewById(R.id.et_verify_code);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            submitLogin();
        }
    }

    private void submitLogin() {
        // The request is sent only when neither field is empty. Otherwise a prompt is shown and
        // nothing is sent.
        if (StringUtils.isEmpty(accountInput.getText()) || StringUtils.isEmpty(verifyCodeInput.getText())) {
            ToastHelper.show(this, getString(R.string.please_input_account_secret));
            return;
        }

        // This must come before LoginCallback is created, because the callback takes the current
        // value of loadingDialog. Otherwise it would get null or the dialog of an earlier attempt.
        showLoadingDialog();
        String account = accountInput.getText().toString();
        String verifyCode = verifyCodeInput.getText().toString();

        SigninReqVO vo = new SigninReqVO(account, verifyCode);
        // The account type is sent as the enum constant's name, "ACCOUNT".
        AccountApiFactory.createAccountApi().signIn(AccountTypeEnum.ACCOUNT.name(), vo).
                enqueue(new LoginCallback(this, loadingDialog));
    }

    private void showLoadingDialog() {
        loadingDialog = SweetAlertHelper.createMessageDialog(this, "提示", "登录中，请稍后", SweetAlertDialog.PROGRESS_TYPE);
    }
}
