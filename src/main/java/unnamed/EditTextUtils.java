package unnamed;

import android.widget.EditText;

public final class EditTextUtils {
    /**
     * Once loading succeeded (state 1), sets the text again so the input filters process it,
     * keeping the selection. A collected (null) view is skipped.
     */
    public static void apply(EditText editText, int loadState) {
        if (editText == null || loadState != 1) {
            return;
        }
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        editText.setText(editText.getText());
        int length = editText.length();
        if (start >= 0 && end >= 0) {
            editText.setSelection(Math.min(start, length), Math.min(end, length));
        }
    }
}
