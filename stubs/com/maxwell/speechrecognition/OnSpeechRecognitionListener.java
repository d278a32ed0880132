// Stand-in for the speech-recognition library's result listener (callbacks the app implements).
package com.maxwell.speechrecognition;

public interface OnSpeechRecognitionListener {

    void OnSpeechRecognitionStarted();

    void OnSpeechRecognitionStopped();

    void OnSpeechRecognitionFinalResult(String result);

    void OnSpeechRecognitionCurrentResult(String result);

    void OnSpeechRecognitionError(int error, String message);
}
