/*
 * A date field built from a MaterialDatePicker and a clear icon, which shows one chosen month as a
 * single "month year" item. setString parses a full timestamp string and keeps the month only if
 * it is not before the current month. Otherwise the picker is left with one empty item. Picking an
 * item shows the clear icon and passes the picker's Calendar to the OnDateChangeListener. The icon
 * calls reset, which hides the icon again and notifies the listener. The XML attributes and a
 * random id are applied during construction.
 */
package ch.cybeno.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ch.cybeno.framework.R;
import ch.cybeno.framework.helpers.LocaleHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class CybenoDatePicker extends FrameLayout
{
    private View mMainLayout;
    private String mHint;
    private MaterialDatePicker materialDatePicker;
    private ImageView ivwClear;
    private OnDateChangeListener onDateChangeListener;

    public CybenoDatePicker(Context context)
    {
        this(context, null);
    }

    public CybenoDatePicker(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs)
    {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // With this as the root, inflate attaches the layout's children here and returns this
        // view, so mMainLayout refers to the widget itself.
        mMainLayout = mInflater.inflate(R.layout.cybeno_date_picker, this);
        ivwClear = findViewById(R.id.ivwClear);
        ivwClear.setVisibility(GONE);
        ivwClear.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reset();
            }
        });

        materialDatePicker = findViewById(R.id.materialDatePicker);
        // Replacing the layout's id with a random one means lookups by R.id.materialDatePicker no
        // longer find this picker.
        materialDatePicker.setId(getID());
        materialDatePicker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                if(position > -1)
                {
                    ivwClear.setVisibility(VISIBLE);
                }
                // The listener is only called with a non-null calendar; reset notifies it without
                // this check.
                if(onDateChangeListener != null && materialDatePicker.getCalendar() != null)
                {
                    onDateChangeListener.onDateChange(materialDatePicker.getCalendar());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        applyXmlAttributes(attrs);
    }

    private void applyXmlAttributes(AttributeSet attrs)
    {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CybenoDatePicker);
        // The picker starts with one empty item; setString replaces the list, and a month before
        // the current one restores this single empty item.
        String[] emptyArr = {""};
        materialDatePicker.setItems(emptyArr);
        try
        {
            mHint = a.getString(R.styleable.CybenoDatePicker_cdp_hint);
            if (mHint != null) materialDatePicker.setHint(mHint);

            String title = a.getString (R.styleable.CybenoDatePicker_cdp_title);
            if (title != null) materialDatePicker.setTitle(title);
        }
        finally
        {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            a.recycle();
        }
    }

    public void setHint(Integer resId)
    {
        if(resId != null)
        {
            if(materialDatePicker != null)
                materialDatePicker.setHint(resId);
        }
    }

    public void setTitle(String title)
    {
        if(!TextUtils.isEmpty(title))
        {
            if(materialDatePicker != null)
                materialDatePicker.setTitle(title);
        }
    }

    /**
     * Null or empty input changes nothing, and a string that does not match the pattern only
     * prints the ParseException and leaves the items as they were.
     */
    public void setString(String date)
    {
        String[] arr = {date};
        if(!TextUtils.isEmpty(date))
        {
            SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss",
                    LocaleHelper.getInstance().getCurrentLocale(getContext()));

            try
            {
                Calendar cal = Calendar.getInstance();
                Date dte = formatter.parse(arr[0]);
                cal.setTime(dte);
                // Only year and month are compared, so the day and time never matter;
                // Calendar.MONTH is zero-based, which is fine because both sides use it.
                int month = cal.get(Calendar.MONTH);
                int year = cal.get(Calendar.YEAR);
                // The same Calendar is reused to hold the current time for the comparison.
                cal.setTime(new Date());
                // the date must not be before the current month
                if (year > cal.get(Calendar.YEAR)
                        || (year == cal.get(Calendar.YEAR) && month >= cal.get(Calendar.MONTH)))
                {
                    // "MMMM yyyy" gives the full month name and the four-digit year in the locale
                    // from LocaleHelper.
                    SimpleDateFormat formatter2 = new SimpleDateFormat("MMMM yyyy",
                            LocaleHelper.getInstance().getCurrentLocale(getContext()));
                    String ress = formatter2.format(dte);
                    arr[0] = materialDatePicker.capitalize(ress);
                    materialDatePicker.setItems(arr);
                    // Position 1 selects the single item at array index 0, the same one-past
                    // offset CybenoSpinner.setSeletion uses.
                    materialDatePicker.setSelection(1);
                }
                else
                {
                    String[] empty = {""};
                    materialDatePicker.setItems(empty);
                }
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
        }
    }

    public void reset()
    {
        // This is also the clear icon's action: the selection goes to 0, the icon is hidden and
        // the listener gets the calendar as it is after the reset.
        materialDatePicker.reset();
        materialDatePicker.setSelection(0);
        ivwClear.setVisibility(GONE);
        if(onDateChangeListener != null)
        {
            onDateChangeListener.onDateChange(materialDatePicker.getCalendar());
        }
    }

    public void setOnDateChangeListener(OnDateChangeListener onDateChangeListener)
    {
        this.onDateChangeListener = onDateChangeListener;
    }

    public MaterialDatePicker getMaterialDatePicker()
    {
        return materialDatePicker;
    }

    private int getID()
    {
        Random rand = new Random();
        // nextInt(Integer.MAX_VALUE) returns 0 to Integer.MAX_VALUE - 1, so the id is never
        // negative.
        return rand.nextInt(Integer.MAX_VALUE);
    }
}
