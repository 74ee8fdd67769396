/*
 * Static helpers for Robolectric screen tests: they type into views, click them and read their
 * text by id, search a view tree for visible text, and check which activity a click started. The
 * class extends LedgerTestSupport and uses its `await` and `ledger`. `awaitStarted` polls through
 * `await` until the shadow application holds a started activity, and only then takes it.
 * `issueCode` must finish its request through the app's account API before `ledger.lastCode` can
 * read the code back.
 */
package com.taltarix.dodo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltarix.dodo.api.AccountApiFactory;
import com.taltarix.dodo.domain.vo.CustomerDetailVO;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests do with views: type, click, read, and follow the screen that opens next.
 */
abstract class ScreenTestSupport extends LedgerTestSupport {

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The cast assumes the id names a TextView in this screen. An unknown id gives a
     * NullPointerException, and any other view type gives a ClassCastException.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the next screen that is started and checks it is the given one.
     */
    static Intent awaitStarted(Class<? extends Activity> screen) {
        // `peekNextStartedActivity` leaves the intent in place, so the wait does not use up the
        // start it is waiting for.
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // `getNextStartedActivity` removes the intent it returns, so each start is seen by exactly
        // one call.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Whether a visible text view under the view shows exactly this text.
     */
    static boolean shows(View view, String text) {
        // `isShown` is true only when the view and all its ancestors are visible, so text inside a
        // hidden parent does not count, even if it matches.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // Depth-first search over the children that returns at the first match. A view that is
        // neither a TextView nor a ViewGroup ends its branch with false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The ledger's record of the customer behind the token.
     */
    static CustomerDetailVO customer(String token) throws Exception {
        // No step checks for null, so a failed call or an empty body ends in a
        // NullPointerException and fails the test.
        return AccountApiFactory.createAccountApi().getCustomerInfo(token).execute().body().getData();
    }

    /**
     * Has the ledger send a verify code to the account and returns it, as read from the text message.
     */
    static String issueCode(String account) throws Exception {
        // The send result is not checked. The code is taken from the ledger's record of the
        // message, not from this response.
        AccountApiFactory.createAccountApi().sendVerifyCode(null, account).execute();
        return ledger.lastCode(account);
    }
}
