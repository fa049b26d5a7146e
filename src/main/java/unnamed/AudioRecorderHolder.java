/*
 * A mutable holder for a single AudioRecorder reference, null until assigned.
 */
package unnamed;

public final class AudioRecorderHolder {
    public AudioRecorder recorder;
}
