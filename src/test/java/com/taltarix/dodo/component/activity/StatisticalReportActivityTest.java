/*
 * Checks the statistics menu screen without any ledger data. Each of its three rows must start its
 * own statistics activity. The last intent captured is then used to build the business screen and
 * check its title.
 */
package com.taltarix.dodo.component.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.taltarix.dodo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatisticalReportActivityTest {

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void eachRowOpensItsScreenAndBusinessShowsItsTitle() {
        StatisticalReportActivity menu = Robolectric.buildActivity(StatisticalReportActivity.class).setup().get();
        assertEquals("统计报表", title(menu));
        // Parallel arrays pairing each row id with the screen class its click must start, so both
        // must keep the same length and order.
        int[] rows = {R.id.rl_statistical_day, R.id.rl_statistical_trade_type, R.id.rl_statistical_business};
        Class<?>[] screens = {StatisticalDayActivity.class, StatisticalTradeTypeActivity.class, StatisticalBusinessActivity.class};
        Intent next = null;
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            // Each call removes the intent it returns, so every pass sees the start caused by its
            // own click.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // After the loop, `next` holds the third row's intent, the one for
        // StatisticalBusinessActivity.
        assertEquals("商家统计", title(Robolectric.buildActivity(StatisticalBusinessActivity.class, next).setup().get()));
    }
}
