package com.taltarix.dodo.network.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taltarix.dodo.component.view.ToastHelper;
import com.taltarix.dodo.domain.vo.ResponseVO;
import com.taltarix.dodo.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit 回调：成功的响应交给 onSuccess，被拒绝的响应或网络失败显示原因。
 * Both run on the main thread, so subclasses may touch views.
 */
public abstract class ResponseCallback<T> implements Callback<ResponseVO<T>> {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected final Context context;

    public ResponseCallback(Context context) {
        this.context = context;
    }

    protected abstract void onSuccess(T data);

    /**
     * 请求失败时显示原因，子类可以追加处理
     */
    protected void onFailure(String message) {
        ToastHelper.show(context, message);
    }

    @Override
    public void onResponse(Call<ResponseVO<T>> call, Response<ResponseVO<T>> response) {
        ResponseVO<T> body = response.body();
        mainHandler.post(() -> {
            if (body != null && body.isSuccess()) {
                onSuccess(body.getData());
            } else {
                onFailure(body != null ? body.getMessage() : "请求失败：" + response.code());
            }
        });
    }

    @Override
    public void onFailure(Call<ResponseVO<T>> call, Throwable t) {
        Logger.log("请求失败：" + call.request().url(), t);
        mainHandler.post(() -> onFailure("网络异常，请稍后重试"));
    }
}
