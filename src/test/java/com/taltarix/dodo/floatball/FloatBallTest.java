/*
 * Checks the floating ball and its menu on the main screen. Before each test, OverlayManager's
 * static ball is cleared, a tourist signs in and MainActivity is built. The ball and the menu are
 * read as extra windows from Robolectric's window manager. openMenu taps the ball, takes the
 * newest window as the menu and types an amount into it. To see whether a menu action posted a
 * payment, the tests compare the payment history size from the API before and after it.
 */
package com.taltarix.dodo.floatball;

import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.taltarix.dodo.LedgerTestSupport;
import com.taltarix.dodo.R;
import com.taltarix.dodo.api.PaymentApiFactory;
import com.taltarix.dodo.component.activity.MainActivity;
import com.taltarix.dodo.component.dialog.SaveNotifyTemplateDialog;
import com.taltarix.dodo.domain.vo.QueryHistoryRespVO;
import com.taltarix.dodo.helper.OverlayManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FloatBallTest extends LedgerTestSupport {
    /**
     * Session token from signInAsTourist, passed to every history query so the counts come from
     * this tourist's ledger.
     */
    private String token;
    private MainActivity main;

    @Before
    public void openMainScreen() throws Exception {
        // OverlayManager keeps its ball for the process: start each test without one.
        ReflectionHelpers.setStaticField(OverlayManager.class, "overlay", null);
        token = signInAsTourist();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The overlay windows (the ball, the menu) above the main screen's own window. */
    private static List<View> overlays() {
        // The application's window manager is the one whose shadow records every window the app
        // adds, the main screen included.
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        // Index 0 is MainActivity's own window, so the returned list has size 1 with only the ball
        // shown and 2 with the ball and its menu.
        return views.subList(1, views.size());
    }

    private View openMenu(String amount) {
        // Index 0 of the overlays is always the ball, because the menu is added after it.
        overlays().get(0).performClick();
        // The menu is the window added last, so it is at the end of the list.
        View menu = overlays().get(overlays().size() - 1);
        ((EditText) menu.findViewById(R.id.et_amount)).setText(amount);
        return menu;
    }

    private List<QueryHistoryRespVO> history() throws Exception {
        // Both filter arguments are null, which asks for the full history; the tests read index 0
        // as the newest payment.
        return PaymentApiFactory.createPaymentApi().getPaymentHistory(token, null, null).execute().body().getData();
    }

    @Test
    public void amountSavedFromTheBallIsListedByTheLedger() throws Exception {
        // With the overlay permission granted, the button adds the ball instead of opening the
        // permission settings.
        ShadowSettings.setCanDrawOverlays(true);
        main.findViewById(R.id.btn_float_ball).performClick();
        assertEquals(1, overlays().size());
        // Counted before the save, so a single new entry can be told apart from the ledger's
        // earlier payments.
        int before = history().size();

        openMenu("12.5").findViewById(R.id.btn_save_payment).performClick();
        // The save is sent asynchronously, so the test polls until the save toast appears before
        // it reads the history.
        await(() -> "保存成功".equals(latestToast()));

        QueryHistoryRespVO saved = history().get(0);
        assertEquals(before + 1, history().size());
        // The typed "12.5" comes back scaled to two decimals, "12.50", and the trade type falls
        // back to EXPENDITURE_OTHER because the menu offers no type to pick.
        assertEquals("12.50 EXPENDITURE_OTHER", saved.getAmount() + " " + saved.getTradeTypeCode());
        assertEquals("the menu closes, the ball stays", 1, overlays().size());
    }

    @Test
    public void withoutOverlayPermissionNoBallAndTheSettingIsAskedFor() {
        ShadowSettings.setCanDrawOverlays(false);
        main.findViewById(R.id.btn_float_ball).performClick();
        assertEquals(0, overlays().size());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void menuButtonsAndRefusedAmounts() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // Shows the ball directly, without going through the main screen's button.
        OverlayManager.show(main);
        int before = history().size();

        // Empty or non-numeric amounts send nothing: an empty one closes the menu, a non-numeric
        // one is refused and the menu stays for a correction.
        openMenu("").findViewById(R.id.btn_save_payment).performClick();
        // Only the ball remains, so the empty amount closed the menu without showing a toast.
        assertEquals(1, overlays().size());
        assertNull(latestToast());
        View menu = openMenu("abc");
        menu.findViewById(R.id.btn_save_payment).performClick();
        assertEquals("请输入正确的金额", latestToast());
        // The ball and the menu are both still shown, so the menu stays open for a corrected
        // amount.
        assertEquals(2, overlays().size());

        menu.findViewById(R.id.iv_float_trade_template).performClick();
        assertEquals("没有开启无障碍服务", latestToast());
        menu.findViewById(R.id.iv_float_notify_template).performClick();
        assertEquals(SaveNotifyTemplateDialog.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After the notify-template screen has started, only the ball is left, so that button
        // closed the menu.
        assertEquals(1, overlays().size());

        openMenu("").findViewById(R.id.iv_accessibility).performClick();
        assertEquals("请在无障碍设置中开启自动记账服务", latestToast());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        openMenu("").findViewById(R.id.iv_close_floatmenu).performClick();
        assertEquals(1, overlays().size());

        menu = openMenu("");
        assertEquals("关闭悬浮球", menu.findViewById(R.id.iv_close_floatball).getContentDescription());
        menu.findViewById(R.id.iv_close_floatball).performClick();
        assertEquals("the ball and its menu are gone", 0, overlays().size());
        // None of the refused amounts or button actions posted a payment.
        assertEquals(before, history().size());
    }
}
