/*
 * Robolectric tests of the main screen against the ledger. The total, the trade type pages for
 * both directions and the template pages load from the server, and the entry buttons open their
 * screens. The pages must survive recreation, late answers and a second main screen. Reflection
 * reaches private static state: the float ball inside OverlayManager and the trade type map inside
 * TradeTypeCache.
 */
package com.taltarix.dodo;

import android.content.Intent;
import android.provider.Settings;

import androidx.viewpager.widget.ViewPager;

import com.huxq17.floatball.FloatBallManager;
import com.taltarix.dodo.api.AccountApiFactory;
import com.taltarix.dodo.api.PaymentApiFactory;
import com.taltarix.dodo.api.TemplateApiFactory;
import com.taltarix.dodo.component.activity.AccountInfoActivity;
import com.taltarix.dodo.component.activity.MainActivity;
import com.taltarix.dodo.component.activity.StatisticalReportActivity;
import com.taltarix.dodo.component.dialog.SaveTradeTemplateDialog;
import com.taltarix.dodo.component.dialog.SpeechDialog;
import com.taltarix.dodo.component.view.floatball.FloatBall;
import com.taltarix.dodo.domain.vo.ManualPaymentReqVO;
import com.taltarix.dodo.domain.vo.TradeTemplateReqVO;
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
     * Opened from the notification, the main screen shows the total, the trade types of
     * both directions and the templates, and its entries open the other screens.
     */
    @Test
    public void mainScreenShowsTotalTypesTemplatesAndOpensEntries() throws Exception {
        // A 12.5 expense gives the total that the screen must show as 12.50.
        String token = signInAsTourist();
        ManualPaymentReqVO payment = new ManualPaymentReqVO();
        payment.setTradeType("EXPENDITURE_DRINK");
        payment.setAmount(new BigDecimal("12.5"));
        PaymentApiFactory.createPaymentApi().createManualPayment(token, payment).execute();

        // The screen is built with the extra the notification intent carries, so it opens the way
        // a tapped notification opens it.
        Intent fromNotification = new Intent(app(), MainActivity.class).putExtra("what", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, fromNotification).setup().get();
        ViewPager types = main.findViewById(R.id.vp_trade_type);
        ViewPager templates = main.findViewById(R.id.vp_template);
        // The total, types and templates arrive asynchronously, so all four are awaited together.
        await(() -> "12.50".equals(text(main, R.id.tv_total_amount)) && shows(types, "餐饮")
                && shows(types, "工资") && shows(templates, "微信支付"));
        // The page titles fix the page order: the two trade directions in turn, and the
        // notification templates on the second template page.
        assertEquals("支出", types.getAdapter().getPageTitle(0));
        assertEquals("收入", types.getAdapter().getPageTitle(1));
        assertEquals("通知模板", templates.getAdapter().getPageTitle(1));

        // Each entry button must start its own screen, and the next click comes only after the
        // previous start is seen.
        click(main, R.id.btn_statistics);
        awaitStarted(StatisticalReportActivity.class);
        click(main, R.id.btn_speech);
        awaitStarted(SpeechDialog.class);
        click(main, R.id.btn_account_info);
        awaitStarted(AccountInfoActivity.class);
        click(main, R.id.btn_save_template);
        awaitStarted(SaveTradeTemplateDialog.class);
        // The overlay permission is granted first, or the float ball cannot be shown.
        ShadowSettings.setCanDrawOverlays(true);
        click(main, R.id.btn_float_ball);
        // OverlayManager's static overlay holds a FloatBall, whose floatBall field is the
        // FloatBallManager shown on screen.
        Object ball = field(FloatBall.class, "floatBall").get(field(OverlayManager.class, "overlay").get(null));
        assertTrue(((FloatBallManager) ball).isShowing());
        // The accessibility button explains by toast and opens the system accessibility settings.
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
        // The caches are loaded and awaited before the screen is built, so the recreated pages can
        // list types straight away.
        AccountApiFactory.loadCaches();
        await(() -> !TradeTypeCache.getAllTradeTypes().isEmpty());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate destroys and rebuilds the activity with its saved state, as rotation does, and
        // the restored pages must still know their direction.
        controller.recreate();
        ViewPager types = controller.get().findViewById(R.id.vp_trade_type);
        assertTrue(shows(types, "餐饮"));
        assertTrue(shows(types, "工资"));
    }

    /**
     * On a slow network the trade types and both template lists show when the answers arrive
     * after the screen has drawn, and a second main screen over the first has its own pages.
     */
    @Test
    public void lateAnswersFillTheListsAndEachMainScreenHasItsOwnPages() throws Exception {
        signInAsTourist();
        TradeTemplateReqVO template = new TradeTemplateReqVO();
        template.setTemplateName("外卖模板");
        template.setPackageName("com.tencent.mm");
        TemplateApiFactory.createTemplateApi().createTradeTemplate(Application.token, template).execute();
        // A fresh process: nothing loaded yet, and the ledger answers only once the screen shows.
        ledger.hold();
        ((Map<?, ?>) field(TradeTypeCache.class, "tradeTypesByToward").get(null)).clear();
        TradeTypeCache.getAllTradeTypes().clear();
        TemplateCache.getTradeTemplates().clear();
        TemplateCache.getNotifyTemplates().clear();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager types = first.get().findViewById(R.id.vp_trade_type);
        ViewPager templates = first.get().findViewById(R.id.vp_template);
        // Before any answer arrives, the expenditure page shows its empty placeholder.
        assertTrue(shows(types, "暂无支出类型"));
        // The held answers come in only after release, and they must fill the lists of the screen
        // that has already drawn.
        ledger.release();
        await(() -> shows(types, "餐饮") && shows(types, "工资")
                && shows(templates, "外卖模板") && shows(templates, "微信支付"));

        // A second main screen over the first fills its own pages. After it is destroyed, the
        // resumed first screen still lists both directions, so the two screens do not share page
        // objects.
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager secondTypes = second.get().findViewById(R.id.vp_trade_type);
        await(() -> shows(secondTypes, "餐饮") && shows(secondTypes, "工资"));
        second.pause().stop().destroy();
        first.resume();
        assertTrue(shows(types, "餐饮"));
        assertTrue(shows(types, "工资"));
    }

    /**
     * getDeclaredField finds only fields declared on that class itself, and setAccessible opens
     * private ones.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
