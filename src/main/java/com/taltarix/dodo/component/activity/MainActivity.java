package com.taltarix.dodo.component.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.taltarix.dodo.Application;
import com.taltarix.dodo.R;
import com.taltarix.dodo.adapter.BaseTabMenuAdapter;
import com.taltarix.dodo.adapter.TowardTabMenuAdapter;
import com.taltarix.dodo.api.AccountApiFactory;
import com.taltarix.dodo.api.StatisticsApiFactory;
import com.taltarix.dodo.component.dialog.SaveTradeTemplateDialog;
import com.taltarix.dodo.component.dialog.SpeechDialog;
import com.taltarix.dodo.component.fragment.template.NotifyTemplateFragment;
import com.taltarix.dodo.component.fragment.template.TradeTemplateFragment;
import com.taltarix.dodo.helper.OverlayManager;
import com.taltarix.dodo.network.callback.ResponseCallback;
import com.taltarix.dodo.util.AccessibilityChecker;
import com.taltarix.dodo.util.AmountValidator;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 主界面：总金额、收支类型、模板，以及各功能入口
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private TextView totalAmountView;
    private ViewPager tradeTypePager;
    private ViewPager templatePager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        totalAmountView = findViewById(R.id.tv_total_amount);
        tradeTypePager = findViewById(R.id.vp_trade_type);
        templatePager = findViewById(R.id.vp_template);
    }

    @Override
    protected void initEvents() {
        // The caches feed the lists below and the automatic bookkeeping.
        AccountApiFactory.loadCaches();
        tradeTypePager.setAdapter(new TowardTabMenuAdapter(getSupportFragmentManager()));
        Map<String, Fragment> templates = new LinkedHashMap<>();
        templates.put("交易模板", new TradeTemplateFragment());
        templates.put("通知模板", new NotifyTemplateFragment());
        templatePager.setAdapter(new BaseTabMenuAdapter(getSupportFragmentManager(), templates));

        findViewById(R.id.btn_statistics).setOnClickListener(this);
        findViewById(R.id.btn_speech).setOnClickListener(this);
        findViewById(R.id.btn_account_info).setOnClickListener(this);
        findViewById(R.id.btn_float_ball).setOnClickListener(this);
        findViewById(R.id.btn_accessibility).setOnClickListener(this);
        findViewById(R.id.btn_save_template).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsApiFactory.createStatisticsApi().getTotalAmount(Application.token)
                .enqueue(new ResponseCallback<BigDecimal>(this) {
                    @Override
                    protected void onSuccess(BigDecimal total) {
                        totalAmountView.setText(AmountValidator.formatAmount(total));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_statistics:
                startActivity(new Intent(this, StatisticalReportActivity.class));
                break;
            case R.id.btn_speech:
                startActivity(new Intent(this, SpeechDialog.class));
                break;
            case R.id.btn_account_info:
                startActivity(new Intent(this, AccountInfoActivity.class));
                break;
            case R.id.btn_float_ball:
                OverlayManager.show(this);
                break;
            case R.id.btn_accessibility:
                AccessibilityChecker.check(this);
                break;
            case R.id.btn_save_template:
                startActivity(new Intent(this, SaveTradeTemplateDialog.class));
                break;
            default:
                break;
        }
    }
}
