/*
 * Shows a dimmed, centered overlay window with an amount field and shortcut icons, opened by
 * FloatBall on each tap. The constructor gets the window manager, inflates the views and then sets
 * the layout params. addToWindow and removeFromWindow do nothing if either of the first two could
 * not be obtained. onClick runs the chosen action and then removes the window, except on a bad
 * amount or a missing accessibility service.
 */
package com.taltarix.dodo.component.view.floatball;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.SystemClock;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.taltarix.dodo.Application;
import com.taltarix.dodo.R;
import com.taltarix.dodo.api.PaymentApiFactory;
import com.taltarix.dodo.network.callback.MessageCallback;
import com.taltarix.dodo.component.dialog.SaveNotifyTemplateDialog;
import com.taltarix.dodo.component.service.ListenPayService;
import com.taltarix.dodo.component.view.ToastHelper;
import com.taltarix.dodo.domain.enums.PayTypeEnum;
import com.taltarix.dodo.domain.vo.ManualPaymentReqVO;
import com.taltarix.dodo.helper.OverlayManager;
import com.taltarix.dodo.util.AccessibilityChecker;
import com.taltarix.dodo.util.DateUtils;
import com.taltarix.dodo.util.Logger;
import com.taltarix.dodo.util.TaskExecutor;

import java.math.BigDecimal;
import java.util.Date;
import org.apache.commons.lang3.StringUtils;

public class FloatMenu extends ContextWrapper implements View.OnClickListener {
    private View menuView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private ImageView templateButton, accessibilityButton, closeBallButton, notifyTemplateButton, closeMenuButton;
    private EditText amountInput;
    private Button saveButton;


    public FloatMenu(Context base) {
        super(base);
        initWindowManager();
        initViews();
        initLayoutParams();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) this.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater the view fields stay null, so the window is never added and no click
        // can reach onClick.
        if (inflater == null) {
            ToastHelper.show(this, "请重试");
            return;
        }
        menuView = inflater.inflate(R.layout.vw_float_menu, null);
        // The background is clickable too; a tap there falls into the default branch of onClick
        // and just closes the menu.
        menuView.setOnClickListener(this);
        templateButton = menuView.findViewById(R.id.iv_float_trade_template);
        accessibilityButton = menuView.findViewById(R.id.iv_accessibility);
        closeBallButton = menuView.findViewById(R.id.iv_close_floatball);
        amountInput = menuView.findViewById(R.id.et_amount);
        saveButton = menuView.findViewById(R.id.btn_save_payment);
        notifyTemplateButton = menuView.findViewById(R.id.iv_float_notify_template);
        closeMenuButton = menuView.findViewById(R.id.iv_close_floatmenu);

        templateButton.setOnClickListener(this);
        accessibilityButton.setOnClickListener(this);
        closeBallButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        notifyTemplateButton.setOnClickListener(this);
        closeMenuButton.setOnClickListener(this);
    }

    private void initLayoutParams() {
        // Uses TYPE_APPLICATION_OVERLAY from API 26 on, and TYPE_PHONE on older versions.
        int overlayType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.type = overlayType;
        layoutParams.format = PixelFormat.UNKNOWN;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.windowAnimations = R.style.popp_anim;
        layoutParams.dimAmount = 0.6f;
        // Only FLAG_DIM_BEHIND is added, so the window stays focusable and the amount field can
        // take keyboard input. A dimAmount of 0.6 darkens what is behind it.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    }

    private void initWindowManager() {
        this.windowManager = (WindowManager) this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (this.windowManager == null) {
            ToastHelper.show(this, "请重试");
        }
    }

    /**
     * Returns false when the amount is not a number, so the menu stays open for a correction.
     */
    private boolean savePayment() {
        Editable editable = amountInput.getText();
        // An empty field saves nothing but still returns true, so the menu closes without sending
        // a request.
        if (StringUtils.isEmpty(editable)) {
            return true;
        }
        BigDecimal amount;
        try {
            // Accepts plain and exponent forms, such as 12.50 or 1e3 (1000), as well as negative
            // values. Spaces or thousands separators throw and land in the catch.
            amount = new BigDecimal(editable.toString());
        } catch (NumberFormatException e) {
            ToastHelper.show(this, "请输入正确的金额");
            return false;
        }

        Date createTime = DateUtils.now();

        ManualPaymentReqVO reqVO = new ManualPaymentReqVO();
        reqVO.setAmount(amount);
        // Apart from the amount and the time, every field gets a fixed value, so the record
        // carries only what was typed and when.
        reqVO.setPayType(PayTypeEnum.OTHER);
        reqVO.setTradeType("EXPENDITURE_OTHER");
        reqVO.setBusinessName("未知");
        reqVO.setGoodsName("未知");
        reqVO.setContent("");
        reqVO.setAmountSource("未知");
        reqVO.setCreateTime(createTime);

        // enqueue returns at once and MessageCallback reports the outcome later, so true here
        // means the request was sent, not that it was stored.
        PaymentApiFactory.createPaymentApi()
                .createManualPayment(Application.token, reqVO).enqueue(new MessageCallback(this, "保存成功"));
        return true;
    }

    public void removeFromWindow() {
        if (windowManager != null && menuView != null) {
            // Must follow addToWindow on the same instance, because WindowManager throws for a
            // view that is not attached.
            windowManager.removeView(menuView);
        }
    }

    public void addToWindow() {
        if (windowManager != null && menuView != null) {
            windowManager.addView(menuView, layoutParams);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save_payment:
                if (!savePayment()) {
                    // A bad amount skips the removal below, leaving the menu open for another try.
                    return;
                }
                break;
            case R.id.iv_float_trade_template:
                // When ListenPayService.instance is null, the menu stays open so the hint can be
                // read.
                if (ListenPayService.instance == null) {
                    ToastHelper.show(this, "没有开启无障碍服务");
                    return;
                }
                // The scan runs off the UI thread after a 500 ms pause. removeFromWindow below
                // runs at once, so by scan time the menu has normally left the screen.
                TaskExecutor.execute(() -> {
                    // 延迟500ms后扫描当前窗口
                    SystemClock.sleep(500);
                    ListenPayService.instance.scanActiveWindow();
                    Logger.log("save pay template,show ui thread is stopped.");
                });
                break;
            case R.id.iv_float_notify_template:
                Intent intent = new Intent(this, SaveNotifyTemplateDialog.class);
                startActivity(intent);
                break;
            case R.id.iv_close_floatball:
                OverlayManager.hide(this);
                break;
            // Has no action of its own; falling through to removeFromWindow is what closes the
            // menu.
            case R.id.iv_close_floatmenu:
                break;
            case R.id.iv_accessibility:
                AccessibilityChecker.check(this);
                break;
            default:
                break;
        }
        removeFromWindow();
    }


}
