/*
 * Drives speech recognition through the com.baidu.speech EventManager. The constructor creates an
 * "asr" manager and registers this object as its listener, so every engine callback arrives in
 * onEvent. start stores the caller's VoiceRecognitionListener and sends asr.start. onEvent parses
 * each event's JSON params into a BaiduVoiceRecognitionRespVO and maps event names and error codes
 * to onReady, onPartialResult, onResult or onError. The listener field is shared between start and
 * onEvent, so start must run before the engine reports anything.
 */
package com.taltarix.dodo.speech;

import android.content.Context;
import android.content.ContextWrapper;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.taltarix.dodo.domain.enums.BaiduVoiceRecognitionResultTypeEnum;
import com.taltarix.dodo.domain.vo.BaiduVoiceRecognitionRespVO;
import com.taltarix.dodo.util.Logger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.apache.commons.lang3.StringUtils;

public class BaiduVoiceRecognizer extends ContextWrapper implements VoiceRecognizer, EventListener {

    private VoiceRecognitionListener listener;
    /**
     * Created once per instance and reused by every start and stop, with its events routed back to
     * onEvent.
     */
    private EventManager recognizer;

    public BaiduVoiceRecognizer(Context base) {
        super(base);
        recognizer = EventManagerFactory.create(base, "asr");
        recognizer.registerListener(this);
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public boolean start(VoiceRecognitionListener listener) {
        this.listener = listener;
        startListening();
        return true;
    }

    public void startListening() {
        // The start parameters reach the engine as one JSON string built from this map.
        Map<String, Object> params = new LinkedHashMap<>();
        //是否输出语音音量
        params.put("accept-audio-volume", false);
        params.put("pid", "YOUR_PID");
        String json = new JSONObject(params).toString();

        recognizer.send("asr.start", json, null, 0, 0);
    }

    public void stopListening() {
        recognizer.send("asr.stop", null, null, 0, 0);
    }

    @Override
    public void stop() {
        this.stopListening();
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        // Events without params have nothing to parse, so they are dropped before logging.
        if (StringUtils.isEmpty(params)) {
            return;
        }
        Logger.log("******************name: " + name + ", params: " + params);
        BaiduVoiceRecognitionRespVO baiduVoiceRecognitionRespVO = JSON.parseObject(params, new TypeReference<BaiduVoiceRecognitionRespVO>() {
        });

        if (StringUtils.equals(name, "asr.ready")) {
            listener.onReady();
        } else if (name.equals("asr.partial")) {
            // An asr.partial event carries either an interim or a final hypothesis, told apart by
            // result_type; a final one stops the session before best_result goes to onResult.
            if (BaiduVoiceRecognitionResultTypeEnum.partial_result.equals(baiduVoiceRecognitionRespVO.getResult_type())) {
                listener.onPartialResult(baiduVoiceRecognitionRespVO.getBest_result());
            } else if (BaiduVoiceRecognitionResultTypeEnum.final_result.equals(baiduVoiceRecognitionRespVO.getResult_type())) {
                stopListening();
                listener.onResult(baiduVoiceRecognitionRespVO.getBest_result());
            }
        } else if (StringUtils.equalsAny(name, "asr.finish", "asr.exit", "asr.cancel", "asr.error")) {
            // Each terminal event stops listening first, then its error code picks the callback: 0
            // returns with no callback, 3 and 6 also make none, 7 sends its message through
            // onResult, and 1, 2, 8, 9 and any other code go to onError with the matching text or
            // the default one.
            stopListening();

            String error = "未知错误";
            switch (baiduVoiceRecognitionRespVO.getError()) {
                case 0:
                    return;
                case 1:
                case 2:
                    error = "网络错误";
                    listener.onError(error);
                    break;
                case 3:
                    break;
                case 6:
                    break;
                case 7:
                    error = "没有识别结果，请避开嘈杂的环境等";
                    listener.onResult(error);
                    break;
                case 8:
                    error = "语音识别引擎忙，请稍后再试";
                    listener.onError(error);
                    break;
                case 9:
                    error = "缺少权限";
                    listener.onError(error);
                    break;
                default:
                    listener.onError(error);
            }
        }
    }
}
