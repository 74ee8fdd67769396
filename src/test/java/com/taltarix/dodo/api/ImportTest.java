/*
 * Checks that a statement import through the app's payment API adds to the customer's total. It
 * reads a tourist's total first, uploads a small text statement as a multipart part, then checks
 * the reported count, the new total and that exactly one backup was recorded for that token.
 */
package com.taltarix.dodo.api;

import com.taltarix.dodo.LedgerTestSupport;
import com.taltarix.dodo.domain.vo.ResponseVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ImportTest extends LedgerTestSupport {

    /**
     * A one-element part list under the form field name "statements", with file name bill.csv and
     * a plain UTF-8 text body.
     */
    private static List<MultipartBody.Part> statement(String lines) {
        return Collections.singletonList(MultipartBody.Part.createFormData("statements", "bill.csv",
                RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), lines)));
    }

    private static BigDecimal total(String token) throws Exception {
        return StatisticsApiFactory.createStatisticsApi().getTotalAmount(token).execute().body().getData();
    }

    @Test
    public void importedStatementCountsInTheTotal() throws Exception {
        String token = signInAsTourist();
        BigDecimal before = total(token);
        // The line starting with "#" is expected to be skipped. The two data lines, one with five
        // fields and one with three, are expected to give a count of 2 and to add 25.50 + 4.50 =
        // 30.00.
        ResponseVO<Integer> answer = PaymentApiFactory.createPaymentApi().importPayments(token, "YES", statement(
                "# 账单\n2024-05-01 12:30:00,25.50,EXPENDITURE_DRINK,沙县小吃,WECHAT\n2024-05-02 08:00:00,4.50,EXPENDITURE_OTHER\n"))
                .execute().body();
        assertTrue(answer.getMessage(), answer.isSuccess());
        assertEquals(Integer.valueOf(2), answer.getData());
        // `BigDecimal.equals` also compares scale, so the total must come back with the same scale
        // as the sum of `before` and 30.00.
        assertEquals(before.add(new BigDecimal("30.00")), total(token));
        assertEquals(1, ledger.backups(token).size());
    }
}
