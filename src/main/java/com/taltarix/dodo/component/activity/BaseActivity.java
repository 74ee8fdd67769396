package com.taltarix.dodo.component.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * 界面基类：创建时依次设置布局、initViews、initEvents
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * 0 means the screen has no layout.
     */
    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initEvents();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initViews();
        initEvents();
    }
}
