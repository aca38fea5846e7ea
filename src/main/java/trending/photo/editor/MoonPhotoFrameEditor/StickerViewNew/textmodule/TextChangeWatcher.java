/*
 * Watches the text field and toggles the hint after each edit; only afterTextChanged acts, and the
 * other two callbacks are empty.
 */
package trending.photo.editor.MoonPhotoFrameEditor.StickerViewNew.textmodule;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the hint over the text field only while the text is empty.
 */
public class TextChangeWatcher implements TextWatcher {
    private final TextActivity activity;

    public TextChangeWatcher(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE, so the hint also gives up its layout space once any
        // character is typed.
        activity.hint_txt.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
    }
}
