package com.taltarix.dodo.component.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltarix.dodo.R;

/**
 * One Toast and one layout are shared by all callers and built with the first caller's context.
 */
public class ToastHelper {
    private static Toast toast;

    private static LinearLayout.LayoutParams toastLayoutParams;
    private static LinearLayout toastLayout;

    //记录上一次显示Toast的时间
    private static long lastShowTime  = 0;
    //记录当前要显示Toast的时间
    private static long currentShowTime = 0;
    //记录上次要显示Toast的内容
    private static String lastMessage;

    public static void show(Context context, String msg) {
        if (toastLayout == null) {
            //初始化，获取LayoutInflater，用于后续加载自定义布局
            LayoutInflater inflater = LayoutInflater.from(context);

            //用于获取屏幕宽度
            WindowManager windowManager = (WindowManager) context.getSystemService(
                    Context.WINDOW_SERVICE);

            // Screen width is read only on the first call, so later size changes do not reach
            // toastLayoutParams.
            int width = windowManager.getDefaultDisplay().getWidth();
            //设置LinearLayout.LayoutParams的宽度为屏幕宽度，高度为MATCH_PARENT
            toastLayoutParams = new LinearLayout.LayoutParams(width,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            toastLayout = (LinearLayout) inflater.inflate(R.layout.toast, null);
        }
        //获取LayoutInflater加载的自定义的布局文件中的id为message的TextView
        TextView message = toastLayout.findViewById(R.id.message);

        //重新设置LayoutParams，保证每次宽度为屏幕宽度
        message.setLayoutParams(toastLayoutParams);
        //设置要显示的文本
        message.setText(msg);
        //如果Toast对象为空，则初始化一个
        if (toast == null) {
            toast = new Toast(context);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastLayout);
            toast.show();
            lastMessage = msg;
            currentShowTime = System.currentTimeMillis();
        } else {
            currentShowTime = System.currentTimeMillis();
            //首先判断要显示的文本与上次是否一样
            if (msg.equals(lastMessage)) {
                // A repeat is shown again only once the short toast before it has gone (2 s).
                if (currentShowTime - lastShowTime > 2000) {
                    toast.show();
                }
            } else {
                // Stored so the next call can detect a repeat of this text.
                lastMessage = msg;
                //直接更新文本
                message.setText(msg);
                toast.show();
            }
        }
        lastShowTime = currentShowTime;
    }

}
