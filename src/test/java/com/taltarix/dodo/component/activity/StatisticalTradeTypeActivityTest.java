/*
 * Checks StatisticalTradeTypeActivity's two pie charts. One shows expenditure amounts and the
 * other payment counts, grouped by trade type name, for the 7-day view and then the 15-day view.
 * Payments are stored on chosen days for a new customer, and the pies are read as sorted
 * "label=value" strings once their asynchronous data has arrived.
 */
package com.taltarix.dodo.component.activity;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.taltarix.dodo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StatisticalTradeTypeActivityTest extends PaymentTestSupport {

    /** The slices of a pie as "name=value", or "" before its data came. */
    private static String slices(PieChart chart) {
        if (chart.getData() == null) {
            return "";
        }
        // A TreeMap sorts by label, so the string does not depend on entry order. A repeated label
        // would keep only its last value.
        Map<String, Float> slices = new TreeMap<>();
        for (PieEntry e : chart.getData().getDataSet().getValues()) {
            slices.put(e.getLabel(), e.getValue());
        }
        return slices.toString();
    }

    @Test
    public void piesShowExpenditureByTradeTypeNameForSevenAndFifteenDays() throws Exception {
        signInAsNewCustomer();
        // Two drink expenditures, yesterday and today, give 12.5 + 7.5 = 20 and a count of 2 in
        // the 7-day view. The payment ten days ago shows only in 15 days, and the income is
        // expected in neither pie.
        pay("EXPENDITURE_DRINK", "12.5", 1);
        pay("EXPENDITURE_DRINK", "7.5", 0);
        pay("EXPENDITURE_TRANSPORTATION", "3", 10);
        pay("INCOME_WAGE", "100", 0);
        StatisticalTradeTypeActivity screen = Robolectric.buildActivity(StatisticalTradeTypeActivity.class).setup().get();
        PieChart amount = screen.findViewById(R.id.pc_statistical_trade_type_amount);
        PieChart count = screen.findViewById(R.id.pc_statistical_trade_type_count);

        // Both pies load asynchronously and may arrive at different times, so the test waits for
        // both.
        await(() -> !slices(amount).isEmpty() && !slices(count).isEmpty());
        assertEquals("类型统计", text(screen, R.id.tv_title));
        assertEquals(date(6) + " ~ " + date(0), text(screen, R.id.tv_statistical_date));
        assertEquals("{餐饮=20.0}", slices(amount));
        assertEquals("{餐饮=2.0}", slices(count));
        // The entries hold raw amounts and counts, and the chart turns them into percentages for
        // display.
        assertTrue("the % labels show shares", amount.isUsePercentValuesEnabled() && count.isUsePercentValuesEnabled());

        screen.findViewById(R.id.rb_recent_fifteen).performClick();
        // The transport slice appears only after the 15-day data has replaced the 7-day data.
        await(() -> slices(amount).contains("交通") && slices(count).contains("交通"));
        assertEquals(date(14) + " ~ " + date(0), text(screen, R.id.tv_statistical_date));
        // Ordered by the TreeMap's sort of the labels.
        assertEquals("{交通=3.0, 餐饮=20.0}", slices(amount));
        assertEquals("{交通=1.0, 餐饮=2.0}", slices(count));
    }
}
