package com.csdcorp.speech_to_text;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.Log;

import unnamed.MultiTaskRunnable;
import unnamed.PluginResult;

/**
 * Stand-in for the speech_to_text plugin: its context ({@code a}), whether to look the
 * recognition service up by intent ({@code X}), the recognizer ({@code G0}) and the pending
 * initialize reply ({@code e}). createRecognizer posts the app's recognizer creation
 * (MultiTaskRunnable mode 5) to the main thread; recognizer events are logged.
 */
public class SpeechToTextPlugin implements RecognitionListener {
    public Context a;
    public boolean X;
    public SpeechRecognizer G0;
    public PluginResult e;

    public void createRecognizer(boolean onDevice) {
        new Handler(Looper.getMainLooper()).post(new MultiTaskRunnable(this, onDevice, 5));
    }

    public void d(String message) {
        Log.d("SpeechToTextPlugin", message);
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        d("onReadyForSpeech");
    }

    @Override
    public void onBeginningOfSpeech() {
        d("onBeginningOfSpeech");
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
        d("onEndOfSpeech");
    }

    @Override
    public void onError(int error) {
        d("onError " + error);
    }

    @Override
    public void onResults(Bundle results) {
        d("onResults " + results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION));
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        d("onPartialResults " + partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION));
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
