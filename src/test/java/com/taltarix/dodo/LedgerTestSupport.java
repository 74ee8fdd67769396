/*
 * Shared base for the screen tests. One LedgerServer runs per test class, and the JVM's HTTP proxy
 * properties send the app's requests to it. Helpers wait for the app's asynchronous work by
 * running the main looper. await is the core; awaitCallsEnded builds on it for the payment and
 * template clients, and signInAsTourist sets a token the way the app does.
 */
package com.taltarix.dodo;

import android.os.Looper;
import android.widget.TextView;

import com.taltarix.dodo.api.AccountApiFactory;
import com.taltarix.dodo.api.PaymentApi;
import com.taltarix.dodo.api.TemplateApi;
import com.taltarix.dodo.component.view.ToastHelper;
import com.taltarix.dodo.domain.enums.AccountTypeEnum;
import com.taltarix.dodo.domain.enums.SharedPreferenceEnum;
import com.taltarix.dodo.domain.vo.ResponseVO;
import com.taltarix.dodo.domain.vo.SigninReqVO;
import com.taltarix.dodo.util.DeviceUtils;
import com.taltarix.dodo.util.PreferenceUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import ledger.LedgerServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: a fresh ledger stand-in per test class, reached through the proxy setting,
 * and waiting for the app's asynchronous answers on the main looper.
 */
public abstract class LedgerTestSupport {
    /**
     * The field is static, so every test of a class uses the one server started in startLedger and
     * stopped in stopLedger.
     */
    protected static LedgerServer ledger;

    @BeforeClass
    public static void startLedger() throws Exception {
        ledger = LedgerServer.start(0);
        // These are JVM-wide properties, so every HTTP client in the process that follows the
        // default proxy settings goes through the local server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(ledger.getPort()));
    }

    @Before
    public void forgetLastToast() {
        // ToastHelper keeps its last message for the process: no test starts with a repeat.
        ReflectionHelpers.setStaticField(ToastHelper.class, "lastMessage", null);
    }

    @AfterClass
    public static void stopLedger() {
        ledger.stop();
    }

    /**
     * Runs the main looper until the condition holds; the app's callbacks arrive there.
     */
    protected static void await(BooleanSupplier condition) {
        // Each round runs everything posted to the main looper and then checks the condition. It
        // polls every 20 ms and gives up after 10 seconds with an AssertionError. A condition that
        // is already true returns after one idle round, which await(() -> true) relies on.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the app's payment and template calls have ended and their answers were handled. */
    protected static void awaitCallsEnded() {
        for (Retrofit retrofit : new Retrofit[]{PaymentApi.retrofit, TemplateApi.retrofit}) {
            // Each Retrofit must have been built on an OkHttpClient. Its dispatcher counts the
            // calls still running or waiting.
            Dispatcher dispatcher = ((OkHttpClient) retrofit.callFactory()).dispatcher();
            await(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
        }
        await(() -> true); // an answer is posted to the main looper before its call ends
    }

    /**
     * Signs in as the tourist of this device, the way LoginCallback keeps the token.
     */
    protected static String signInAsTourist() throws Exception {
        // The call runs synchronously on the test thread, so the token is ready when it returns.
        ResponseVO answer = AccountApiFactory.createAccountApi()
                .signIn(AccountTypeEnum.TOURIST.name(), new SigninReqVO(DeviceUtils.getDeviceId(), ""))
                .execute().body();
        String token = (String) answer.getData();
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), SharedPreferenceEnum.TOKEN, token);
        Application.token = token;
        return token;
    }

    /**
     * The text of the last ToastHelper toast, or null when none was shown.
     */
    protected static String latestToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        // Reads the message view inside the toast's custom layout, so only toasts built with that
        // layout can be read here.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }
}
