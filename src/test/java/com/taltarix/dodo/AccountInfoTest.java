/*
 * Robolectric tests of the account info screen against the ledger server. A tourist binds an
 * account with a verification code and renames itself, and the change is checked through a
 * separate sign-in. Empty fields and a wrong code must leave the account unbound. Each test starts
 * from a tourist token that is in place before the screen is built.
 */
package com.taltarix.dodo;

import com.taltarix.dodo.component.activity.AccountInfoActivity;
import com.taltarix.dodo.component.activity.MainActivity;
import com.taltarix.dodo.component.dialog.AccountLoginDialog;
import com.taltarix.dodo.domain.vo.CustomerDetailVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AccountInfoTest extends ScreenTestSupport {

    private static AccountInfoActivity openAsTourist() throws Exception {
        signInAsTourist();
        // The token is set before the activity is built, so the screen loads this tourist. Its
        // name arrives asynchronously, hence the wait.
        AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        await(() -> "游客".equals(text(info, R.id.tv_name)));
        return info;
    }

    /**
     * The tourist binds an account with the code sent to it and renames itself; a later
     * sign-in with that account reaches the same customer.
     */
    @Test
    public void touristBindsAccountAndEditsName() throws Exception {
        AccountInfoActivity info = openAsTourist();
        assertEquals("未绑定", text(info, R.id.tv_account));
        assertEquals("TOURIST", text(info, R.id.tv_account_type));

        type(info, R.id.et_bind_account, "13900000001");
        click(info, R.id.btn_send_code);
        await(() -> "验证码已发送".equals(latestToast()));
        // The code is read back from the ledger for the request the screen just sent, so it is the
        // one the bind must match.
        type(info, R.id.et_bind_code, ledger.lastCode("13900000001"));
        click(info, R.id.btn_bind);
        await(() -> "13900000001".equals(text(info, R.id.tv_account)));
        assertEquals("ACCOUNT", text(info, R.id.tv_account_type));

        type(info, R.id.et_name, "小明");
        click(info, R.id.btn_save_info);
        await(() -> "小明".equals(text(info, R.id.tv_name)));

        // A separate login with the bound account must reach the same customer. This proves that
        // the binding and the rename were stored on the server, not only shown.
        AccountLoginDialog login = Robolectric.buildActivity(AccountLoginDialog.class).setup().get();
        type(login, R.id.et_account, "13900000001");
        type(login, R.id.et_verify_code, issueCode("13900000001"));
        click(login, R.id.btn_next);
        awaitStarted(MainActivity.class);
        CustomerDetailVO me = customer(Application.token);
        assertEquals("13900000001", me.getAccount());
        assertEquals("小明", me.getName());
    }

    /**
     * Empty inputs prompt; a wrong code shows the ledger's refusal and leaves the account unbound.
     */
    @Test
    public void emptyInputsOrWrongCodeLeaveAccountUnbound() throws Exception {
        AccountInfoActivity info = openAsTourist();
        // Both prompts come before any request: binding with no account, then saving with no name.
        click(info, R.id.btn_bind);
        assertEquals(info.getString(R.string.please_input_account_secret), latestToast());
        click(info, R.id.btn_save_info);
        assertEquals("请输入昵称", latestToast());

        issueCode("13900000002");
        type(info, R.id.et_bind_account, "13900000002");
        // This is a code other than the issued one. The ledger refuses it, and the customer keeps
        // a null account.
        type(info, R.id.et_bind_code, "1234567");
        click(info, R.id.btn_bind);
        await(() -> "验证码错误".equals(latestToast()));
        assertEquals("未绑定", text(info, R.id.tv_account));
        assertNull(customer(Application.token).getAccount());
    }
}
