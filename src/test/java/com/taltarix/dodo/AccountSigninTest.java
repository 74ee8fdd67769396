/*
 * Robolectric tests of signing in. The account button opens the login dialog, which sends the
 * account and code to the ledger and opens the main screen on success; empty fields and wrong
 * codes must not sign in. Two more tests check that both policy links lead to the policy screen
 * and that it renders its Markdown into the WebView.
 */
package com.taltarix.dodo;

import android.content.Intent;

import com.taltarix.dodo.component.activity.MainActivity;
import com.taltarix.dodo.component.activity.PrivatePolicyActivity;
import com.taltarix.dodo.component.activity.SigninActivity;
import com.taltarix.dodo.component.dialog.AccountLoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountSigninTest extends ScreenTestSupport {

    /**
     * The account and the code the ledger sent sign in and open the main screen.
     */
    @Test
    public void accountWithIssuedCodeOpensMain() throws Exception {
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        click(signin, R.id.btn_account);
        // The dialog is built from the intent the button fired, so any extras it carries reach it
        // as they would in the app.
        Intent next = awaitStarted(AccountLoginDialog.class);
        AccountLoginDialog dialog = Robolectric.buildActivity(AccountLoginDialog.class, next).setup().get();
        type(dialog, R.id.et_account, "13800000001");
        type(dialog, R.id.et_verify_code, issueCode("13800000001"));
        click(dialog, R.id.btn_next);

        awaitStarted(MainActivity.class);
        // On success the dialog finishes itself, and the customer behind the new token holds the
        // account.
        assertTrue(dialog.isFinishing());
        assertEquals("13800000001", customer(Application.token).getAccount());
    }

    /**
     * An empty field prompts and sends nothing; a wrong code shows the ledger's refusal and closes
     * the loading dialog.
     */
    @Test
    public void emptyFieldOrWrongCodeDoesNotSignIn() throws Exception {
        AccountLoginDialog dialog = Robolectric.buildActivity(AccountLoginDialog.class).setup().get();
        String prompt = dialog.getString(R.string.please_input_account_secret);
        // First an account without a code, then a code without an account: each gives the same
        // prompt.
        type(dialog, R.id.et_account, "13800000002");
        click(dialog, R.id.btn_next);
        assertEquals(prompt, latestToast());
        type(dialog, R.id.et_account, "");
        type(dialog, R.id.et_verify_code, "123456");
        click(dialog, R.id.btn_next);
        assertEquals(prompt, latestToast());
        // No loading dialog was ever created, so nothing was sent.
        assertNull(ShadowDialog.getLatestDialog());

        // A code is issued so the account has one on the ledger, and then a different code is
        // typed.
        issueCode("13800000002");
        type(dialog, R.id.et_account, "13800000002");
        type(dialog, R.id.et_verify_code, "1234567");
        click(dialog, R.id.btn_next);
        await(() -> "验证码错误".equals(latestToast()));
        // After the refusal the loading dialog is dismissed, no screen is started, and the dialog
        // stays open for another try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(dialog.isFinishing());
    }

    /**
     * Both links on the sign-in screen show the policy, rendered from its Markdown.
     */
    @Test
    public void bothLinksShowTheRenderedPolicy() {
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        for (int link : new int[]{R.id.tv_user_agreement, R.id.tv_privacy_policy}) {
            click(signin, link);
            Intent next = awaitStarted(PrivatePolicyActivity.class);
            PrivatePolicyActivity policy = Robolectric.buildActivity(PrivatePolicyActivity.class, next).setup().get();
            assertEquals("隐私策略", text(policy, R.id.tv_title));
            // The shadow records the HTML last handed to loadDataWithBaseURL, so the test reads
            // the converted Markdown directly.
            String page = shadowOf((android.webkit.WebView) policy.findViewById(R.id.markdown_view)).getLastLoadDataWithBaseURL().data;
            assertTrue(page.contains("<h4>适用范围</h4>"));
            assertTrue(page.contains("<li>经您事先同意，向第三方披露；</li>"));
        }
    }

    /**
     * The 信息安全 item 2 is one whole sentence, and the last section ends with its own item 2.
     */
    @Test
    public void policySentencesStandInTheirSections() {
        PrivatePolicyActivity policy = Robolectric.buildActivity(PrivatePolicyActivity.class).setup().get();
        String page = shadowOf((android.webkit.WebView) policy.findViewById(R.id.markdown_view)).getLastLoadDataWithBaseURL().data;
        // Only the text between the security heading and the next heading is searched, so the
        // sentence must sit inside that section.
        String security = page.substring(page.indexOf("<h4>信息安全</h4>"), page.indexOf("<h4>本隐私政策的更改</h4>"));
        assertTrue(security.contains("向交易对方或潜在的交易对方披露自己的个人信息，如联系方式或者邮政地址。"));
        // Whitespace is stripped first so that line breaks in the generated HTML do not matter.
        // The match proves the last list item closes the ordered list and the body.
        assertTrue(page.replaceAll("\\s+", "").contains("形式告知。</li></ol></body>"));
    }
}
