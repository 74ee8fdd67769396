/*
 * Test helpers that stand in for a pay app screen and drive ListenPayService the way the system
 * would. installPayApp registers the pay package and its activities, and connectService binds and
 * initialises the service. node, showWindow and event then build the active window's node tree and
 * the events that tests feed to the service. The ledger look-ups (saveTemplate, tradeTemplates,
 * history) run blocking Retrofit calls with Application.token, so a session token must be set
 * before they are used.
 */
package com.taltarix.dodo.template;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.accessibilityservice.IAccessibilityServiceClient;
import android.accessibilityservice.IAccessibilityServiceConnection;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Binder;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import com.taltarix.dodo.Application;
import com.taltarix.dodo.LedgerTestSupport;
import com.taltarix.dodo.api.PaymentApiFactory;
import com.taltarix.dodo.api.TemplateApiFactory;
import com.taltarix.dodo.component.service.ListenPayService;
import com.taltarix.dodo.domain.vo.QueryHistoryRespVO;
import com.taltarix.dodo.domain.vo.QueryTradeTemplateRespVO;
import com.taltarix.dodo.domain.vo.ResponseVO;
import com.taltarix.dodo.domain.vo.TemplateControlVO;
import com.taltarix.dodo.domain.vo.TradeTemplateReqVO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import static org.robolectric.Shadows.shadowOf;

/** A pay app's screen, the accessibility service connected as the system does it, ledger look-ups. */
abstract class TemplateTestSupport extends LedgerTestSupport {
    static final String PAY_PACKAGE = "com.tencent.mm";
    static final String PAY_ACTIVITY = PAY_PACKAGE + ".plugin.wallet.PayActivity";
    static final String AMOUNT_ID = PAY_PACKAGE + ":id/amount";
    static final String BUSINESS_ID = PAY_PACKAGE + ":id/business";
    /**
     * Static and overwritten by every connectService call, so it holds the window token that the
     * most recently connected service was initialised with.
     */
    static Binder serviceWindowToken;

    /** The pay app with its activities, whose names AccessibilityChecker looks up. */
    static void installPayApp(String... activities) {
        PackageInfo app = new PackageInfo();
        app.packageName = PAY_PACKAGE;
        // With no activity names given, the package is installed with an empty activity array.
        app.activities = new ActivityInfo[activities.length];
        for (int i = 0; i < activities.length; i++) {
            app.activities[i] = new ActivityInfo();
            app.activities[i].name = activities[i];
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /** Binds the service and inits it with a connection and a window token, as the system does. */
    static ListenPayService connectService() throws Exception {
        ListenPayService service = Robolectric.setupService(ListenPayService.class);
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        // Wraps the binder from onBind in the client interface and calls init on it, as the system
        // does; passes connection id 1 and a new Binder, which is stored in serviceWindowToken as
        // a side effect.
        IAccessibilityServiceClient.Stub.asInterface(service.onBind(new Intent())).init(
                new IAccessibilityServiceConnection.Default() {
                    @Override
                    public AccessibilityServiceInfo getServiceInfo() {
                        return info;
                    }
                }, 1, serviceWindowToken = new Binder());
        // init is handled by the service through a message rather than inline, so the helper waits
        // until the static instance refers to this service before it is returned.
        await(() -> ListenPayService.instance == service);
        return service;
    }

    static AccessibilityNodeInfo node(String resourceId, String text, int left, int top) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setPackageName(PAY_PACKAGE);
        node.setViewIdResourceName(resourceId);
        node.setText(text);
        // Every node is a fixed 100 by 40 box at (left, top); for example, node(AMOUNT_ID,
        // "12.00", 10, 200) covers Rect(10, 200, 110, 240), so controls can be told apart by
        // position.
        node.setBoundsInScreen(new Rect(left, top, left + 100, top + 40));
        return node;
    }

    /** Makes a pay app window with these controls the active window. */
    static void showWindow(ListenPayService service, AccessibilityNodeInfo... controls) {
        // The root has no id or text and sits at 0,0; the controls become its direct children, so
        // the tree is only one level deep.
        AccessibilityNodeInfo root = node(null, null, 0, 0);
        for (AccessibilityNodeInfo control : controls) {
            shadowOf(root).addChild(control);
        }
        // From here on, the service's getRootInActiveWindow answers this root.
        shadowOf(service).setRootInActiveWindow(root);
    }

    /**
     * Only the type, package and class name are set; with TYPE_WINDOW_STATE_CHANGED and
     * PAY_ACTIVITY, the event looks like the pay screen coming to the front.
     */
    static AccessibilityEvent event(int type, String className) {
        AccessibilityEvent event = AccessibilityEvent.obtain(type);
        event.setPackageName(PAY_PACKAGE);
        event.setClassName(className);
        return event;
    }

    /**
     * The template points its amount and business controls at AMOUNT_ID and BUSINESS_ID, so nodes
     * built with those ids match it; enable is passed on unchecked.
     */
    static long saveTemplate(String name, String activity, String enable) throws Exception {
        TradeTemplateReqVO req = new TradeTemplateReqVO();
        req.setPackageName(PAY_PACKAGE);
        req.setActivityName(activity);
        req.setTemplateName(name);
        req.setEnable(enable);
        req.setAmountControl(new TemplateControlVO());
        req.getAmountControl().setResourceId(AMOUNT_ID);
        req.setBusinessControl(new TemplateControlVO());
        req.getBusinessControl().setResourceId(BUSINESS_ID);
        // The create response is ignored. The id comes from the look-up below, which picks the
        // first template with that name; if another template already has the name, its id is
        // returned.
        TemplateApiFactory.createTemplateApi().createTradeTemplate(Application.token, req).execute();
        return tradeTemplate(name).getTemplateTradeId();
    }

    static List<QueryTradeTemplateRespVO> tradeTemplates() {
        return data(TemplateApiFactory.createTemplateApi().getTradeTemplates(Application.token));
    }

    /** The ledger's trade template of that name, or null. */
    static QueryTradeTemplateRespVO tradeTemplate(String name) {
        return tradeTemplates().stream().filter(t -> name.equals(t.getTemplateName())).findFirst().orElse(null);
    }

    static List<QueryHistoryRespVO> history() {
        // Null start and end request the whole history, with no time bounds.
        return data(PaymentApiFactory.createPaymentApi().getPaymentHistory(Application.token, null, null));
    }

    private static <T> T data(Call<ResponseVO<T>> call) {
        try {
            // An IOException becomes an AssertionError, so a test fails without having to declare
            // checked exceptions; body() is null on a non-2xx response, which then ends in a
            // NullPointerException.
            return call.execute().body().getData();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible text views under the view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is INVISIBLE or GONE adds no text, and neither do its descendants, because
        // the loop below checks the same visibility.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // The loop runs zero times for views that are not groups or not visible; texts are
        // collected depth-first, with a parent's text before its children's.
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup
                && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
