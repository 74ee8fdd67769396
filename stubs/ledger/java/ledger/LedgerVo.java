// Stand-in for the ledger server (http://api.ledger.example/ledger/) that can't be had: the JSON
// shapes it reads and writes. Field names are the JSON names the app's VOs use; dates travel as
// "yyyy-MM-dd HH:mm:ss".
package ledger;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

final class LedgerVo {
    private LedgerVo() {
    }

    /** Every answer: code 0 = success, any other number = refused (401 = not signed in). */
    static class Response {
        int code;
        String message;
        Object data;

        Response(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    static class SigninReq {
        String uniqueNo;
        String password;
    }

    static class BindReq {
        String account;
        String verifyCode;
    }

    static class CustomerDetail {
        String account;
        String accountType;
        String name;
    }

    static class TradeType {
        String tradeTypeCode;
        String tradeTypeName;
        String tradeTypeIcon;
        String toward;
    }

    static class ManualPaymentReq {
        String tradeType;
        BigDecimal amount;
        Date createTime;
        String content;
        String payType;
        String businessName;
        String goodsName;
        String amountSource;
    }

    static class AutoPaymentReq {
        Long templateId;
        BigDecimal amount;
        String content;
        String amountSource;
        String businessName;
        String goods;
        Date paymentTime;
    }

    static class History {
        Long historyId;
        String tradeTypeCode;
        String tradeTypeName;
        String tradeTypeIcon;
        String towardCode;
        String towardName;
        BigDecimal amount;
        Date createTime;
        String content;
        String saveMethod;
        String payTypeCode;
        String payTypeName;
        String businessName;
        String goodsName;
        String amountSource;
    }

    static class TradeTypeStats {
        Date start;
        Date end;
        List<TradeTypeStat> data;
    }

    static class TradeTypeStat {
        String tradeTypeCode;
        BigDecimal amount;
        Integer count;
    }

    static class DayStats {
        Date start;
        Date end;
        List<DayStat> expenditure;
        List<DayStat> income;
        List<DayStat> unknown;
    }

    static class DayStat {
        Date date;
        String dateLabel;
        BigDecimal amount;
    }

    static class Control {
        String resourceId;
        Integer boundLeft;
        Integer boundTop;
        Integer boundBottom;
        Integer boundRight;
    }

    static class TradeTemplateReq {
        String packageName;
        String templateName;
        String enable;
        String activityName;
        String payType;
        String tradeType;
        Control amountControl;
        Control amountSourceControl;
        Control businessControl;
        Control contentControl;
        Control goodsControl;
        Control paymentTimeControl;
    }

    static class TradeTemplate {
        Long templateTradeId;
        String packageName;
        String templateName;
        String enable;
        String payType;
        String payTypeName;
        String tradeType;
        Control amountControl;
        Control amountSourceControl;
        Control businessControl;
        Control contentControl;
        Control goodsControl;
        Control paymentTimeControl;
        String activityName;
    }

    static class NotifyTemplateReq {
        String packageName;
        String templateName;
        String content;
        String enable;
    }

    static class NotifyTemplate {
        Long templateNotifyId;
        String packageName;
        String templateName;
        String content;
        String enable;
    }
}
