package unnamed;

import android.content.Context;
import android.widget.EditText;

/** An EditText whose text is processed again once emoji support has loaded. */
public class EditTextHolder extends EditText {
    public EditTextHolder(Context context) {
        super(context);
    }
}
