/*
 * Passes each int it receives to the owner's RecordingController as sendEvent(1, value, 19), and
 * drops it once the controller is released.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class IntConsumerAdapter implements IntConsumer {
  public final ShareContext owner;

  public IntConsumerAdapter(ShareContext owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(int intValue) {
    RecordingController controller = (RecordingController) owner.controller;

    if (!controller.released) {
      controller.sendEvent(1, intValue, 19);
    }

  }
}
