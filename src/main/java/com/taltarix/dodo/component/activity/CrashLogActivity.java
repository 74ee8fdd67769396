package com.taltarix.dodo.component.activity;

import android.util.Log;
import android.widget.TextView;

import com.taltarix.dodo.R;

/**
 * 崩溃页：显示 CrashHandler 传来的异常
 */
public class CrashLogActivity extends BaseActivity {
    private TextView crashLogView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crash_log;
    }

    @Override
    protected void initViews() {
        crashLogView = findViewById(R.id.tv_crash_log);
    }

    @Override
    protected void initEvents() {
        Throwable throwable = (Throwable) getIntent().getSerializableExtra("exception");
        crashLogView.setText(Log.getStackTraceString(throwable));
    }
}
