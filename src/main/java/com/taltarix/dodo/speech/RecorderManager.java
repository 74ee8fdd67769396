package com.taltarix.dodo.speech;

import android.content.Context;
import android.content.ContextWrapper;

import com.taltarix.dodo.component.view.ToastHelper;

/**
 * Recorder 选择器
 *
 */
public class RecorderManager {

    /**
     * Last recognizer passed to startWith. start reuses it for the same context and stop acts on it.
     */
    private static VoiceRecognizer recorder;


    /**
     * Prefers BaiduVoiceRecognizer, then SystemVoiceRecognizer, then IntentVoiceRecognizer, and
     * returns null when none is available.
     */
    public static VoiceRecognizer chooseRecorder(Context context) {
        VoiceRecognizer intentVoiceRecognizer = new IntentVoiceRecognizer(context);
        VoiceRecognizer systemVoiceRecognizer = new SystemVoiceRecognizer(context);
        VoiceRecognizer baiduVoiceRecognizer = new BaiduVoiceRecognizer(context);
        if (baiduVoiceRecognizer.isAvailable()) {
            return baiduVoiceRecognizer;
        }
        if (systemVoiceRecognizer.isAvailable()) {
            return systemVoiceRecognizer;
        }
        if (intentVoiceRecognizer.isAvailable()) {
            return intentVoiceRecognizer;
        }
        return null;
    }

    private static void startRecording(Context context, VoiceRecognizer recognizer,
                                       VoiceRecognitionListener listener) {
        if (!recognizer.start(listener)) {
            ToastHelper.show(context, "你的设备不支持语音记录");
        }
    }

    public static void start(Context context, VoiceRecognitionListener listener) {
        // A stored recognizer is reused, without checking availability again, only for the context
        // it was made with; another screen gets its own, not one bound to a closed screen.
        VoiceRecognizer chosenRecorder = recorder instanceof ContextWrapper
                && ((ContextWrapper) recorder).getBaseContext() == context ? recorder : chooseRecorder(context);
        startWith(context, chosenRecorder, listener);
    }

    public static void stop(Context context) {
        if (recorder == null) {
            ToastHelper.show(context, "你的设备不支持语音记录");
            return;
        }
        try {
            recorder.stop();
        } catch (Exception e) {
        }
    }

    public static void startWith(Context context, VoiceRecognizer recognizer, VoiceRecognitionListener listener) {
        if (recognizer == null) {
            ToastHelper.show(context, "你的设备不支持语音记录");
            return;
        }
        // Stored before starting, so stop reaches it even when start returns false.
        recorder = recognizer;
        startRecording(context, recognizer, listener);
    }
}
