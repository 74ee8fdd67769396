package com.taltarix.dodo.component.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.taltarix.dodo.Application;
import com.taltarix.dodo.R;
import com.taltarix.dodo.api.AccountApiFactory;
import com.taltarix.dodo.component.view.ToastHelper;
import com.taltarix.dodo.domain.vo.BandAccountReqVO;
import com.taltarix.dodo.domain.vo.CustomerDetailVO;
import com.taltarix.dodo.network.callback.MessageCallback;
import com.taltarix.dodo.network.callback.ResponseCallback;

import org.apache.commons.lang3.StringUtils;

/**
 * 账户信息：查看、绑定账号、修改信息
 */
public class AccountInfoActivity extends AbstractTitleActivity {
    private TextView accountView;
    private TextView accountTypeView;
    private TextView nameView;
    private EditText bindAccountInput;
    private EditText bindCodeInput;
    private EditText nameInput;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_info;
    }

    @Override
    protected void initContentViews() {
        accountView = findViewById(R.id.tv_account);
        accountTypeView = findViewById(R.id.tv_account_type);
        nameView = findViewById(R.id.tv_name);
        bindAccountInput = findViewById(R.id.et_bind_account);
        bindCodeInput = findViewById(R.id.et_bind_code);
        nameInput = findViewById(R.id.et_name);
    }

    @Override
    protected void initData() {
        setTitleText("账户信息");
        findViewById(R.id.btn_send_code).setOnClickListener(v -> sendVerifyCode());
        findViewById(R.id.btn_bind).setOnClickListener(v -> bindAccount());
        findViewById(R.id.btn_save_info).setOnClickListener(v -> updateInfo());
        refreshAccountInfo();
    }

    public void refreshAccountInfo() {
        AccountApiFactory.createAccountApi().getCustomerInfo(Application.token)
                .enqueue(new ResponseCallback<CustomerDetailVO>(this) {
                    @Override
                    protected void onSuccess(CustomerDetailVO info) {
                        accountView.setText(info.getAccount() != null ? info.getAccount() : "未绑定");
                        accountTypeView.setText(info.getAccountType());
                        nameView.setText(info.getName());
                    }
                });
    }

    private void sendVerifyCode() {
        String account = bindAccountInput.getText().toString();
        if (StringUtils.isEmpty(account)) {
            ToastHelper.show(this, "请输入账号");
            return;
        }
        AccountApiFactory.createAccountApi().sendVerifyCode(Application.token, account)
                .enqueue(new MessageCallback(this, "验证码已发送"));
    }

    private void bindAccount() {
        String account = bindAccountInput.getText().toString();
        String verifyCode = bindCodeInput.getText().toString();
        if (StringUtils.isEmpty(account) || StringUtils.isEmpty(verifyCode)) {
            ToastHelper.show(this, getString(R.string.please_input_account_secret));
            return;
        }
        AccountApiFactory.createAccountApi().bindAccount(Application.token, new BandAccountReqVO(account, verifyCode))
                .enqueue(new AccountInfoRefreshCallback(this, this));
    }

    private void updateInfo() {
        String name = nameInput.getText().toString();
        if (StringUtils.isEmpty(name)) {
            ToastHelper.show(this, "请输入昵称");
            return;
        }
        CustomerDetailVO customer = new CustomerDetailVO();
        customer.setName(name);
        AccountApiFactory.createAccountApi().updateCustomerInfo(Application.token, customer)
                .enqueue(new AccountInfoRefreshCallback(this, this));
    }
}
