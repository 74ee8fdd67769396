/*
 * Refreshes the owning AccountInfoActivity after a request succeeds: onSuccess ignores the
 * response and posts refreshAccountInfo to the UI thread, whichever thread delivers the result.
 */
package com.taltarix.dodo.component.activity;

import android.content.Context;

import com.taltarix.dodo.network.callback.ResponseCallback;

/**
 * 刷新账户信息的回调
 *
 * @inherits {@link ResponseCallback }
 */
class AccountInfoRefreshCallback extends ResponseCallback {
    final AccountInfoActivity activity;

    AccountInfoRefreshCallback(AccountInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object response) {
        activity.runOnUiThread(() -> activity.refreshAccountInfo());
    }
}
