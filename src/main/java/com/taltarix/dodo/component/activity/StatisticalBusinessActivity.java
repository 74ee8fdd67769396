/*
 * Business-statistics screen that inflates its layout and sets the title; it loads no data and
 * binds no views.
 */
package com.taltarix.dodo.component.activity;

import com.taltarix.dodo.R;

/**
 * 商家统计界面
 */
public class StatisticalBusinessActivity extends AbstractTitleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical_business;
    }

    @Override
    protected void initContentViews() {

    }

    @Override
    protected void initData() {
        setTitleText("商家统计");
    }
}
