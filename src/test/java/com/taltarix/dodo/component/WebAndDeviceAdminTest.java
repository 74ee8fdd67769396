/*
 * Runs two unrelated component checks under Robolectric. The first drives WebActivity's back key
 * through a hand-made WebView history and calls its WebViewClient directly on a blocked address
 * and an allowed one. The second starts DeviceAdminManager from a clean singleton, checks the
 * activation request it starts, marks the receiver active on the shadow policy manager and expects
 * `removeAdmin` to deactivate it.
 */
package com.taltarix.dodo.component;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.taltarix.dodo.LedgerTestSupport;
import com.taltarix.dodo.R;
import com.taltarix.dodo.component.activity.WebActivity;
import com.taltarix.dodo.component.receiver.DeviceAdminManager;
import com.taltarix.dodo.component.receiver.DeviceReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebAndDeviceAdminTest extends LedgerTestSupport {

    /**
     * Sends a full down-then-up pair, as a real key press would. Android's Activity handles back
     * on the key-up of KEYCODE_BACK.
     */
    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void webPageBackThroughHistoryAndBlockedAddress() {
        // The URL goes in under the literal extra key "EXTRA_WEB_URL", which WebActivity reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("EXTRA_WEB_URL", "http://page.example/a");
        // `setup` runs create, start and resume, so the page has already been asked to load when
        // `get` returns.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.webview);
        ShadowWebView page = shadowOf(view);
        assertEquals("http://page.example/a", page.getLastLoadedUrl());

        // Robolectric's WebView loads nothing, so the history is pushed by hand. With two entries,
        // the first back press goes back once and the activity stays open. The test then expects
        // the second press to find no earlier page.
        page.pushEntryToHistory("http://page.example/a");
        page.pushEntryToHistory("http://page.example/b");
        pressBack(web);
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        pressBack(web);
        assertTrue("no earlier page: back leaves", web.isFinishing());

        // Returning true means the client takes over the load and stops it, with a toast saying
        // so. The next call expects false, so the WebView loads an ordinary address itself.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "http://www.google.com/"));
        assertEquals("国内不能访问google,拦截该url", latestToast());
        assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(view, "http://page.example/c"));

        // Without the URL extra, the activity is expected to load "home.example".
        WebActivity home = Robolectric.buildActivity(WebActivity.class).setup().get();
        assertEquals("home.example", shadowOf((WebView) home.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void deviceAdminIsRequestedAndRemoved() {
        // The manager keeps its first context for the process: start this test without one.
        ReflectionHelpers.setStaticField(DeviceAdminManager.class, "instance", null);
        // A plain activity is enough as the context for the manager and the receiver's
        // ComponentName.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentName receiver = new ComponentName(activity, DeviceReceiver.class);

        // The activation request must start the system's add-device-admin screen with
        // DeviceReceiver's component as the admin extra.
        DeviceAdminManager.getInstance(activity).requestActivation();
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, asked.getAction());
        assertEquals(receiver, asked.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));

        DevicePolicyManager policy = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(policy).setActiveAdmin(receiver); // the user accepts on the system screen
        // `getInstance` returns the instance created above, and `removeAdmin` must leave the
        // receiver inactive on the shadow policy manager.
        DeviceAdminManager.getInstance(activity).removeAdmin();
        assertFalse(policy.isAdminActive(receiver));
    }
}
