package com.cloudwebrtc.webrtc.audio;

import android.util.Log;

/** Stand-in for the WebRTC plugin's AudioSwitchManager: keeps and logs the last audio-focus change. */
public final class AudioSwitchManager {
    public static volatile int lastFocusChange;

    public static void onAudioFocusChange(int focusChange) {
        lastFocusChange = focusChange;
        Log.d("AudioSwitchManager", "onAudioFocusChange: " + focusChange);
    }
}
