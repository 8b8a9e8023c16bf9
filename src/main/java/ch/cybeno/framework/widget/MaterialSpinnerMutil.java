package ch.cybeno.framework.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The MaterialSpinner variant the cybeno_spinner_mutil layout declares; it behaves like
 * MaterialSpinner, with its hint row at position 0.
 */
public class MaterialSpinnerMutil extends MaterialSpinner
{
    /**
     * Inflation from a layout goes through the (Context, AttributeSet) constructor.
     */
    public MaterialSpinnerMutil(Context context)
    {
        super(context);
    }

    public MaterialSpinnerMutil(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
