/*
 * Tests SpeechDialog's voice entry in its three cases. If a recognition service is installed and
 * set as the default, the dialog uses SpeechRecognizer, and the test drives Robolectric's shadow
 * recognizer through its callbacks. If only an activity answers ACTION_RECOGNIZE_SPEECH, the
 * dialog starts that activity for a result and reads EXTRA_RESULTS from it. If neither exists, it
 * shows a toast and finishes. A saved payment is checked through the payment history API.
 */
package com.taltarix.dodo.speech;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.widget.TextView;

import com.taltarix.dodo.LedgerTestSupport;
import com.taltarix.dodo.R;
import com.taltarix.dodo.api.PaymentApiFactory;
import com.taltarix.dodo.component.dialog.SpeechDialog;
import com.taltarix.dodo.domain.vo.QueryHistoryRespVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeechTest extends LedgerTestSupport {
    /**
     * One component stands for both the recognition service and the speech activity, depending on
     * which the test registers.
     */
    private static final ComponentName VOICE = new ComponentName("com.example.voice", "com.example.voice.Voice");

    private static ShadowPackageManager packages() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    private static String prompt(Activity dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_speech_prompt)).getText().toString();
    }

    private static Intent spoken(String text) {
        // putStringArrayListExtra needs an ArrayList, so the singleton list is copied into one.
        return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList(text)));
    }

    /** The device's default recognition service. */
    private static void installRecognitionService() {
        // Registers the service and gives it the RecognitionService interface filter; both are
        // needed before SpeechRecognizer treats it as available.
        packages().addServiceIfNotPresent(VOICE);
        packages().addIntentFilterForService(VOICE, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        // This secure setting names the default recognizer, so the recognizer the dialog creates
        // binds to this component.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "voice_recognition_service", VOICE.flattenToString());
    }

    @Test
    public void spokenPaymentIsSaved() throws Exception {
        String token = signInAsTourist();
        installRecognitionService();

        SpeechDialog dialog = Robolectric.buildActivity(SpeechDialog.class).setup().get();
        // The dialog creates its recognizer during setup, so the latest one recorded by the shadow
        // is the dialog's own.
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        recognizer.triggerOnReadyForSpeech(new Bundle());
        // The ready callback updates the prompt, which shows that the dialog's listener is
        // attached to this recognizer.
        assertEquals("正在聆听....", prompt(dialog));
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList("点外卖二十五元送十个饺子")));
        // The result holds Chinese numerals; the saved content at the end of this test has them
        // rewritten as digits (twenty-five becomes 25, ten becomes 10), and 25 becomes the amount
        // 25.00.
        recognizer.triggerOnResults(results);

        // The payment is saved asynchronously, so the test waits for the save toast before it
        // reads the history.
        await(() -> "保存成功".equals(latestToast()));
        assertTrue(dialog.isFinishing());
        QueryHistoryRespVO saved = PaymentApiFactory.createPaymentApi().getPaymentHistory(token, null, null).execute().body().getData().get(0);
        assertEquals("25.00", saved.getAmount().toPlainString());
        assertEquals("点外卖25元送10个饺子", saved.getContent());
    }

    @Test
    public void recognizerErrorIsShownAndClosesTheScreen() {
        installRecognitionService();
        SpeechDialog dialog = Robolectric.buildActivity(SpeechDialog.class).setup().get();
        // A recognizer error is reported through a toast and closes the dialog without a retry.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NETWORK);
        assertEquals("网络错误", latestToast());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void emptyOrAmountlessSpeechAsksAgain() {
        // Only a speech screen answers RECOGNIZE_SPEECH: IntentVoiceRecognizer records.
        IntentFilter filter = new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages().addActivityIfNotPresent(VOICE);
        packages().addIntentFilterForActivity(VOICE, filter);

        SpeechDialog dialog = Robolectric.buildActivity(SpeechDialog.class).setup().get();
        ShadowActivity screen = shadowOf(dialog);
        // Setup already started the first recording, so the first intent started for a result is
        // that recording.
        Intent recording = screen.getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recording.getAction());

        // An empty result shows the nothing-heard prompt and starts a new recording, which the
        // next line picks up.
        screen.receiveResult(recording, Activity.RESULT_OK, spoken(""));
        assertEquals("没有听到任何结果，请重新描述....", prompt(dialog));
        recording = screen.getNextStartedActivityForResult().intent;

        // Text without an amount is not saved: the prompt shows an example phrase and recording
        // starts again.
        screen.receiveResult(recording, Activity.RESULT_OK, spoken("吃饭"));
        assertEquals("按照{吃饭、点外卖50元}试试？", prompt(dialog));
        recording = screen.getNextStartedActivityForResult().intent;
        assertEquals("recording restarts", RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recording.getAction());
        assertFalse(dialog.isFinishing());
        // A cancelled recording with no data is treated as the user leaving, and the dialog
        // finishes.
        screen.receiveResult(recording, Activity.RESULT_CANCELED, null);
        assertTrue("the user left the speech screen", dialog.isFinishing());
    }

    @Test
    public void deviceWithoutRecognizerSaysSoAndCloses() {
        // No recognition service or speech activity is registered here, so the dialog falls
        // through to its unsupported case.
        SpeechDialog dialog = Robolectric.buildActivity(SpeechDialog.class).setup().get();
        assertEquals("你的设备不支持语音记录", latestToast());
        assertTrue(dialog.isFinishing());
    }
}
