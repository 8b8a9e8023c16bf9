/*
 * Adds a clear icon to an EditText. The constructor sizes the icon, installs a touch listener on
 * the field and sets the icon for the current text. Once the caller registers this watcher,
 * afterTextChanged resets the icon on each edit. The icon sits in the right compound-drawable slot
 * only while the text is non-empty, and lifting a finger over that slot empties the field.
 */
package ch.cybeno.framework.widget.watcher;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import ch.cybeno.carfinder.R;

/**
 * Shows a clear icon at the end of the field while it holds text; tapping the icon empties the
 * field.
 */
public class EditTextClearButtonTextWatcher implements TextWatcher {

    private final EditText editText;
    private final Drawable clearIcon;

    @SuppressLint("ClickableViewAccessibility")
    public EditTextClearButtonTextWatcher(EditText editText) {
        this.editText = editText;
        this.clearIcon = ContextCompat.getDrawable(editText.getContext(), R.drawable.ic_field_clear);
        if (clearIcon != null) {
            // setCompoundDrawables draws with the drawable's existing bounds, so without these
            // bounds the icon would be invisible and have no tap width.
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        editText.setOnTouchListener((v, event) -> {
            // The tap zone ends at the right padding and is one icon wide. For example, a width of
            // 400, right padding of 24 and an icon of 48 accept x from 328 up.
            Drawable shown = editText.getCompoundDrawables()[2];
            if (shown != null && event.getAction() == MotionEvent.ACTION_UP
                    && event.getX() >= editText.getWidth() - editText.getPaddingRight()
                    - shown.getBounds().width()) {
                editText.setText("");
                return true;
            }
            return false;
        });
        updateIcon(editText.getText());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateIcon(s);
    }

    private void updateIcon(CharSequence text) {
        Drawable[] drawables = editText.getCompoundDrawables();
        Drawable end = text != null && text.length() > 0 ? clearIcon : null;
        editText.setCompoundDrawables(drawables[0], drawables[1], end, drawables[3]);
    }
}
