/*
 * A CheckedTextView that uses reflection to set its superclass's private check mark gravity to
 * Gravity.START.
 */
package ch.cybeno.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckedTextView;

import java.lang.reflect.Field;

public class CybenoLeftMarkCheckedTextView extends CheckedTextView
{

    public CybenoLeftMarkCheckedTextView(Context context)
    {
        this(context, null);
    }

    public CybenoLeftMarkCheckedTextView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CybenoLeftMarkCheckedTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        try
        {
            // move the check mark to the start side through the private gravity field
            Field f = getClass().getSuperclass().getDeclaredField("mCheckMarkGravity");
            f.setAccessible(true);
            f.set(this, Gravity.START);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
