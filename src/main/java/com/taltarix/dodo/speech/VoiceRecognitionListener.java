/*
 * Callbacks a VoiceRecognizer uses to report readiness, interim text, final text and errors.
 */
package com.taltarix.dodo.speech;

public interface VoiceRecognitionListener {
    void onReady();
    void onPartialResult(String result);
    void onResult(String result);
    void onError(String error);
}
