/*
 * Deprecated statistics menu with three rows, each opening a statistics screen: daily, business or
 * trade type. Rows are found in initContentViews and wired to onClick in initData, which needs
 * those fields already set.
 */
package com.taltarix.dodo.component.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.taltarix.dodo.R;

/**
 * 统计报表界面
 *
 * @deprecated
 */
@Deprecated
public class StatisticalReportActivity extends AbstractTitleActivity implements View.OnClickListener {
    /**
     * Row layouts act as buttons; each is clickable only after initData sets this activity as its
     * listener.
     */
    private RelativeLayout dayLayout;
    private RelativeLayout tradeTypeLayout;
    private RelativeLayout businessLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical_report;
    }

    @Override
    protected void initContentViews() {
        dayLayout = findViewById(R.id.rl_statistical_day);
        tradeTypeLayout = findViewById(R.id.rl_statistical_trade_type);
        businessLayout = findViewById(R.id.rl_statistical_business);
    }

    @Override
    protected void initData() {
        dayLayout.setOnClickListener(this);
        businessLayout.setOnClickListener(this);
        tradeTypeLayout.setOnClickListener(this);

        setTitleText("统计报表");
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_statistical_day:
                intent = new Intent(this, StatisticalDayActivity.class);
                break;
            case R.id.rl_statistical_business:
                intent = new Intent(this, StatisticalBusinessActivity.class);
                break;
            case R.id.rl_statistical_trade_type:
                intent = new Intent(this, StatisticalTradeTypeActivity.class);
                break;
            default:
        }
        // Only the three registered rows reach onClick; an unmatched id falls to default, leaves
        // intent null, and nothing starts.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
