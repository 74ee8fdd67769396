/*
 * Drives StatisticalDayActivity against payments stored on chosen days. It checks the 7- and
 * 15-day line charts, the empty-range prompt, and the row list that a tapped day fills. Day
 * indexes count from the start of the range: in the 7-day view, index i is 6 − i days ago. The
 * last test holds the ledger's answers back to check that only the latest tapped day fills the
 * list.
 */
package com.taltarix.dodo.component.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.taltarix.dodo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;

/** A tall screen, so the day's rows all fit below the chart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class StatisticalDayActivityTest extends PaymentTestSupport {

    /** The amounts of a series, day by day. */
    private static String series(LineDataSet set) {
        // One chart value per day, in chart order, e.g. "[0.0, 12.5]".
        List<Float> amounts = new ArrayList<>();
        set.getValues().forEach(e -> amounts.add(e.getY()));
        return amounts.toString();
    }

    /**
     * A set, because the row order on screen is not asserted. Only rows laid out as children are
     * read, which is why the test screen is tall.
     */
    private static Set<String> rows(RecyclerView list) {
        Set<String> rows = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_item_business_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_item_type)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_item_amount)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_item_date)).getText());
        }
        return rows;
    }

    @Test
    public void showsSevenAndFifteenDaysAndThePaymentsOfTheDayPicked() throws Exception {
        signInAsNewCustomer();
        // Both payments two days ago fall inside the 7-day range. The one ten days ago falls only
        // inside the 15-day range.
        pay("EXPENDITURE_DRINK", "12.5", 2);
        pay("INCOME_WAGE", "100", 2);
        pay("EXPENDITURE_TRANSPORTATION", "3", 10);
        StatisticalDayActivity screen = openDaily();
        LineChart chart = screen.findViewById(R.id.lc_statistical_day);

        assertEquals("每日统计", text(screen, R.id.tv_title));
        // Seven days ending today.
        assertEquals(date(6) + " ~ " + date(0), text(screen, R.id.tv_statistical_date));
        assertEquals(View.VISIBLE, chart.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_no_data_prompt).getVisibility());
        List<LineDataSet> sets = chart.getData().getDataSets();
        // Three series in a fixed order: expenditure, income and a third one that stays zero here.
        assertEquals("支出 收入 未知", sets.get(0).getLabel() + " " + sets.get(1).getLabel() + " " + sets.get(2).getLabel());
        // Two days ago is index 6 − 2 = 4, so 12.5 shows there. The payment ten days ago is
        // outside this range and adds nothing.
        assertEquals("[0.0, 0.0, 0.0, 0.0, 12.5, 0.0, 0.0]", series(sets.get(0)));
        assertEquals("[0.0, 0.0, 0.0, 0.0, 100.0, 0.0, 0.0]", series(sets.get(1)));
        assertEquals("[0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0]", series(sets.get(2)));

        screen.findViewById(R.id.rb_recent_fifteen).performClick();
        // The range change reloads asynchronously, so the test waits for 15 entries before
        // reading.
        await(() -> chart.getData().getDataSets().get(0).getEntryCount() == 15);
        assertEquals(date(14) + " ~ " + date(0), text(screen, R.id.tv_statistical_date));
        // In the 15-day view, index 4 is 14 − 4 = 10 days ago, where the 3 transportation payment
        // sits.
        assertEquals(3f, chart.getData().getDataSets().get(0).getEntryForIndex(4).getY(), 0f);

        // Index 12 of 15 is 14 − 12 = 2 days ago, the day with the two payments.
        tapDay(chart, 12, 15);
        RecyclerView list = screen.findViewById(R.id.rv_list);
        await(() -> list.getChildCount() == 2);
        // Expenditure shows with a minus sign and income with a plus, both with two decimals. The
        // date column shows only the time.
        assertEquals(new HashSet<>(Arrays.asList("收款人：沙县小吃 餐饮 -12.50 12:30:00",
                "收款人：沙县小吃 工资 +100.00 12:30:00")), rows(list));
    }

    @Test
    public void withNoPaymentInTheRangeThePromptShowsInsteadOfTheChart() throws Exception {
        signInAsNewCustomer();
        // Twenty days ago is outside both the 7- and 15-day ranges.
        pay("EXPENDITURE_DRINK", "5", 20);
        StatisticalDayActivity screen = openDaily();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_no_data_prompt).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.lc_statistical_day).getVisibility());

        screen.findViewById(R.id.rb_recent_fifteen).performClick();
        // The prompt is already visible before the click, so the test waits on the label's new
        // start date instead.
        await(() -> text(screen, R.id.tv_statistical_date).startsWith(date(14)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_no_data_prompt).getVisibility());
    }

    @Test
    public void anotherDayReplacesTheListAndTappingTheSameDayAgainEmptiesIt() throws Exception {
        signInAsNewCustomer();
        // Yesterday is index 5 of 7 and holds two payments. Three days ago is index 3 and holds
        // one.
        pay("EXPENDITURE_DRINK", "1", 1);
        pay("EXPENDITURE_DRINK", "2", 1);
        pay("EXPENDITURE_PET", "7", 3);
        StatisticalDayActivity screen = openDaily();
        LineChart chart = screen.findViewById(R.id.lc_statistical_day);
        RecyclerView list = screen.findViewById(R.id.rv_list);

        tapDay(chart, 5, 7);
        // Waiting on both the adapter count and the child count makes sure the rows are bound and
        // laid out before they are read.
        await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        tapDay(chart, 3, 7);
        await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals(new HashSet<>(Arrays.asList("收款人：沙县小吃 宠物 -7.00 12:30:00")), rows(list));
        // Tapping the already selected day again is expected to clear the list.
        tapDay(chart, 3, 7);
        await(() -> list.getChildCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());

        // Days picked faster than the ledger answers: the rows go at once, and only the last
        // day's answer fills the list.
        tapDay(chart, 5, 7);
        await(() -> list.getChildCount() == 2);
        // While the ledger holds its answers, tapping day 3 must empty the list at once. Then day
        // 5 is tapped before anything answers.
        ledger.hold();
        tapDay(chart, 3, 7);
        await(() -> list.getChildCount() == 0);
        tapDay(chart, 5, 7);
        ledger.release();
        awaitCallsEnded();
        // Two items means day 5's answer filled the list. Day 3's answer, with its one item, must
        // not have replaced it.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
