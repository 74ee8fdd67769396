/*
 * Lets the user build a trade template from the controls held in WindowInfoCache and send it to
 * the server. initViews finds the views, and initEvents fills the package, pay type and trade type
 * spinners. Picking a package makes onItemSelected load that package's controls into the amount,
 * business and amount-source spinners and show its activity name. onClick reads the ControlInfoDTO
 * tags of the selected rows and stops if a required value is missing. It then hands them to
 * saveTemplate, which maps them into a TradeTemplateReqVO, posts it, and on success reloads
 * TemplateCache and closes the screen.
 */
package com.taltarix.dodo.component.dialog;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.taltarix.dodo.Application;
import com.taltarix.dodo.R;
import com.taltarix.dodo.adapter.ControlSelectAdapter;
import com.taltarix.dodo.helper.TemplateCache;
import com.taltarix.dodo.helper.TradeTypeCache;
import com.taltarix.dodo.component.activity.BaseActivity;
import com.taltarix.dodo.component.view.ToastHelper;
import com.taltarix.dodo.api.TemplateApiFactory;
import com.taltarix.dodo.domain.dto.ControlInfoDTO;
import com.taltarix.dodo.domain.dto.WindowInfoDTO;
import com.taltarix.dodo.domain.enums.OptionEnum;
import com.taltarix.dodo.domain.enums.PayTypeEnum;
import com.taltarix.dodo.domain.vo.QueryTradeTypeRespVO;
import com.taltarix.dodo.domain.vo.TemplateControlVO;
import com.taltarix.dodo.domain.vo.TradeTemplateReqVO;
import com.taltarix.dodo.util.Logger;
import com.taltarix.dodo.network.callback.ResponseCallback;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaveTradeTemplateDialog extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * The selected row view of each spinner carries a ControlInfoDTO tag, and onClick reads the
     * choice from that tag rather than from the adapter position.
     */
    private Spinner packageSpinner;
    private Spinner payTypeSpinner;
    private Spinner amountSpinner;
    private Spinner businessSpinner;
    private Spinner tradeTypeSpinner;
    private Spinner amountSourceSpinner;

    private Button saveButton;
    private EditText templateNameEdit;
    private TextView activityNameView;

    /**
     * Copies the four bound edges and the resource id into the request form. Null input gives
     * null, so optional controls go out as null fields. A control with no bound gets no bound
     * values set.
     */
    private TemplateControlVO toTemplateControl(ControlInfoDTO controlInfo) {
        if (controlInfo == null) {
            return null;
        }
        TemplateControlVO control = new TemplateControlVO();
        if (controlInfo.getBound() != null) {
            control.setBoundBottom(controlInfo.getBound().bottom);
            control.setBoundLeft(controlInfo.getBound().left);
            control.setBoundRight(controlInfo.getBound().right);
            control.setBoundTop(controlInfo.getBound().top);
        }
        control.setResourceId(controlInfo.getResourceId());
        return control;
    }

    /**
     * Business, trade type and amount-source controls may be null; package, activity name, template
     * name, pay type and amount are checked in onClick before this runs.
     */
    private void saveTemplate(ControlInfoDTO packageCtrl
            , String activityName
            , String templateName
            , ControlInfoDTO payTypeCtrl
            , ControlInfoDTO amountCtrl
            , ControlInfoDTO bizCtrl
            , ControlInfoDTO tradeTypeCtrl
            , ControlInfoDTO amountFromCtrl) {
        TemplateControlVO amountControl = toTemplateControl(amountCtrl);
        // bizCtrl and amountFromCtrl may be null, and toTemplateControl passes them through as
        // null fields.
        TemplateControlVO businessControl = toTemplateControl(bizCtrl);
        TemplateControlVO amountSourceControl = toTemplateControl(amountFromCtrl);
        TradeTemplateReqVO template = new TradeTemplateReqVO();
        // The resource id of the package item is the package name itself, because buildWindowItems
        // uses the name as both id and label.
        template.setPackageName(packageCtrl.getResourceId());
        template.setActivityName(activityName);  //支付页面标识
        template.setTemplateName(templateName);
        template.setAmountControl(amountControl);
        template.setAmountSourceControl(amountSourceControl);
        template.setBusinessControl(businessControl);  //商家
        // Pay type items carry the PayTypeEnum name, trade type items the trade type code.
        template.setPayType(payTypeCtrl.getResourceId());
        template.setTradeType(tradeTypeCtrl == null ? null : tradeTypeCtrl.getResourceId());
        // New templates are always sent as enabled.
        template.setEnable(OptionEnum.YES.getCode());

        Logger.info(String.format("packageName:[%s], template:[%s]", packageCtrl.getResourceId(), JSON.toJSONString(template)));

        // The request runs asynchronously and only the success path is handled here. The cached
        // trade templates are reloaded before this screen closes.
        TemplateApiFactory.createTemplateApi()
                .createTradeTemplate(Application.token, template)
                .enqueue(new ResponseCallback(this) {
                    @Override
                    protected void onSuccess(Object result) {
                        ToastHelper.show(SaveTradeTemplateDialog.this, "已保存模板: " + templateName);
                        TemplateCache.loadTradeTemplates();
                        SaveTradeTemplateDialog.this.finish();
                    }
                });
    }

    /**
     * Lists.transform returns a lazy view, so each read of an item builds a new ControlInfoDTO
     * with the enum name as id and its description as label.
     */
    private List<ControlInfoDTO> toPayTypeControls(List<PayTypeEnum> supportPaytypes) {
        return Lists.transform(supportPaytypes, payTypeEnum ->
                new ControlInfoDTO(payTypeEnum.name(), payTypeEnum.getDesc()));
    }

    /**
     * Same kind of lazy view; the trade type code becomes the id, which saveTemplate sends as the
     * trade type, and the name becomes the label.
     */
    private List<ControlInfoDTO> toTradeTypeControls(List<QueryTradeTypeRespVO> tradeTypes) {
        return Lists.transform(tradeTypes, tradeType ->
                new ControlInfoDTO(tradeType.getTradeTypeCode(), tradeType.getTradeTypeName()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_save_trade_template;
    }

    /**
     * Uses the views found in initViews, so that must have run first. Pay types list every
     * PayTypeEnum constant and trade types come from TradeTypeCache. The amount, business and
     * amount-source spinners stay empty until a package is selected, and only packageSpinner gets
     * the item listener.
     */
    @Override
    protected void initEvents() {
        packageSpinner.setBackgroundColor(Color.WHITE);
        payTypeSpinner.setBackgroundColor(Color.WHITE);
        amountSpinner.setBackgroundColor(Color.WHITE);
        businessSpinner.setBackgroundColor(Color.WHITE);
        tradeTypeSpinner.setBackgroundColor(Color.WHITE);
        amountSourceSpinner.setBackgroundColor(Color.WHITE);

        List<PayTypeEnum> payTypes = Arrays.asList(PayTypeEnum.values());
        List<QueryTradeTypeRespVO> tradeTypes = TradeTypeCache.getAllTradeTypes();
        ControlSelectAdapter payTypeAdapter = new ControlSelectAdapter(this, toPayTypeControls(payTypes));
        ControlSelectAdapter tradeTypeAdapter = new ControlSelectAdapter(this, toTradeTypeControls(tradeTypes));
        // Package items come from the keys of a HashMap, so their order is not fixed. With no
        // entries the spinner is empty and onClick returns without saving.
        ControlSelectAdapter packageAdapter = new ControlSelectAdapter(this, WindowInfoCache.buildWindowItems());
        packageSpinner.setAdapter(packageAdapter);
        payTypeSpinner.setAdapter(payTypeAdapter);
        tradeTypeSpinner.setAdapter(tradeTypeAdapter);
        saveButton.setOnClickListener(this);
        packageSpinner.setOnItemSelectedListener(this);
    }

    @Override
    protected void initViews() {
        templateNameEdit = findViewById(R.id.et_template);
        packageSpinner = findViewById(R.id.sp_control_package);
        payTypeSpinner = findViewById(R.id.sp_control_paytype);
        amountSpinner = findViewById(R.id.sp_control_amount);
        businessSpinner = findViewById(R.id.sp_control_business);
        tradeTypeSpinner = findViewById(R.id.sp_control_type);
        amountSourceSpinner = findViewById(R.id.sp_control_amountfrom);
        saveButton = findViewById(R.id.btn_save_control_template);

        activityNameView = findViewById(R.id.tv_activity_name);
    }

    /**
     * Only the save button is registered with this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_control_template:
                Logger.info("保存模板：开始");
                ControlInfoDTO packageCtrl;
                String activityName;
                String templateName;
                ControlInfoDTO payTypeCtrl;
                ControlInfoDTO bizCtrl;
                ControlInfoDTO amountCtrl;
                ControlInfoDTO tradeType;
                ControlInfoDTO amountFrom;

                // A missing package quietly does nothing, unlike the later checks, which show a
                // toast.
                if (packageSpinner.getSelectedView() == null || packageSpinner.getSelectedView().getTag() == null) {
                    return;
                }
                packageCtrl = (ControlInfoDTO) packageSpinner.getSelectedView().getTag();
                Logger.info("保存模板：包名tag获得完成");
                // The activity name is filled by onItemSelected. A package unknown to
                // WindowInfoCache yields an empty name and stops here.
                if (activityNameView.getText() == null || StringUtils.isEmpty(activityNameView.getText().toString())) {
                    ToastHelper.show(this, "未获取到页面标识，请重试");
                    return;
                } else {
                    activityName = activityNameView.getText().toString();
                }
                if (templateNameEdit.getText() == null || StringUtils.isEmpty(templateNameEdit.getText().toString())) {
                    ToastHelper.show(this, "请输入模板名字");
                    return;
                } else {
                    templateName = templateNameEdit.getText().toString();
                }
                if (payTypeSpinner.getSelectedView() == null || payTypeSpinner.getSelectedView().getTag() == null) {
                    ToastHelper.show(this, "请选择支付类型");
                    return;
                }
                payTypeCtrl = (ControlInfoDTO) payTypeSpinner.getSelectedView().getTag();
                Logger.info("保存模板：支付方式tag获得完成");

                // Pay type and amount are required. Business, trade type and amount source below
                // are optional and pass null when nothing is selected.
                if (amountSpinner.getSelectedView() == null || amountSpinner.getSelectedView().getTag() == null) {
                    ToastHelper.show(this, "请选择金额所有位置");
                    return;
                }
                amountCtrl = (ControlInfoDTO) amountSpinner.getSelectedView().getTag();
                Logger.info("保存模板：金额tag获得完成");

                if (businessSpinner.getSelectedView() == null || businessSpinner.getSelectedView().getTag() == null) {
                    bizCtrl = null;
                } else {
                    bizCtrl = (ControlInfoDTO) businessSpinner.getSelectedView().getTag();
                }
                Logger.info("保存模板：商家tag获得完成");
                if (tradeTypeSpinner.getSelectedView() == null || tradeTypeSpinner.getSelectedView().getTag() == null) {
                    tradeType = null;
                } else {
                    tradeType = (ControlInfoDTO) tradeTypeSpinner.getSelectedView().getTag();
                }
                Logger.info("保存模板：消费类型tag获得完成");
                if (amountSourceSpinner.getSelectedView() == null || amountSourceSpinner.getSelectedView().getTag() == null) {
                    amountFrom = null;
                } else {
                    amountFrom = (ControlInfoDTO) amountSourceSpinner.getSelectedView().getTag();
                }
                Logger.info("保存模板：金额来自tag获得完成");
                saveTemplate(packageCtrl
                        , activityName
                        , templateName
                        , payTypeCtrl
                        , amountCtrl
                        , bizCtrl
                        , tradeType
                        , amountFrom);

        }
    }

    /**
     * Registered only on packageSpinner, so it reads that spinner's selection instead of parent
     * and position. Each selection replaces the adapters of the three control spinners, which
     * resets earlier picks there.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ControlInfoDTO packageCtrl;
        if (packageSpinner.getSelectedView() == null || packageSpinner.getSelectedView().getTag() == null) {
            return;
        }
        packageCtrl = (ControlInfoDTO) packageSpinner.getSelectedView().getTag();
        List<ControlInfoDTO> controlInfos = WindowInfoCache.getControlInfos(packageCtrl.getResourceId());
        String activityName = WindowInfoCache.getActivityName(packageCtrl.getResourceId());
        // The amount spinner gets its own adapter, while the business and amount-source spinners
        // share one. All three list the same controls of the chosen package.
        final ControlSelectAdapter amountSelectAdapter = new ControlSelectAdapter(this, controlInfos);
        final ControlSelectAdapter selectAdapter = new ControlSelectAdapter(this, controlInfos);

        amountSpinner.setAdapter(amountSelectAdapter);
        businessSpinner.setAdapter(selectAdapter);
        amountSourceSpinner.setAdapter(selectAdapter);
        activityNameView.setText(activityName);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Static map from package name to WindowInfoDTO, shared by every instance of this screen and
     * kept as long as the class is loaded. put adds or replaces the entry for a package.
     */
    public static class WindowInfoCache {
        private static Map<String, WindowInfoDTO> windowInfoMap = new HashMap<>();

        static String getActivityName(String packageName) {
            return lookupActivityName(packageName);
        }

        private static String lookupActivityName(String packageName) {
            // Unknown packages give an empty name rather than null, and onClick treats that as
            // missing.
            if (!windowInfoMap.containsKey(packageName)) {
                return "";
            }
            return windowInfoMap.get(packageName).getActivity();
        }

        private static List<ControlInfoDTO> buildWindowItems() {
            List<ControlInfoDTO> items = new ArrayList<>();
            for (String packageName : windowInfoMap.keySet()) {
                items.add(new ControlInfoDTO(packageName, packageName));
            }
            return items;
        }

        public static void put(String packageName, WindowInfoDTO windowInfo) {
            windowInfoMap.put(packageName, windowInfo);
        }

        public static List<ControlInfoDTO> getControlInfos(String packageName) {
            // Unknown packages give a new empty list, so the control spinners are cleared instead
            // of keeping the previous package's items.
            if (!windowInfoMap.containsKey(packageName)) {
                return new ArrayList<>();
            }
            return windowInfoMap.get(packageName).getControlInfoDTOS();
        }
    }
}
