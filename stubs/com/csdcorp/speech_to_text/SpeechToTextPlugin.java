package com.csdcorp.speech_to_text;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.Log;

import unnamed.ChannelReply;
import unnamed.MultiTaskRunnable;

/**
 * Stand-in for the speech_to_text plugin: its context, whether to look the
 * recognition service up by intent, the recognizer and the pending
 * initialize reply. createRecognizer posts the app's recognizer creation
 * (MultiTaskRunnable mode 5) to the main thread; recognizer events are logged.
 */
public class SpeechToTextPlugin implements RecognitionListener {
    public Context pluginContext;
    public boolean intentLookup;
    public SpeechRecognizer speechRecognizer;
    public ChannelReply activeResult;

    public void createRecognizer(boolean onDevice) {
        new Handler(Looper.getMainLooper()).post(new MultiTaskRunnable(this, onDevice, 5));
    }

    public void debugLog(String message) {
        Log.d("SpeechToTextPlugin", message);
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        debugLog("onReadyForSpeech");
    }

    @Override
    public void onBeginningOfSpeech() {
        debugLog("onBeginningOfSpeech");
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
        debugLog("onEndOfSpeech");
    }

    @Override
    public void onError(int error) {
        debugLog("onError " + error);
    }

    @Override
    public void onResults(Bundle results) {
        debugLog("onResults " + results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION));
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        debugLog("onPartialResults " + partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION));
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
