// Stand-in for the speech-recognition library's microphone-permission listener.
package com.maxwell.speechrecognition;

public interface OnSpeechRecognitionPermissionListener {

    void onPermissionGranted();

    void onPermissionDenied();
}
