/*
 * Checks one row of the daily history list. A stored payment is opened through the daily
 * statistics screen. Its row click must open PaymentInfoActivity with every stored field, and its
 * delete button must remove the payment from the ledger. When the ledger refuses the delete, the
 * row must stay and the ledger's message must show as a toast. Each test signs in as a new
 * customer first, because `pay`, `ledgerHistory` and the screens read `Application.token`.
 */
package com.taltarix.dodo.component.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.taltarix.dodo.Application;
import com.taltarix.dodo.R;
import com.taltarix.dodo.api.PaymentApiFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A row of the daily history list: its detail screen, and its delete button. */
@RunWith(RobolectricTestRunner.class)
public class PaymentInfoActivityTest extends PaymentTestSupport {

    /** Opens the daily statistics, picks today and waits for its one row. */
    private static View todaysRow() {
        StatisticalDayActivity screen = openDaily();
        // The daily chart covers six days ago through today, so index 6 of 7 days is today, the
        // day `pay(…, 0)` stored the payment.
        tapDay(screen.findViewById(R.id.lc_statistical_day), 6, 7);
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // The row list fills from an asynchronous answer, so it is awaited rather than read at
        // once.
        await(() -> list.getChildCount() == 1);
        return list.getChildAt(0);
    }

    @Test
    public void rowOpensEveryFieldAndDeleteRemovesThePayment() throws Exception {
        signInAsNewCustomer();
        pay("EXPENDITURE_DRINK", "12.5", 0);
        View row = todaysRow();

        row.findViewById(R.id.rl_item_root).performClick();
        // Robolectric records the started intent but does not launch it, so the detail screen is
        // built by hand from that intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PaymentInfoActivity info = Robolectric.buildActivity(PaymentInfoActivity.class, next).setup().get();
        assertEquals("消费详情", text(info, R.id.tv_title));
        // The eight fields are joined with spaces. The stored amount 12.5 is expected as 12.50,
        // and the last field is the save method of a manual payment.
        assertEquals("12.50 微信 沙县小吃 餐饮 拌面 零钱 午饭 手动",
                String.join(" ", text(info, R.id.tv_amount), text(info, R.id.tv_pay_type_name),
                        text(info, R.id.tv_business_name), text(info, R.id.tv_trade_type),
                        text(info, R.id.tv_goods_name), text(info, R.id.tv_amount_from),
                        text(info, R.id.tv_content), text(info, R.id.tv_save_method)));
        // `pay` stores the time 12:30:00, which must show with the day's date.
        assertEquals(date(0) + " 12:30:00", text(info, R.id.tv_trade_date));

        // The list is taken before the delete, because the row may be detached once its item is
        // gone.
        RecyclerView list = (RecyclerView) row.getParent();
        row.findViewById(R.id.tv_delete).performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(ledgerHistory().isEmpty());
    }

    @Test
    public void aRefusedDeleteKeepsTheRowAndSaysWhy() throws Exception {
        signInAsNewCustomer();
        pay("EXPENDITURE_DRINK", "12.5", 0);
        View row = todaysRow();
        // Deletes the payment directly through the API, so the screen still shows the row while
        // its delete asks for a record that no longer exists.
        PaymentApiFactory.createPaymentApi().deletePayment(Application.token, ledgerHistory().get(0).getHistoryId()).execute();

        row.findViewById(R.id.tv_delete).performClick();
        // The ledger's refusal text must reach the toast.
        await(() -> "记录不存在".equals(latestToast()));
        // After a refused delete, the adapter must still hold its one item.
        assertEquals(1, ((RecyclerView) row.getParent()).getAdapter().getItemCount());
    }
}
