// Stand-in for the speech-recognition library (microphone): a started recognition always ends with "no speech heard".
package com.maxwell.speechrecognition;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.SpeechRecognizer;

public class SpeechRecognition {

    private static final long SILENCE_TIMEOUT_MS = 5000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnSpeechRecognitionListener listener;
    private boolean listening;

    public SpeechRecognition(Context context) {
        this.context = context;
    }

    public void setSpeechRecognitionPermissionListener(OnSpeechRecognitionPermissionListener permissionListener) {
        // No microphone is opened, so no permission is ever asked for.
    }

    public void setSpeechRecognitionListener(OnSpeechRecognitionListener listener) {
        this.listener = listener;
    }

    public void useGoogleImeRecognition(boolean useGoogleIme, String prompt) {
        // The stand-in has no recognizer to choose between.
    }

    public boolean isSpeechRecognitionAvailable() {
        return SpeechRecognizer.isRecognitionAvailable(context);
    }

    /**
     * The library hands the microphone to Android's SpeechRecognizer and passes on its partial and
     * final text; this stub never calls those result callbacks.
     */
    public void startSpeechRecognition() {
        if (listening || listener == null) {
            return;
        }
        listening = true;
        listener.OnSpeechRecognitionStarted();
        handler.postDelayed(() -> {
            if (listening && listener != null) {
                listener.OnSpeechRecognitionError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT, "No speech heard");
            }
        }, SILENCE_TIMEOUT_MS);
    }

    public void stopSpeechRecognition() {
        if (!listening) {
            return;
        }
        listening = false;
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.OnSpeechRecognitionStopped();
        }
    }
}
