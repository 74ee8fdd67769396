/*
 * Static shortcuts that build a SweetAlertDialog of the given type, set its title, text and
 * buttons, and show it at once. The create methods return the dialog so the caller can dismiss or
 * update it; the show methods keep no reference.
 */
package com.taltarix.dodo.component.dialog;

import android.content.Context;
import android.graphics.Color;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 弹窗
 */
public class SweetAlertHelper {

    /**
     * Shared listener that just dismisses whichever dialog it is attached to.
     */
    private static SweetAlertDialog.OnSweetClickListener defaultClickListener = new SweetAlertDialog.OnSweetClickListener() {
        @Override
        public void onClick(SweetAlertDialog sDialog) {
            sDialog.dismiss();
        }
    };

    /**
     * 弹出loading小窗口
     */
    public static SweetAlertDialog createLoadingDialog(Context context) {
        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading");
        // Not cancelable, so back or an outside tap cannot close it; the caller must dismiss the
        // returned dialog.
        pDialog.setCancelable(false);
        pDialog.show();
        return pDialog;
    }

    /**
     * 弹出信息提示窗口
     */
    public static SweetAlertDialog createMessageDialog(Context context, String title, String message, int dialogType) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, dialogType)
                .setTitleText(title)
                .setContentText(message);
        dialog.show();
        return dialog;
    }

    /**
     * dialogType takes one of the type constants of SweetAlertDialog, such as the PROGRESS_TYPE
     * used above.
     */
    public static void showTwoButtonDialog(Context context
            , String title
            , String message
            , SweetAlertDialog.OnSweetClickListener confirmClickListener
            , SweetAlertDialog.OnSweetClickListener cancelClickListener
            , String confirmBtnText
            , String cancelBtnText
            , int dialogType) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, dialogType)
                .setTitleText(title)
                .setContentText(message)
                .setConfirmText(confirmBtnText)
                .setCancelText(cancelBtnText)
                .setConfirmClickListener(confirmClickListener)
                .setCancelClickListener(cancelClickListener);
        dialog.show();
    }

    public static void showOneButtonDialog(Context context, String title, String message
            , SweetAlertDialog.OnSweetClickListener confirmClickListener, String confirmBtnText
            , int dialogType) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, dialogType)
                .setTitleText(title)
                .setContentText(message)
                .setConfirmText(confirmBtnText)
                .setConfirmClickListener(confirmClickListener);
        dialog.show();
    }

}
