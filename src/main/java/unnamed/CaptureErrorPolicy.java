/*
 * Callbacks that report a capture error or a frame, each returning a boolean.
 */
package unnamed;

public interface CaptureErrorPolicy {
  boolean handleError(Exception exception);

  boolean handleFrame(Frame frame);
}
