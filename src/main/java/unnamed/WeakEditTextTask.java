/*
 * Holds the target weakly so the task never keeps it alive; once it is collected, run passes null
 * to EditTextUtils.apply.
 */
package unnamed;

import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class WeakEditTextTask extends EditTextTask {
  public final WeakReference<EditTextHolder> editTextRef;

  public WeakEditTextTask(EditTextHolder et) {
    editTextRef = new WeakReference<>(et);
  }

  @Override
  public void run() {
    EditTextUtils.apply((EditText) editTextRef.get(), 1);
  }
}
