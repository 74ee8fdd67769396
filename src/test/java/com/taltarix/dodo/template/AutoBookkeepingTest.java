/*
 * Tests ListenPayService's automatic bookkeeping on pay screens, using the helpers in
 * TemplateTestSupport. A template saved on the ledger is loaded into TemplateCache. The service
 * then gets a window of text nodes and a window-state event for the template's activity. It
 * matches the template by package and activity, reads the amount node, posts a payment and shows a
 * notification. The last test checks NotificationHelper: id 0 is kept for the ongoing
 * service-state notification, which has a content intent, while each message gets a new, larger id
 * that can be swiped away.
 */
package com.taltarix.dodo.template;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import com.taltarix.dodo.component.service.ListenPayService;
import com.taltarix.dodo.domain.vo.QueryHistoryRespVO;
import com.taltarix.dodo.helper.NotificationHelper;
import com.taltarix.dodo.helper.TemplateCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import static android.view.accessibility.AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED;
import static android.view.accessibility.AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Payments read from pay screens through trade templates; the notifications. */
@RunWith(RobolectricTestRunner.class)
public class AutoBookkeepingTest extends TemplateTestSupport {
    /**
     * An activity of the pay app that no template names.
     */
    private static final String OTHER_ACTIVITY = PAY_PACKAGE + ".ui.LauncherUI";
    /**
     * An activity whose only template is saved with enable "NO".
     */
    private static final String DISABLED_ACTIVITY = PAY_PACKAGE + ".plugin.offline.OfflinePayActivity";

    @Test
    public void payScreenWithTemplateRecordsOnePaymentPerWindow() throws Exception {
        signInAsTourist();
        // The service is created only after the cache holds this template, so the first event can
        // already match it.
        ListenPayService service = serviceWithTemplate(PAY_ACTIVITY, saveTemplate("自动记账模板", PAY_ACTIVITY, "YES"));
        int before = history().size();
        // The amount text carries a currency sign and a minus, yet the payment below is stored as
        // a positive 12.50.
        showWindow(service, node(AMOUNT_ID, "￥-12.50", 10, 100), node(BUSINESS_ID, "沙县小吃", 10, 200));
        service.onAccessibilityEvent(event(TYPE_WINDOW_STATE_CHANGED, PAY_ACTIVITY));
        // The payment is posted asynchronously, so the test polls the history until it grows by
        // one.
        await(() -> history().size() == before + 1);
        QueryHistoryRespVO paid = history().get(0);
        assertEquals(new BigDecimal("12.50"), paid.getAmount());
        assertEquals("沙县小吃", paid.getBusinessName());
        assertEquals("WECHAT", paid.getPayTypeCode());
        // The notification text joins the template name and the amount with its unit.
        await(() -> notificationId("已自动记账：自动记账模板 12.50元") > 0);

        // Changes of the window's content record nothing more; the window shown again does.
        service.onAccessibilityEvent(event(TYPE_WINDOW_CONTENT_CHANGED, "android.widget.TextView"));
        // Waits for every pending call, so a wrongly posted payment would already be in the count
        // on the next line.
        awaitCallsEnded();
        assertEquals(before + 1, history().size());
        service.onAccessibilityEvent(event(TYPE_WINDOW_STATE_CHANGED, PAY_ACTIVITY));
        await(() -> history().size() == before + 2);
        // Each recorded payment gets its own message notification, so the second one adds a
        // notification instead of replacing the first.
        await(() -> notifications().getActiveNotifications().length == 2);
    }

    @Test
    public void screensWithoutEnabledTemplateOrAmountPostNothing() throws Exception {
        signInAsTourist();
        // An enabled template for PAY_ACTIVITY exists, so the PAY_ACTIVITY event below records
        // nothing only because its amount text "--" cannot be read.
        saveTemplate("自动记账模板", PAY_ACTIVITY, "YES");
        ListenPayService service = serviceWithTemplate(DISABLED_ACTIVITY, saveTemplate("停用模板", DISABLED_ACTIVITY, "NO"));
        int before = history().size();
        showWindow(service, node(AMOUNT_ID, "12.50", 10, 100));
        // No template names this activity.
        service.onAccessibilityEvent(event(TYPE_WINDOW_STATE_CHANGED, OTHER_ACTIVITY));
        // This activity's template is disabled.
        service.onAccessibilityEvent(event(TYPE_WINDOW_STATE_CHANGED, DISABLED_ACTIVITY));
        // The template's screen before its amount shows.
        showWindow(service, node(AMOUNT_ID, "--", 10, 100));
        service.onAccessibilityEvent(event(TYPE_WINDOW_STATE_CHANGED, PAY_ACTIVITY));
        awaitCallsEnded();
        assertEquals(before, history().size());
        assertNull(latestToast()); // nor a payment that the ledger refused
    }

    @Test
    public void serviceStateAndMessageNotifications() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The user enables the service in the settings, and the system connects it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + ListenPayService.class.getName());
        // Connecting the service posts the enabled-state notification under id 0.
        ListenPayService service = connectService();
        assertEquals(0, notificationId("无障碍：启用"));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "");
        service.onDestroy();
        // Destroying the service replaces the state text, still under id 0.
        assertEquals(0, notificationId("无障碍：关闭"));

        // Messages get new, growing ids and replace neither each other nor the state.
        NotificationHelper.showNotification(service, "第一条");
        NotificationHelper.showNotification(service, "第二条");
        int first = notificationId("第一条");
        assertTrue(first > 0 && notificationId("第二条") > first);
        assertEquals(0, notificationId("无障碍：关闭"));
        // One state notification plus the two messages.
        assertEquals(3, notifications().getActiveNotifications().length);
        // A message, even from the context that showed the service state, can be swiped away and
        // opens nothing.
        NotificationHelper.showNotification(app, "第三条");
        for (StatusBarNotification n : notifications().getActiveNotifications()) {
            // Only the state notification (id 0) is ongoing and has a content intent; every
            // message has neither.
            assertEquals(n.getId() == 0, n.isOngoing());
            assertEquals(n.getId() == 0, n.getNotification().contentIntent != null);
        }
    }

    /** The service (created, not yet connected) once the cache holds the template. */
    private static ListenPayService serviceWithTemplate(String activity, long templateId) {
        // The load is asynchronous, so the cache is polled until it holds the template with the
        // expected id.
        TemplateCache.loadTradeTemplates();
        await(() -> TemplateCache.getTemplates(PAY_PACKAGE, activity).stream()
                .anyMatch(t -> t.getTemplateTradeId() == templateId));
        // The pay app is registered with all three activities, so events for any of them resolve
        // to a known package.
        installPayApp(PAY_ACTIVITY, OTHER_ACTIVITY, DISABLED_ACTIVITY);
        // setupService creates the service but does not connect it, so the enabled-state
        // notification is not posted here.
        return Robolectric.setupService(ListenPayService.class);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The id of the shown notification with this text, or -1. */
    private static int notificationId(String text) {
        for (StatusBarNotification n : notifications().getActiveNotifications()) {
            if (text.contentEquals(n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT))) {
                return n.getId();
            }
        }
        // -1 means no match, because 0 is a valid id: the one the state notification uses.
        return -1;
    }
}
