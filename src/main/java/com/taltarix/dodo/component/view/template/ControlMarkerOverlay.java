package com.taltarix.dodo.component.view.template;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.taltarix.dodo.Application;
import com.taltarix.dodo.R;
import com.taltarix.dodo.helper.TemplateCache;
import com.taltarix.dodo.component.view.ToastHelper;
import com.taltarix.dodo.api.TemplateApiFactory;
import com.taltarix.dodo.domain.dto.ControlInfoDTO;
import com.taltarix.dodo.domain.enums.ControlUILabelEnum;
import com.taltarix.dodo.domain.enums.OptionEnum;
import com.taltarix.dodo.domain.enums.PayTypeEnum;
import com.taltarix.dodo.domain.vo.TemplateControlVO;
import com.taltarix.dodo.domain.vo.TradeTemplateReqVO;
import com.taltarix.dodo.util.Logger;
import com.taltarix.dodo.network.callback.ResponseCallback;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import popup.PopupParams;
import popup.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Full-screen overlay that draws one marker per control; tapping a marker opens the label picker,
 * and tapping anywhere else submits the template.
 */
public class ControlMarkerOverlay extends ContextWrapper implements View.OnTouchListener {
    private Context context;
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    RelativeLayout overlayLayout;
    private List<View> markedViews = new ArrayList<>();
    // <view, label>
    private Map<View, ControlUILabelEnum> viewLabels = new HashMap<>();
    private String packageName;
    private String activityName;

    public ControlMarkerOverlay(Context base, String packageName, String activityName, Set<ControlInfoDTO> controls) {
        super(base);
        this.context = base;
        this.packageName = packageName;
        this.activityName = activityName;
        initWindowManager();
        initWindowParams();
        initLayout();
        createMarkers(controls);
    }

    private void initWindowManager() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // With no window manager, show and hide do nothing.
        if (windowManager == null) {
            ToastHelper.show(context, "请重试");
        }
    }

    private void initWindowParams() {
        int windowType;
        // TYPE_ACCESSIBILITY_OVERLAY replaces TYPE_SYSTEM_ALERT from O on; the platform accepts it
        // only when added through an accessibility service's context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowType = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        } else {
            windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams = new WindowManager.LayoutParams();
        // 设置对话框大小
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置类型
        layoutParams.type = windowType;
        // 设置背景透明
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // The full-screen window at 0,0 with no layout limits lets raw touch coordinates line up
        // with the screen-space control bounds.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        // 设置重心
        layoutParams.gravity = Gravity.START;
        // 设置显示位置
        layoutParams.x = 0;
        layoutParams.y = 0;
    }

    private void initLayout() {
        overlayLayout = new RelativeLayout(this);
        overlayLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent));
        overlayLayout.setClickable(true);
        overlayLayout.setFocusableInTouchMode(true);
        overlayLayout.setOnTouchListener(this);
    }

    private void createMarkers(Set<ControlInfoDTO> controls) {
        for (ControlInfoDTO control : controls) {
            View markedView = createMarker(control);
            markedViews.add(markedView);
        }
    }

    private View createMarker(ControlInfoDTO control) {
        // The bound is in screen coordinates; onTouch tests raw touch points against it.
        Rect clipBounds = control.getBound();
        View markedView = new View(context);
        // The tag carries the control; onTouch and collectLabelledControls read it back from here.
        markedView.setTag(control);
        // Only the control's rectangle is drawn.
        markedView.setClipBounds(clipBounds);
        markedView.setBackgroundColor(ContextCompat.getColor(context, R.color.booking));
        overlayLayout.addView(markedView);
        return markedView;
    }


    public void show() {
        if (windowManager != null && overlayLayout != null) {
            windowManager.addView(overlayLayout, layoutParams);
        }
    }

    public void hide() {
        if (windowManager != null && overlayLayout != null) {
            windowManager.removeViewImmediate(overlayLayout);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for every event, ACTION_DOWN included, keeps the later ACTION_UP coming
        // here; only the up acts.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        boolean labelPickingDisplayed = false;
        // The first marker in list order that contains the point wins, so overlapping controls
        // resolve to the earlier one.
        for (View markedView : markedViews) {
            if (!(markedView.getTag() instanceof ControlInfoDTO)) {
                continue;
            }
            ControlInfoDTO control = (ControlInfoDTO) markedView.getTag();
            if (control.getBound().contains(x, y)) {
                labelPickingDisplayed = true;
                // 显示选择控件标签的popup
                Rect clipBounds = markedView.getClipBounds();
                Logger.log("width: " + markedView.getWidth() + ", height: " + markedView.getHeight());
                // The last two values are the size derived from the clip bounds, e.g.
                // (100,200,400,260) gives width 300 and height 60.
                PopupParams params = new PopupParams(
                        new PopupParams.Anchor(markedView, clipBounds.left, clipBounds.top,
                                clipBounds.right - clipBounds.left, clipBounds.bottom - clipBounds.top),
                        ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this));
                showLabelPicker(markedView, params);
                break;
            }
        }
        // A tap outside every marker ends the session, saving or not.
        if (!labelPickingDisplayed) {
            submitTemplate();
        }
        return true;
    }

    private void showLabelPicker(final View targetView, PopupParams params) {
        // Labels already given to any marker are passed in, and the popup shows them as selected.
        List<ControlUILabelEnum> items = Lists.transform(new ArrayList<>(viewLabels.entrySet()), Map.Entry::getValue);
        LabelSelectPopup labelSelectPopup = new LabelSelectPopup(context, items);
        labelSelectPopup.setOnLabelSelectListener(label -> {
            // A null label turns the marker back to unmarked and drops its label.
            if (label == null) {
                targetView.setBackgroundColor(ContextCompat.getColor(context, R.color.booking));
                viewLabels.remove(targetView);
            } else {
                // 设置下背景颜色
                targetView.setBackgroundColor(ContextCompat.getColor(context, R.color.staying));
                viewLabels.put(targetView, label);
            }
            Toast.makeText(context, label + ", " + viewLabels.size(), Toast.LENGTH_SHORT).show();
        });
        labelSelectPopup.show(params);
    }

    private Map<ControlUILabelEnum, ControlInfoDTO> collectLabelledControls() {
        Map<ControlUILabelEnum, ControlInfoDTO> dtoMap = new HashMap<>();
        // With one label on several markers, only one control per label survives, whichever the
        // HashMap iterates last.
        for (Map.Entry<View, ControlUILabelEnum> entry : viewLabels.entrySet()) {
            dtoMap.put(entry.getValue(), (ControlInfoDTO) entry.getKey().getTag());
        }
        return dtoMap;
    }

    private void submitTemplate() {
        Map<ControlUILabelEnum, ControlInfoDTO> labelledControls = collectLabelledControls();
        PayTypeEnum payTypeEnum = PayTypeEnum.getByPackage(packageName);

        String templateName = payTypeEnum.getDesc();
        ControlInfoDTO amountDto = labelledControls.get(ControlUILabelEnum.AMOUNT);
        ControlInfoDTO businessDto = labelledControls.get(ControlUILabelEnum.BUSINESS);
        ControlInfoDTO amountSourceDto = labelledControls.get(ControlUILabelEnum.AMOUNT_FROM);
        ControlInfoDTO goodsDto = labelledControls.get(ControlUILabelEnum.GOODS);
        ControlInfoDTO contentDto = labelledControls.get(ControlUILabelEnum.CONTENT);
        ControlInfoDTO paymentTimeDto = labelledControls.get(ControlUILabelEnum.PAYMENT_TIME);

        // Amount is the only required label; without it nothing is sent.
        if (amountDto == null) {
            ToastHelper.show(context, "未标记[金额]标签，模板记录失败");

        } else {
            saveTemplate(packageName, activityName, templateName, payTypeEnum, amountDto, businessDto, amountSourceDto, goodsDto, contentDto, paymentTimeDto);
        }
        // Runs on both paths, so a failed submit still closes the overlay and discards the labels.
        hide();
    }

    private void saveTemplate(String packageName, String activityName, String templateName, PayTypeEnum payTypeEnum,
                              ControlInfoDTO amountDto, ControlInfoDTO businessDto, ControlInfoDTO amountSourceDto, ControlInfoDTO goodsDto, ControlInfoDTO contentDto, ControlInfoDTO paymentTimeDto) {
        TemplateControlVO amountControlVO = toTemplateControl(amountDto);
        TemplateControlVO businessControlVO = toTemplateControl(businessDto);
        TemplateControlVO amountSourceControlVO = toTemplateControl(amountSourceDto);
        TemplateControlVO goodsControlVO = toTemplateControl(goodsDto);
        TemplateControlVO contentControlVO = toTemplateControl(contentDto);
        TemplateControlVO paymentTimeControlVO = toTemplateControl(paymentTimeDto);

        TradeTemplateReqVO tradeTemplate = new TradeTemplateReqVO();
        tradeTemplate.setPackageName(packageName);
        tradeTemplate.setActivityName(activityName);
        tradeTemplate.setTemplateName(templateName);
        tradeTemplate.setAmountControl(amountControlVO);
        tradeTemplate.setAmountSourceControl(amountSourceControlVO);
        tradeTemplate.setBusinessControl(businessControlVO);
        tradeTemplate.setGoodsControl(goodsControlVO);
        tradeTemplate.setContentControl(contentControlVO);
        tradeTemplate.setPaymentTimeControl(paymentTimeControlVO);
        // Saved templates are enabled at once.
        tradeTemplate.setEnable(OptionEnum.YES.getCode());

        Logger.log(String.format("packageName:[%s], template:[%s]", packageName, JSON.toJSONString(tradeTemplate)));


        TemplateApiFactory.createTemplateApi().createTradeTemplate(Application.token, tradeTemplate).enqueue(new ResponseCallback(context) {
            @Override
            protected void onSuccess(Object data) {
                ToastHelper.show(ControlMarkerOverlay.this, "已保存模板: " + templateName);
                // Reloads cached templates so the new one is used without a restart.
                TemplateCache.loadTradeTemplates();
            }
        });
    }


    /**
     * Null in gives null out; unlabelled fields go to the request as null. The edges are copied
     * only when a bound exists, while the resource id is always copied.
     */
    private TemplateControlVO toTemplateControl(ControlInfoDTO control) {
        if (control == null) {
            return null;
        }
        TemplateControlVO templateControl = new TemplateControlVO();
        if (control.getBound() != null) {
            templateControl.setBoundBottom(control.getBound().bottom);
            templateControl.setBoundLeft(control.getBound().left);
            templateControl.setBoundRight(control.getBound().right);
            templateControl.setBoundTop(control.getBound().top);
        }
        templateControl.setResourceId(control.getResourceId());
        return templateControl;
    }
}
