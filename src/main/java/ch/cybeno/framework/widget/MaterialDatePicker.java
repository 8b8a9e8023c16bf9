/*
 * Shows a chosen month as the spinner's only adapter item and lets the user pick it in a dialog
 * with month and year pickers. performClick opens the dialog, starting from getCalendar or, when
 * nothing is chosen, from the current date. On OK the month is formatted with FORMAT in the
 * current locale, set as the single item and selected at position 1, behind the hint row.
 * getCalendar parses that text back with the same format and locale, so the two must stay in step.
 * Months before the current one are raised to the current month.
 */
package ch.cybeno.framework.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import ch.cybeno.framework.R;
import ch.cybeno.framework.databinding.DialogDatePickerBinding;
import ch.cybeno.framework.helpers.LocaleHelper;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * MaterialSpinner that picks a month and year: a tap opens a month/year dialog instead of the
 * drop-down, and the chosen month is shown as its single item ("MMMM yyyy") at position 1.
 */
public class MaterialDatePicker extends MaterialSpinner
{
    private static final String FORMAT = "MMMM yyyy";
    /**
     * The year picker spans the current year up to twenty years ahead.
     */
    private static final int YEARS_AHEAD = 20;

    private String title;

    public MaterialDatePicker(Context context)
    {
        super(context);
    }

    public MaterialDatePicker(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setItems(String[] items)
    {
        // Goes through MaterialSpinner's setAdapter, which puts the hint row in front at position
        // 0.
        setAdapter(new ArrayAdapter<>(getContext(), R.layout.simple_spinner_item, items));
    }

    /**
     * Clears the chosen month, leaving one empty item behind the hint row.
     */
    public void reset()
    {
        setItems(new String[]{""});
    }

    public String capitalize(String text)
    {
        if (TextUtils.isEmpty(text))
        {
            return text;
        }
        // Uppercases the first letter in the current locale, since some locales write month names
        // in lowercase, e.g. "juin" becomes "Juin".
        return text.substring(0, 1).toUpperCase(locale()) + text.substring(1);
    }

    /**
     * The selected month as a calendar on its first day, or null when the hint row or an empty
     * item is selected.
     */
    public Calendar getCalendar()
    {
        // Position 0 is the hint row.
        if (getSelectedItemPosition() < 1 || getSelectedItem() == null)
        {
            return null;
        }
        String text = getSelectedItem().toString();
        if (TextUtils.isEmpty(text))
        {
            return null;
        }
        try
        {
            // SimpleDateFormat matches month names regardless of case, so the capitalized text
            // still parses; text formatted under another locale may not, and then null is
            // returned.
            Date date = new SimpleDateFormat(FORMAT, locale()).parse(text);
            Calendar calendar = Calendar.getInstance();
            // The parsed date falls on the first of the month at midnight, in the default time
            // zone.
            calendar.setTime(date);
            return calendar;
        }
        catch (ParseException e)
        {
            return null;
        }
    }

    @Override
    public boolean performClick()
    {
        showDialog();
        // Returning true without calling super keeps the spinner's own drop-down from opening.
        return true;
    }

    private void showDialog()
    {
        final Calendar now = Calendar.getInstance();
        Calendar selected = getCalendar();
        if (selected == null)
        {
            // With nothing chosen, the dialog starts at the current month and year.
            selected = now;
        }

        final DialogDatePickerBinding binding = DialogDatePickerBinding.inflate(LayoutInflater.from(getContext()));
        String[] months = new String[12];
        // getMonths can return thirteen entries, the last one empty, so only the first twelve are
        // copied.
        System.arraycopy(new DateFormatSymbols(locale()).getMonths(), 0, months, 0, 12);
        binding.npkMonth.setMinValue(0);
        binding.npkMonth.setMaxValue(11);
        binding.npkMonth.setDisplayedValues(months);
        binding.npkMonth.setValue(selected.get(Calendar.MONTH));
        binding.npkYear.setMinValue(now.get(Calendar.YEAR));
        binding.npkYear.setMaxValue(now.get(Calendar.YEAR) + YEARS_AHEAD);
        // A stored year before the current one is raised to it, because the picker does not go
        // lower.
        binding.npkYear.setValue(Math.max(selected.get(Calendar.YEAR), now.get(Calendar.YEAR)));

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setView(binding.getRoot())
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    int year = binding.npkYear.getValue();
                    int month = binding.npkMonth.getValue();
                    // a month before the current one is moved up to the current month
                    if (year == now.get(Calendar.YEAR) && month < now.get(Calendar.MONTH))
                    {
                        // E.g. if the current month index is 5 and the user picks the current year
                        // with month 2, month becomes 5.
                        month = now.get(Calendar.MONTH);
                    }
                    Calendar chosen = Calendar.getInstance();
                    // Clearing drops the time fields, so the formatted text depends only on year
                    // and month.
                    chosen.clear();
                    chosen.set(year, month, 1);
                    String text = new SimpleDateFormat(FORMAT, locale()).format(chosen.getTime());
                    setItems(new String[]{capitalize(text)});
                    // Position 1 is the new single item, right after the hint row.
                    setSelection(1);
                });
        if (!TextUtils.isEmpty(title))
        {
            builder.setTitle(title);
        }
        builder.show();
    }

    private Locale locale()
    {
        return LocaleHelper.getInstance().getCurrentLocale(getContext());
    }
}
