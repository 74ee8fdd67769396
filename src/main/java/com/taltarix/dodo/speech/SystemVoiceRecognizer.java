/*
 * Runs recognition through the platform SpeechRecognizer. It uses the default recognizer when an
 * installed RecognitionService shares the package named in the secure setting
 * voice_recognition_service, and otherwise binds to another installed service. start validates the
 * setting, scans the installed services, lazily creates and then reuses the recognizer and request
 * intent, and begins listening. The inner SystemRecognitionListener turns platform callbacks into
 * VoiceRecognitionListener calls on the listener saved by start. stop only asks the recognizer to
 * stop, so it relies on an earlier start having created it.
 */
package com.taltarix.dodo.speech;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognitionListener;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.taltarix.dodo.util.Logger;

import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

public class SystemVoiceRecognizer extends ContextWrapper implements VoiceRecognizer {
    /**
     * Created by the first start that reaches creation and kept afterwards, so the service chosen
     * then is used by every later start.
     */
    private SpeechRecognizer recognizer;
    /**
     * Built once with the free-form model, partial results, zh-CN and up to three results, then
     * reused.
     */
    private Intent intent;
    private VoiceRecognitionListener listener;

    public SystemVoiceRecognizer(Context base) {
        super(base);
    }

    @Override
    public boolean isAvailable() {
        return SpeechRecognizer.isRecognitionAvailable(getBaseContext());
    }

    @Override
    public boolean start(VoiceRecognitionListener listener) {
        // The listener is saved before any check, so it is replaced even when start then returns
        // false.
        this.listener = listener;
        if (getBaseContext()==null) {
            return false;
        }
        // The setting holds a flattened component name; an empty value, or one that does not
        // unflatten, means no recognizer is started.
        String currentService = Settings.Secure.getString(getBaseContext().getContentResolver(), "voice_recognition_service");
        Logger.log("voice_recognition_service : " + currentService);
        if (StringUtils.isEmpty(currentService)) {
            return false;
        }
        ComponentName serviceComponent = ComponentName.unflattenFromString(currentService);
        if (serviceComponent == null) {
            Logger.log("voice_recognition_service component == null");
            return false;
        } else {
            Logger.log("serviceComponent : " + serviceComponent.toShortString());
        }

        ComponentName component = null;
        boolean currentIsDefault = false;

        // An empty or null list ends start with false before any recognizer is made.
        List<ResolveInfo> services = getBaseContext().getPackageManager().queryIntentServices(new Intent(RecognitionService.SERVICE_INTERFACE), PackageManager.MATCH_ALL);
        if (services == null || services.size() == 0) {
            Logger.log("No recognition services installed");
            return false;
        }

        // The loop stops at the first service whose package matches the configured one, and until
        // then each non-matching service overwrites component. With services [A, B] and B
        // configured, the default recognizer is used; with C configured nothing matches and
        // component ends as B, the last one listed.
        for (ResolveInfo service : services) {
            Logger.log(service.loadLabel(getBaseContext().getPackageManager()) + ": " + service.serviceInfo.packageName + "/" + service.serviceInfo.name);
            if (service.serviceInfo.packageName.equals(serviceComponent.getPackageName())) {
                currentIsDefault = true;
                break;
            } else {
                component = new ComponentName(service.serviceInfo.packageName, service.serviceInfo.name);
            }
        }
        Logger.log("isRecognitionAvailable: " + SpeechRecognizer.isRecognitionAvailable(getBaseContext()));
        if (recognizer == null) {
            // The choice above matters only on this first creation; an existing recognizer is kept
            // whatever the scan found.
            recognizer = currentIsDefault ? SpeechRecognizer.createSpeechRecognizer(getBaseContext()) : SpeechRecognizer.createSpeechRecognizer(getBaseContext(), component);
        }
        // Set before startListening so this session's callbacks have a target.
        recognizer.setRecognitionListener(new SystemRecognitionListener());

        if (intent == null) {
            intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            //设置语言模式（自由形式），即用户可以自由说话的语言类型
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // 返回临时结果
            intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
            // 识别语言
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");

            // 返回数
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3);
        }
        recognizer.startListening(intent);
        return true;
    }

    @Override
    public void stop() {
        recognizer.stopListening();
    }


    /**
     * Forwards platform callbacks to the outer listener field; only ready, partial results,
     * results and errors reach it, and the rest only log.
     */
    class SystemRecognitionListener implements RecognitionListener {
        @Override
        public void onBeginningOfSpeech() {
            Logger.log("onBeginningOfSpeech");
        }

        @Override
        public void onBufferReceived(byte[] buf) {
            Logger.log("onBufferReceived");
        }

        @Override
        public void onEndOfSpeech() {
            Logger.log("onEndOfSpeech");
        }

        @Override
        public void onError(int error) {
            // Error codes not listed in this switch reach no callback.
            Logger.log("onError: " + error);
            // NO_MATCH and SPEECH_TIMEOUT send an empty onResult to end the session; the other
            // errors end it through the listener's onError with their message.
            switch (error) {
                case SpeechRecognizer.ERROR_AUDIO:
                    listener.onError("录音出错");
                    break;
                case SpeechRecognizer.ERROR_CLIENT:
                    listener.onError("未知错误");
                    break;
                case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                    listener.onError("权限不足，请确认是否开启录音和语音助手权限");
                    break;
                case SpeechRecognizer.ERROR_NETWORK:
                case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                    listener.onError("网络错误");
                    break;
                case SpeechRecognizer.ERROR_NO_MATCH:
                    listener.onResult("");
                    break;
                case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                    listener.onError("语音模块正在使用中，请稍等再试");
                    break;
                case SpeechRecognizer.ERROR_SERVER:
                    listener.onError("语音服务出错");
                    break;
                case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                    listener.onResult("");
                    break;
            }
        }

        @Override
        public void onEvent(int i, Bundle bundle) {
            Logger.log("onEvent");
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            // Only the first hypothesis is forwarded; a missing or empty list yields no callback.
            ArrayList<String> texts = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            Logger.log("~临时识别结果：" + texts);
            if (texts != null && texts.size() > 0) {
                listener.onPartialResult(texts.get(0));
            }
        }

        @Override
        public void onReadyForSpeech(Bundle bundle) {
            listener.onReady();
            Logger.log("onReadyForSpeech");
        }

        @Override
        public void onResults(Bundle results) {
            ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            Logger.log("识别成功：" + texts);

            // As with partial results, only the top hypothesis is delivered, and an empty list
            // delivers nothing.
            if (texts != null && texts.size() > 0) {
                listener.onResult(texts.get(0));
            }
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            Logger.log("onRmsChanged");
        }
    }
}
