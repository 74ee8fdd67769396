/*
 * Recognizer contract: an availability check, a start that reports to a listener, and a stop.
 */
package com.taltarix.dodo.speech;

public interface VoiceRecognizer {
    boolean isAvailable();

    boolean start(VoiceRecognitionListener listener);

    void stop();
}
