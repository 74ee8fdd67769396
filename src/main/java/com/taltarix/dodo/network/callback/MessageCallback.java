package com.taltarix.dodo.network.callback;

import android.content.Context;

import com.taltarix.dodo.component.view.ToastHelper;

/**
 * 成功时显示给定的消息
 */
public class MessageCallback extends ResponseCallback {
    private final String message;

    public MessageCallback(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onSuccess(Object data) {
        ToastHelper.show(context, message);
    }
}
