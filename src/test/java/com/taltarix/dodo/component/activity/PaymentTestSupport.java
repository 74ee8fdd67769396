/*
 * Helpers for the statistics and payment screen tests. The order of calls matters:
 * `signInAsNewCustomer` stores a token in the static `Application.token`, and both the API helpers
 * (`pay`, `ledgerHistory`) and the screens read that token. `day` and `date` give the timestamps
 * and date labels the tests compare against. `openDaily` and `tapDay` drive the daily statistics
 * screen and its line chart.
 */
package com.taltarix.dodo.component.activity;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.taltarix.dodo.Application;
import com.taltarix.dodo.LedgerTestSupport;
import com.taltarix.dodo.R;
import com.taltarix.dodo.api.AccountApiFactory;
import com.taltarix.dodo.api.PaymentApiFactory;
import com.taltarix.dodo.domain.enums.AccountTypeEnum;
import com.taltarix.dodo.domain.enums.PayTypeEnum;
import com.taltarix.dodo.domain.vo.ManualPaymentReqVO;
import com.taltarix.dodo.domain.vo.QueryHistoryRespVO;
import com.taltarix.dodo.domain.vo.SigninReqVO;

import org.robolectric.Robolectric;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertTrue;

/**
 * Helpers of the statistics and payment tests: a customer of its own per test (so tests do not
 * see each other's payments), payments stored on given days through the app's PaymentApi.
 */
abstract class PaymentTestSupport extends LedgerTestSupport {

    /** Signs in as the tourist of a new device and keeps the token where the screens read it. */
    static void signInAsNewCustomer() throws Exception {
        // A random UUID as the device id gives a fresh tourist customer every time. The second
        // SigninReqVO argument is an empty string.
        Application.token = (String) AccountApiFactory.createAccountApi()
                .signIn(AccountTypeEnum.TOURIST.name(), new SigninReqVO(UUID.randomUUID().toString(), ""))
                .execute().body().getData();
    }

    /** The day daysAgo days before today at 12:30:00. */
    static Calendar day(int daysAgo) {
        // `Calendar.add` carries across month and year ends. For example, `day(1)` on March 1
        // gives the last day of February at 12:30:00. Milliseconds are not set, so they keep the
        // current clock value.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, -daysAgo);
        at.set(Calendar.HOUR_OF_DAY, 12);
        at.set(Calendar.MINUTE, 30);
        at.set(Calendar.SECOND, 0);
        return at;
    }

    static String date(int daysAgo) {
        // This format matches the dates on the screens' range labels. Both the format and the
        // calendar use the local time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(day(daysAgo).getTime());
    }

    /** Stores a WeChat payment at "沙县小吃" on that day. */
    static void pay(String tradeType, String amount, int daysAgo) throws Exception {
        ManualPaymentReqVO req = new ManualPaymentReqVO();
        req.setTradeType(tradeType);
        req.setAmount(new BigDecimal(amount));
        req.setCreateTime(day(daysAgo).getTime());
        req.setPayType(PayTypeEnum.WECHAT);
        req.setBusinessName("沙县小吃");
        req.setGoodsName("拌面");
        req.setAmountSource("零钱");
        req.setContent("午饭");
        // Fails the test at once if the ledger refuses the payment, rather than letting a later
        // count be off.
        assertTrue(PaymentApiFactory.createPaymentApi().createManualPayment(Application.token, req)
                .execute().body().isSuccess());
    }

    /** All payments the ledger keeps for the customer. */
    static List<QueryHistoryRespVO> ledgerHistory() throws Exception {
        // Both query arguments are null, and the result is expected to be every payment of the
        // current token.
        return PaymentApiFactory.createPaymentApi().getPaymentHistory(Application.token, null, null)
                .execute().body().getData();
    }

    /**
     * Repeated here because this class extends LedgerTestSupport rather than ScreenTestSupport.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the daily statistics and waits for its first answer. */
    static StatisticalDayActivity openDaily() {
        StatisticalDayActivity screen = Robolectric.buildActivity(StatisticalDayActivity.class).setup().get();
        // The date-range label stays empty until the screen's first answer has been applied, so a
        // non-empty label means the chart and list data are in.
        await(() -> !text(screen, R.id.tv_statistical_date).isEmpty());
        return screen;
    }

    /** A finger lifted over the index-th of the days the line chart shows. */
    static void tapDay(LineChart chart, int index, int days) {
        // Spreads the days evenly across the full chart width, edge to edge. Index 6 of 7 gives x
        // = width, and index 12 of 15 gives width × 12 / 14. With `days` equal to 1 the divisor is
        // zero.
        float x = chart.getWidth() * index / (float) (days - 1);
        // Half the height keeps the tap inside the plotting area, whatever the values are.
        float y = chart.getHeight() / 2f;
        // A down and an up at the same point, with no move in between, count as a tap for the
        // chart's value selection.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }
}
