package ch.cybeno.framework.widget.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import ch.cybeno.framework.helpers.FormatHelper;

/**
 * Regroups the digits typed into the field with the app locale's grouping separator, e.g.
 * 12000 becomes 12'000, and keeps the cursor at the end.
 */
public class EditTextNumberFormatterTextWatcher implements TextWatcher {

    private final EditText editText;
    private boolean isFormatting = false;

    public EditTextNumberFormatterTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The setText below re-enters this method; the flag stops that nested call.
        if (isFormatting) {
            return;
        }
        // This also drops earlier separators: typing 5 after 12'000 gives 120005, shown as
        // 120'005.
        String digits = s.toString().replaceAll("[^0-9]", "");
        String formatted;
        if (digits.isEmpty()) {
            formatted = "";
        } else {
            try {
                // Above 2147483647, e.g. ten nines, valueOf throws.
                formatted = FormatHelper.formatNumberInt(Integer.valueOf(digits));
            } catch (NumberFormatException e) {
                // Too many digits for an int: leave the text as typed.
                return;
            }
        }
        // Skipping equal text avoids a setText that would move the cursor for nothing.
        if (!formatted.equals(s.toString())) {
            isFormatting = true;
            editText.setText(formatted);
            editText.setSelection(formatted.length());
            isFormatting = false;
        }
    }
}
