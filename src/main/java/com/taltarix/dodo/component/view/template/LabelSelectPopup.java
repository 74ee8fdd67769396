package com.taltarix.dodo.component.view.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taltarix.dodo.R;
import com.taltarix.dodo.domain.enums.ControlUILabelEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.commons.lang3.StringUtils;

import popup.BasePopup;

/**
 * Popup listing the labels; labels already in use show as selected, and commit reports the chosen
 * label or null.
 */
public class LabelSelectPopup extends BasePopup implements View.OnClickListener {
    private Map<ControlUILabelEnum, View> labelViews = new HashMap<>();
    // <view, selected>
    private Map<View, Boolean> selectionStates = new HashMap<>();
    private View selectedView;
    private OnLabelSelectListener listener;

    /**
     * Field initialisers run after super(context) returns, so these lookups happen once the
     * superclass constructor has finished.
     */
    private TextView amountFromLabelView = contentView.findViewById(R.id.tv_amountfrom_label);
    private TextView amountLabelView = contentView.findViewById(R.id.tv_amount_label);
    private TextView businessLabelView = contentView.findViewById(R.id.tv_business_label);
    private TextView goodsLabelView = contentView.findViewById(R.id.tv_goods_label);
    private TextView contentLabelView = contentView.findViewById(R.id.tv_content_label);
    private TextView paymentTimeLabelView = contentView.findViewById(R.id.tv_payment_time_label);

    private TextView commitButton = contentView.findViewById(R.id.btn_commit);

    public LabelSelectPopup(Context context, List<ControlUILabelEnum> enableControlTypes) {
        super(context);
        amountFromLabelView.setOnClickListener(this);
        amountLabelView.setOnClickListener(this);
        businessLabelView.setOnClickListener(this);
        goodsLabelView.setOnClickListener(this);
        contentLabelView.setOnClickListener(this);
        paymentTimeLabelView.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        bindLabels(enableControlTypes);
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(context).inflate(R.layout.pp_ui_label, null);
    }

    /**
     * Clears only the previous pick, so labels selected by bindLabels stay highlighted.
     */
    private void select(View newlySelectedView) {
        if (selectedView != null) {
            selectionStates.put(selectedView, false);
        }
        selectedView = newlySelectedView;
        selectionStates.put(selectedView, true);
    }

    public void setOnLabelSelectListener(OnLabelSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_amountfrom_label:
            case R.id.tv_amount_label:
            case R.id.tv_business_label:
            case R.id.tv_goods_label:
            case R.id.tv_content_label:
            case R.id.tv_payment_time_label:
                //点击某个选项
                if (v.isSelected()) {
                    return;
                }
                select(v);
                updateSelectionState();
                break;

            case R.id.btn_commit:
                popupWindow.dismiss();
                if (listener != null) {
                    // The check against "确定" sees the text left by earlier clicks or the layout,
                    // because the reset happens after the switch; a null result makes the overlay
                    // clear the marker's label.
                    listener.onLabelSelected(StringUtils.equals(commitButton.getText(), "确定") ? getSelectedLabel() : null);
                }
                break;
        }
        commitButton.setText("确定");
    }


    private void bindLabels(List<ControlUILabelEnum> enableControlTypes) {
        labelViews.put(ControlUILabelEnum.AMOUNT_FROM, amountFromLabelView);
        labelViews.put(ControlUILabelEnum.AMOUNT, amountLabelView);
        labelViews.put(ControlUILabelEnum.BUSINESS, businessLabelView);
        labelViews.put(ControlUILabelEnum.GOODS, goodsLabelView);
        labelViews.put(ControlUILabelEnum.CONTENT, contentLabelView);
        labelViews.put(ControlUILabelEnum.PAYMENT_TIME, paymentTimeLabelView);

        for (Map.Entry<ControlUILabelEnum, View> entry : labelViews.entrySet()) {
            // Marks the labels already used by markers.
            if (enableControlTypes.contains(entry.getKey())) {
                selectionStates.put(entry.getValue(), true);
            } else {
                selectionStates.put(entry.getValue(), false);
            }
        }
        updateSelectionState();
    }

    /**
     * Reverse lookup from view to label; null when nothing was picked.
     */
    private ControlUILabelEnum getSelectedLabel() {
        if (selectedView == null) {
            return null;
        }
        for (Map.Entry<ControlUILabelEnum, View> entry : labelViews.entrySet()) {
            if (selectedView.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    private void updateSelectionState() {
        for (Map.Entry<View, Boolean> entry : selectionStates.entrySet()) {
            entry.getKey().setSelected(entry.getValue());
        }
    }

    public interface OnLabelSelectListener {
        void onLabelSelected(ControlUILabelEnum labelEnum);
    }
}
