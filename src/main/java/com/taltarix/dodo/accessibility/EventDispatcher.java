package com.taltarix.dodo.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.taltarix.dodo.Application;
import com.taltarix.dodo.api.PaymentApiFactory;
import com.taltarix.dodo.domain.enums.OptionEnum;
import com.taltarix.dodo.domain.vo.AutoPaymentReqVO;
import com.taltarix.dodo.domain.vo.QueryTradeTemplateRespVO;
import com.taltarix.dodo.domain.vo.TemplateControlVO;
import com.taltarix.dodo.helper.NotificationHelper;
import com.taltarix.dodo.helper.TemplateCache;
import com.taltarix.dodo.network.callback.ResponseCallback;
import com.taltarix.dodo.util.AccessibilityChecker;
import com.taltarix.dodo.util.DateUtils;
import com.taltarix.dodo.util.Logger;

import org.apache.commons.lang3.StringUtils;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 把无障碍事件转给自动记账：支付页面出现时，按该页面启用的交易模板读出控件，记一笔自动交易。
 * Only trade templates are matched; notify templates cannot be saved yet.
 */
public class EventDispatcher {
    /**
     * The window last shown, and whether a payment was already recorded for it, so one window
     * gives one payment however often its content changes.
     */
    private static String windowPackage = "";
    private static String windowActivity = "";
    private static boolean recorded;

    public static void dispatch(AccessibilityService service, AccessibilityEvent event) {
        String packageName = event.getPackageName() == null ? "" : event.getPackageName().toString();
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            String activityName = AccessibilityChecker.getActivityName(service, event);
            if (StringUtils.isNotEmpty(activityName)) {
                windowPackage = packageName;
                windowActivity = activityName;
                recorded = false;
            }
        }
        // Content changes of the same window may still bring the amount in.
        if (recorded || !packageName.equals(windowPackage)
                || !TemplateCache.hasTemplate(windowPackage, windowActivity)) {
            return;
        }
        AccessibilityNodeInfo root = service.getRootInActiveWindow();
        if (root == null) {
            return;
        }
        for (QueryTradeTemplateRespVO template : TemplateCache.getTemplates(windowPackage, windowActivity)) {
            if (!OptionEnum.YES.getCode().equals(template.getEnable())) {
                continue;
            }
            BigDecimal amount = parseAmount(readText(root, template.getAmountControl()));
            if (amount == null) {
                continue;
            }
            recorded = true;
            createPayment(service, template, root, amount);
            return;
        }
    }

    private static void createPayment(AccessibilityService service, QueryTradeTemplateRespVO template,
                                      AccessibilityNodeInfo root, BigDecimal amount) {
        AutoPaymentReqVO req = new AutoPaymentReqVO();
        req.setTemplateId(template.getTemplateTradeId());
        req.setAmount(amount);
        req.setAmountSource(readText(root, template.getAmountSourceControl()));
        req.setBusinessName(readText(root, template.getBusinessControl()));
        req.setGoods(readText(root, template.getGoodsControl()));
        req.setContent(readText(root, template.getContentControl()));
        Date paymentTime = DateUtils.parse(readText(root, template.getPaymentTimeControl()), "yyyy-MM-dd HH:mm:ss");
        req.setPaymentTime(paymentTime != null ? paymentTime : DateUtils.now());
        Logger.info("自动记账：" + template.getTemplateName() + ", " + amount);
        PaymentApiFactory.createPaymentApi().createAutoPayment(Application.token, req)
                .enqueue(new ResponseCallback(service) {
                    @Override
                    protected void onSuccess(Object data) {
                        NotificationHelper.showNotification(service,
                                "已自动记账：" + template.getTemplateName() + " " + amount + "元");
                    }
                });
    }

    /**
     * Digits and the dot are kept, so "￥-12.50" reads as 12.50; text without them gives null.
     */
    private static BigDecimal parseAmount(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new BigDecimal(text.replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 按资源ID在窗口中找控件的文字；没有这个控件时返回 null
     */
    private static String readText(AccessibilityNodeInfo node, TemplateControlVO control) {
        if (node == null || control == null || StringUtils.isEmpty(control.getResourceId())) {
            return null;
        }
        if (control.getResourceId().equals(node.getViewIdResourceName()) && node.getText() != null) {
            return node.getText().toString();
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            String text = readText(node.getChild(i), control);
            if (text != null) {
                return text;
            }
        }
        return null;
    }
}
