package ch.cybeno.framework.widget;

import java.util.Calendar;

/**
 * Reports the month chosen in a CybenoDatePicker; the calendar is null once the picker is reset.
 */
public interface OnDateChangeListener
{
    /**
     * Called with null as well as with a month, so implementations must handle both.
     */
    void onDateChange(Calendar calendar);
}
