/*
 * Activity shown as a dialog with one save button. initViews finds the button and initEvents
 * registers this activity as its click listener.
 */
package com.taltarix.dodo.component.dialog;

import android.view.View;
import android.widget.Button;

import com.taltarix.dodo.R;
import com.taltarix.dodo.component.activity.BaseActivity;
import com.taltarix.dodo.component.view.ToastHelper;

/**
 * 记录消息的模板
 *
 * @inherits {@link BaseActivity}
 * @implements {@link View.OnClickListener}
 */
public class SaveNotifyTemplateDialog extends BaseActivity implements View.OnClickListener {
    private Button saveButton;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_save_notify_template;
    }

    @Override
    protected void initEvents() {
        saveButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        saveButton = findViewById(R.id.btn_save_control_template);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save_control_template) {
            // Pressing the button only shows a toast, and nothing is saved or sent.
            ToastHelper.show(this, "暂不支持，敬请期待");
        }
    }
}
