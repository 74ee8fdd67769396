package com.taltarix.dodo;

import android.content.Intent;
import android.provider.Settings;

import androidx.viewpager.widget.ViewPager;

import com.taltarix.dodo.adapter.TowardTabMenuAdapter;
import com.taltarix.dodo.api.AccountApiFactory;
import com.taltarix.dodo.api.PaymentApiFactory;
import com.taltarix.dodo.component.activity.AccountInfoActivity;
import com.taltarix.dodo.component.activity.MainActivity;
import com.taltarix.dodo.component.activity.StatisticalReportActivity;
import com.taltarix.dodo.component.dialog.SaveTradeTemplateDialog;
import com.taltarix.dodo.component.dialog.SpeechDialog;
import com.taltarix.dodo.component.view.floatball.FloatBall;
import com.taltarix.dodo.domain.vo.ManualPaymentReqVO;
import com.taltarix.dodo.helper.OverlayManager;
import com.taltarix.dodo.helper.TemplateCache;
import com.taltarix.dodo.helper.TradeTypeCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ScreenTestSupport {

    /**
     * Job 5: opened from the notification, the main screen shows the total, the trade types of
     * both directions and the templates, and its entries open the other screens.
     */
    @Test
    public void mainScreenShowsTotalTypesTemplatesAndOpensEntries() throws Exception {
        String token = signInAsTourist();
        ManualPaymentReqVO payment = new ManualPaymentReqVO();
        payment.setTradeType("EXPENDITURE_DRINK");
        payment.setAmount(new BigDecimal("12.5"));
        PaymentApiFactory.createPaymentApi().createManualPayment(token, payment).execute();
        // The caches load asynchronously and TowardTabMenuAdapter reads them once per process:
        // load them first and start from a fresh process's fragment cache.
        AccountApiFactory.clearCaches();
        await(() -> !TradeTypeCache.getAllTradeTypes().isEmpty() && !TemplateCache.getNotifyTemplates().isEmpty());
        ((Map<?, ?>) field(TowardTabMenuAdapter.class, "fragmentCache").get(null)).clear();

        Intent fromNotification = new Intent(app(), MainActivity.class).putExtra("what", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, fromNotification).setup().get();
        await(() -> "12.50".equals(text(main, R.id.tv_total_amount)));
        ViewPager types = main.findViewById(R.id.vp_trade_type);
        assertEquals("支出", types.getAdapter().getPageTitle(0));
        assertEquals("收入", types.getAdapter().getPageTitle(1));
        assertTrue(shows(types, "餐饮"));
        assertTrue(shows(types, "工资"));
        ViewPager templates = main.findViewById(R.id.vp_template);
        assertEquals("通知模板", templates.getAdapter().getPageTitle(1));
        assertTrue(shows(templates, "微信支付"));

        click(main, R.id.btn_statistics);
        awaitStarted(StatisticalReportActivity.class);
        click(main, R.id.btn_speech);
        awaitStarted(SpeechDialog.class);
        click(main, R.id.btn_account_info);
        awaitStarted(AccountInfoActivity.class);
        click(main, R.id.btn_save_template);
        awaitStarted(SaveTradeTemplateDialog.class);
        ShadowSettings.setCanDrawOverlays(true);
        click(main, R.id.btn_float_ball);
        Object ball = field(FloatBall.class, "floatBall").get(field(OverlayManager.class, "overlay").get(null));
        assertTrue(((f.d.a.a.a) ball).isShowing());
        click(main, R.id.btn_accessibility);
        assertEquals("请在无障碍设置中开启自动记账服务", latestToast());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());
    }

    /**
     * Re-created with the screen (rotation, restore), the trade type pages still know their
     * direction and list its types.
     */
    @Test
    public void recreatedMainScreenStillListsTradeTypes() throws Exception {
        signInAsTourist();
        AccountApiFactory.clearCaches();
        await(() -> !TradeTypeCache.getAllTradeTypes().isEmpty());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();
        ViewPager types = controller.get().findViewById(R.id.vp_trade_type);
        assertTrue(shows(types, "餐饮"));
        assertTrue(shows(types, "工资"));
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
