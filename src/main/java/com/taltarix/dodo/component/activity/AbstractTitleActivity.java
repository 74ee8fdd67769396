package com.taltarix.dodo.component.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taltarix.dodo.R;

/**
 * 带标题栏的界面：子类的布局放在标题栏下面
 */
public abstract class AbstractTitleActivity extends BaseActivity {
    private View titleBar;
    private TextView titleView;

    protected abstract void initContentViews();

    protected abstract void initData();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_abstract_title);
        FrameLayout content = findViewById(R.id.fl_content);
        getLayoutInflater().inflate(layoutResID, content, true);
    }

    @Override
    protected void initViews() {
        titleBar = findViewById(R.id.rl_title);
        titleView = findViewById(R.id.tv_title);
        setDefaultTitleVisibility();
        initContentViews();
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        initData();
    }

    protected void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * 默认显示标题栏
     */
    protected void setDefaultTitleVisibility() {
        titleBar.setVisibility(View.VISIBLE);
    }
}
