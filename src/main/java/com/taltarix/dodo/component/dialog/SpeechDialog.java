/*
 * Listens for a spoken expense, checks that it holds an amount, and sends the text to the payment
 * API. initEvents starts a spinning icon and asks RecorderManager for a recognizer, closing the
 * screen if none is returned. speechCallback shows partial text and passes the final result to
 * recognizeAmount. recognizeAmount turns numerals into digits and re-prompts and restarts
 * recording when no amount parses; otherwise it posts the text and closes. onActivityResult feeds
 * system speech results into the same listener.
 */
package com.taltarix.dodo.component.dialog;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltarix.dodo.Application;
import com.taltarix.dodo.R;
import com.taltarix.dodo.component.activity.BaseActivity;
import com.taltarix.dodo.component.view.ToastHelper;
import com.taltarix.dodo.api.PaymentApiFactory;
import com.taltarix.dodo.util.Logger;
import com.taltarix.dodo.network.callback.MessageCallback;
import com.taltarix.dodo.speech.RecorderManager;
import com.taltarix.dodo.speech.VoiceRecognitionListener;
import com.taltarix.dodo.speech.VoiceRecognizer;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class SpeechDialog extends BaseActivity {
    /**
     * Matches every character that is not an ASCII digit, a dot or one of the numerals one to ten.
     * Removing the matches leaves only the number, e.g. "点外卖50元" becomes "50".
     */
    private static final Pattern NON_AMOUNT_PATTERN = Pattern.compile("[^0-9.一二三四五六七八九十]");
    /**
     * Conversion is per character; 十 is handled apart, e.g. "五十元" becomes "50元".
     */
    private static final Map<String, Integer> CHINESE_DIGITS = new HashMap<>();

    static {
        CHINESE_DIGITS.put("一", 1);
        CHINESE_DIGITS.put("二", 2);
        CHINESE_DIGITS.put("三", 3);
        CHINESE_DIGITS.put("四", 4);
        CHINESE_DIGITS.put("五", 5);
        CHINESE_DIGITS.put("六", 6);
        CHINESE_DIGITS.put("七", 7);
        CHINESE_DIGITS.put("八", 8);
        CHINESE_DIGITS.put("九", 9);
        CHINESE_DIGITS.put("十", 0);
    }

    private ImageView loadingIcon;
    private TextView promptView;

    /**
     * Walks the text one character at a time and copies unmapped characters unchanged. For
     * example, "三十二" gives 3; 十 then adds nothing because a digit sits on each side; then 2, so
     * the result is "32".
     */
    private String convertChineseDigits(String str) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            String character = String.valueOf(charArray[i]);
            if (character.equals("十")) {
                // 十 counts one ten unless a digit before it counts them ("十五" = 15, "二十五" = 25),
                // and ends in 0 unless a digit follows it ("五十" = 50).
                if (i == 0 || !CHINESE_DIGITS.containsKey(String.valueOf(charArray[i - 1]))) {
                    sb.append(1);
                }
                if (i + 1 == charArray.length || !CHINESE_DIGITS.containsKey(String.valueOf(charArray[i + 1]))) {
                    sb.append(0);
                }
            } else if (CHINESE_DIGITS.containsKey(character)) {
                sb.append(CHINESE_DIGITS.get(character));
            } else {
                sb.append(character);
            }
        }
        return sb.toString();
    }

    private void recognizeAmount(String message) {
        // An empty result re-prompts and restarts recording instead of closing the screen.
        if (StringUtils.isEmpty(message)) {
            this.promptView.setText("没有听到任何结果，请重新描述....");
            RecorderManager.start(SpeechDialog.this, speechCallback);
            return;
        }
        String amountStr = message;
        try {
            amountStr = convertChineseDigits(message);
            // only checks that the text contains a parsable amount; the full text is submitted
            Double.valueOf(NON_AMOUNT_PATTERN.matcher(amountStr).replaceAll(""));
        } catch (NumberFormatException e) {
            // Reached when stripping leaves nothing or a malformed number such as "1.2.3". For
            // example, "两块" has no mapped numeral and leaves an empty string, so the user is asked
            // again.
            Logger.error(String.format("amountStr: %s format occur exception", amountStr));
            this.promptView.setText("按照{吃饭、点外卖50元}试试？");
            RecorderManager.start(SpeechDialog.this, speechCallback);
            return;
        }
        // The whole converted text is posted, not just the number, and the screen closes right
        // after enqueueing without waiting for the response.
        PaymentApiFactory.createPaymentApi()
                .parseSpeech(Application.token, amountStr)
                .enqueue(new MessageCallback(this, "保存成功"));
        finish();
    }

    VoiceRecognitionListener speechCallback = new VoiceRecognitionListener() {

        @Override
        public void onReady() {
            // Only replaces the initializing text, so a retry hint set by recognizeAmount stays
            // visible when the recorder is ready again.
            if (StringUtils.isNotEmpty(promptView.getText()) && StringUtils.equals(promptView.getText().toString(), "正在初始化...")) {
                promptView.setText("正在聆听....");
            }
        }

        // Any recognizer error ends the session: the message is shown, recording stops and the
        // screen closes.
        @Override
        public void onError(String error) {
            ToastHelper.show(SpeechDialog.this, error);
            RecorderManager.stop(SpeechDialog.this);
            finish();
        }

        @Override
        public void onResult(String finalRes) {
            recognizeAmount(finalRes);
        }

        // Empty partial results are ignored, so the prompt keeps the last non-empty text.
        @Override
        public void onPartialResult(String midRes) {
            if (StringUtils.isNotEmpty(midRes)) {
                promptView.setText(midRes);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_speech;
    }

    @Override
    protected void initEvents() {
        // Spins the icon about its centre, one turn per second, repeating forever at a constant
        // rate.
        Animation rotateAnimation = new RotateAnimation(360, 0
                , Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        loadingIcon.startAnimation(rotateAnimation);

        VoiceRecognizer recognizer = RecorderManager.chooseRecorder(this);
        if (recognizer == null) {
            ToastHelper.show(this, "你的设备不支持语音记录");
            this.finish();
        } else {
            RecorderManager.startWith(this, recognizer, speechCallback);
        }
    }

    @Override
    protected void initViews() {
        loadingIcon = findViewById(R.id.iv_loading);
        promptView = findViewById(R.id.tv_speech_prompt);
    }

    /**
     * IntentVoiceRecognizer's system speech screen answers here under request code 231; a
     * cancelled screen closes this one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 231) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        // Only the first alternative is used. A missing or empty list passes an empty string,
        // which recognizeAmount answers by re-prompting.
        speechCallback.onResult(results == null || results.isEmpty() ? "" : results.get(0));
    }

    @Override
    protected void onDestroy() {
        // Stops recording whenever the screen is destroyed, including after each finish call
        // above.
        super.onDestroy();
        RecorderManager.stop(this);
    }
}
