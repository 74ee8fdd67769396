/*
 * Hands recognition to whatever activity answers ACTION_RECOGNIZE_SPEECH, launched for a result
 * from the base context, which must be an Activity. isAvailable checks that condition and that at
 * least one such activity resolves. start fires the intent and reports only whether it could be
 * launched.
 */
package com.taltarix.dodo.speech;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;

import com.taltarix.dodo.component.view.ToastHelper;

import java.util.List;

public class IntentVoiceRecognizer extends ContextWrapper implements VoiceRecognizer {
    public IntentVoiceRecognizer(Context base) {
        super(base);
    }

    @Override
    public boolean isAvailable() {
        if (!(getBaseContext() instanceof Activity)) {
            return false;
        }
        PackageManager pm = getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(
                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), PackageManager.MATCH_DEFAULT_ONLY);
        if (activities != null && activities.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean start(VoiceRecognitionListener listener) {
        // startActivityForResult exists only on Activity, so any other base context refuses to
        // start.
        if (!(getBaseContext() instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) getBaseContext();
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        //设置语言模式（自由形式），即用户可以自由说话的语言类型
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        //提示语音开始
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "开始说话");
        //开始语音识别
        try {
            // The listener is not used here; the recognized text returns to the hosting Activity's
            // onActivityResult under request code 231.
            activity.startActivityForResult(intent, 231);
        } catch (Exception e) {
            // A launch failure shows a toast and returns false instead of throwing.
            ToastHelper.show(this, "你的设备不支持语音");
            return false;
        }
        return true;
    }

    @Override
    public void stop() {

    }

}
