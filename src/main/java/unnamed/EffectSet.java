/*
 * Builds each requested input effect on the recording's audio session and switches on the ones
 * that were created.
 */
package unnamed;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

/** The input effects a recording asked for, where the device has them (else null). */
public final class EffectSet {
    public final AutomaticGainControl agc;
    public final AcousticEchoCanceler echoCanceler;
    public final NoiseSuppressor noiseSuppressor;

    public EffectSet(AudioConfig config, int audioSessionId) {
        // An effect is created only when the config asks for it and the device reports it
        // available; create itself may still return null.
        this.agc = config.autoGain && AutomaticGainControl.isAvailable() ? AutomaticGainControl.create(audioSessionId) : null;
        this.echoCanceler = config.echoCancel && AcousticEchoCanceler.isAvailable() ? AcousticEchoCanceler.create(audioSessionId) : null;
        this.noiseSuppressor = config.noiseSuppress && NoiseSuppressor.isAvailable() ? NoiseSuppressor.create(audioSessionId) : null;
        // A null field means the effect was not requested or could not be made, so only non-null
        // effects are enabled.
        if (this.agc != null) {
            this.agc.setEnabled(true);
        }
        if (this.echoCanceler != null) {
            this.echoCanceler.setEnabled(true);
        }
        if (this.noiseSuppressor != null) {
            this.noiseSuppressor.setEnabled(true);
        }
    }
}
