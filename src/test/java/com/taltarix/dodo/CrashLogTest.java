/*
 * Checks that the crash handler is not installed as the default handler. It also checks that the
 * crash page prints an exception passed in its intent, with the message and the stack trace.
 */
package com.taltarix.dodo;

import android.content.Intent;

import com.taltarix.dodo.component.activity.CrashLogActivity;
import com.taltarix.dodo.crash.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashLogTest {

    /**
     * The crash handler stays off by its flag; the crash page shows the exception it is
     * given, stack trace included. (The handler itself ends the process, so it is not run here.)
     */
    @Test
    public void crashPageShowsTheGivenException() {
        assertFalse(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrashLogActivity.class)
                .putExtra("exception", new IllegalStateException("账本坏了"));
        CrashLogActivity page = Robolectric.buildActivity(CrashLogActivity.class, intent).setup().get();
        String text = page.<android.widget.TextView>findViewById(R.id.tv_crash_log).getText().toString();
        assertTrue(text.startsWith("java.lang.IllegalStateException: 账本坏了"));
        // The exception was created in this method, so its trace must name this method.
        assertTrue(text.contains("at com.taltarix.dodo.CrashLogTest.crashPageShowsTheGivenException"));
    }
}
