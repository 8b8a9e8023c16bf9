/*
 * A spinner field that wraps a MaterialSpinner and a clear icon and adds range limits to its
 * drop-down list. The items come from the csr_entries XML attribute or from setEntries, each held
 * by a CustomAdapter. setMinMax and setExceptValue turn item texts into adapter indices, and
 * getDropDownView then dims rows outside the range and blocks clicks on them. Selections show the
 * clear icon, set the text colour from the enabled state and are passed on to the caller's
 * OnItemSelectedListener. The clear icon and reset both return to position 0 and hide the icon;
 * only the icon also calls onClickIconClear.
 */
package ch.cybeno.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ch.cybeno.framework.R;

import java.util.Random;

public class CybenoSpinner extends FrameLayout
{
    private View mMainLayout;
    private MaterialSpinner materialSpinner;
    private CustomAdapter adapter;
    private ImageView ivwClear;
    /**
     * This is the caller's listener; the internal listener on materialSpinner forwards every event
     * to it after its own handling.
     */
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private onClickIconClear onClickIconClear;
    /**
     * This holds the constructor's context, which is passed to each new CustomAdapter.
     */
    private Context mContext;

    public CybenoSpinner(Context context)
    {
        this(context, null);
    }

    public CybenoSpinner(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs)
    {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        mMainLayout = mInflater.inflate(R.layout.cybeno_spinner_layout, this);
        ivwClear = findViewById(R.id.ivwClear);
        ivwClear.setVisibility(GONE);
        ivwClear.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Unlike reset(), the icon click also tells onClickIconClear, so callers can tell
                // a user clear apart from a programmatic reset.
                materialSpinner.setSelection(0);
                ivwClear.setVisibility(GONE);
                if(onClickIconClear != null)
                {
                    onClickIconClear.onResetSpinner();
                }
            }
        });

        materialSpinner = findViewById(R.id.materialSpinner);
        materialSpinner.setId(getID());
        materialSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                if(position > -1)
                {
                    ivwClear.setVisibility(VISIBLE);
                }
                // The selected view is coloured on each selection, so it follows the spinner's
                // enabled state.
                checkViewEnabled((TextView) view);
                if(onItemSelectedListener != null)
                {
                    onItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
                if(onItemSelectedListener != null)
                {
                    onItemSelectedListener.onNothingSelected(parent);
                }
            }
        });
        applyXmlAttributes(attrs);
    }

    /**
     * A disabled spinner shows its selected text in darker_gray, an enabled one in black; a null
     * view is skipped.
     */
    private void checkViewEnabled(TextView view)
    {
        if (view != null)
        {
            if(!materialSpinner.isEnabled())
                view.setTextColor(ContextCompat.getColor(getContext(), android.R.color.darker_gray));
            else
                view.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));

        }
    }

    private void applyXmlAttributes(AttributeSet attrs)
    {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CybenoSpinner);
        try
        {
            CharSequence entries[] = a.getTextArray(R.styleable.CybenoSpinner_csr_entries);
            if(entries != null)
            {
                // A spinner built from XML without csr_entries has no adapter until setEntries is
                // called, and setMinMax then returns early.
                adapter = new CustomAdapter(mContext, R.layout.simple_spinner_item, entries);
                adapter.setDropDownViewResource(R.layout.simple_list_item_single_choice);
                materialSpinner.setAdapter(adapter);
            }

            String hint = a.getString(R.styleable.CybenoSpinner_csr_hint);
            if (hint != null) materialSpinner.setHint(hint);
        }
        finally
        {
            a.recycle();
        }
    }

    public void setHint(Integer resId)
    {
        if(resId != null)
        {
            if(materialSpinner != null)
                materialSpinner.setHint(resId);
        }
    }

    public void setEntries(CharSequence[] entries)
    {
        // Each call replaces the adapter, so any min, max or except set earlier is lost; reset
        // then goes back to position 0.
        adapter = new CustomAdapter(mContext, R.layout.simple_spinner_item, entries);
        adapter.setDropDownViewResource(R.layout.simple_list_item_single_choice);
        materialSpinner.setAdapter(adapter);
        reset();
    }

    /**
     * The texts are matched exactly by indexOf, and a null or empty text clears that bound. A text
     * that is not found gives index -1. For min that is the same as no bound. For max it means
     * every position is above -1, so every row except the excepted one is dimmed.
     */
    public void setMinMax(CharSequence min, CharSequence max)
    {
        if(adapter == null)
        {
            return;
        }
        if(!TextUtils.isEmpty(min))
        {
            int index = adapter.indexOf(min);
            adapter.setMinValue(index);
        }
        else
        {
            adapter.setMinValue(null);
        }
        if(!TextUtils.isEmpty(max))
        {
            int index = adapter.indexOf(max);
            adapter.setMaxValue(index);
        }
        else
        {
            adapter.setMaxValue(null);
        }
    }

    public void setExceptValue(CharSequence except)
    {
        if(!TextUtils.isEmpty(except))
        {
            // The excepted index stays normal even when it is outside the range: with min 2, max 5
            // and except 7, row 7 is normal and rows 1 and 8 are dimmed.
            int index = adapter.indexOf(except);
            adapter.setExcept(index);
        }
        else
        {
            adapter.setExcept(null);
        }
    }

    public void reset()
    {
        materialSpinner.setSelection(0);
        ivwClear.setVisibility(GONE);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener)
    {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public String getContentSelected()
    {
        // The selected item's text is returned through toString().
        return materialSpinner.getSelectedItem().toString();
    }

    public void setSeletion(String str)
    {
        if(str != null)
        {
            // getPosition returns -1 for an unknown string, so the selection becomes position 0
            // and the clear icon is left as it was. A found item at index i selects i + 1.
            int position = adapter.getPosition(str);
            materialSpinner.setSelection(position + 1);
            if(position != -1)
                ivwClear.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setOnClickListener(final View.OnClickListener listener)
    {
        materialSpinner.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    if(listener != null)
                    {
                        if(adapter != null)
                        {
                            int position = materialSpinner.getSelectedItemPosition();
                            adapter.setSelection(position);
                        }
                        listener.onClick(v);
                    }
                }
                return false;
            }
        });
    }

    public MaterialSpinner getMaterialSpinner()
    {
        return materialSpinner;
    }

    private int getID()
    {
        Random rand = new Random();
        return rand.nextInt(Integer.MAX_VALUE);
    }

    /**
     * The spinner is enabled first, so checkViewEnabled reads the new state when it colours the
     * selected text. Disabling also resets to position 0 and hides the icon.
     */
    public void setEnabledAll(Boolean bol)
    {
        materialSpinner.setEnabled(bol);
        ivwClear.setEnabled(bol);
        if(materialSpinner.getSelectedView() != null)
        {
            materialSpinner.getSelectedView().setEnabled(bol);
            checkViewEnabled((TextView) materialSpinner.getSelectedView());
        }
        super.setEnabled(bol);
        if(!bol) reset();
    }

    public interface onClickIconClear
    {
        void onResetSpinner();
    }

    public void setOnClickIconClear(onClickIconClear onClickIconClear)
    {
        this.onClickIconClear = onClickIconClear;
    }

    public class CustomAdapter extends ArrayAdapter<CharSequence>
    {
        /**
         * The bounds are positions: min -1 and max Integer.MAX_VALUE mean no bound, and except -2
         * matches no position, because positions are never negative.
         */
        CharSequence arr[];
        Integer max = Integer.MAX_VALUE;
        Integer min = -1;
        Integer except = -2;
        Integer currentSelected = -1;
        public CustomAdapter(Context context, int textViewResourceId, CharSequence[] arr)
        {
            super(context,textViewResourceId , arr);
            this.arr = arr;
        }

        /**
         * The first exact match with equals is returned, so for duplicate texts the lower index
         * wins; -1 is returned if there is no match or no array.
         */
        public int indexOf(CharSequence name)
        {
            if(arr == null)
            {
                return -1;
            }
            for(int i = 0; i < arr.length; i++)
            {
                if(arr[i].equals(name))
                {
                    return i;
                }
            }
            return -1;
        }

        public void setSelection(Integer pos)
        {
            if(pos == null)
            {
                currentSelected = -1;
            }
            currentSelected = pos;
        }

        public void setExcept(Integer except)
        {
            if(except == null)
            {
                this.except = -2;
            }
            else
            {
                this.except = except;
            }
        }

        /**
         * Passing null restores the default of no upper bound; setMinValue and setExcept do the
         * same with their own defaults.
         */
        public void setMaxValue(Integer max)
        {
            if(max == null)
            {
                this.max = Integer.MAX_VALUE;
            }
            else
            {
                this.max = max;
            }
        }

        public void setMinValue(Integer min)
        {
            if(min == null)
            {
                this.min = -1;
            }
            else
            {
                this.min = min;
            }
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent)
        {
            // The view holder keeps the CheckedTextView lookup from running again for a recycled
            // row.
            viewHolder holder;
            CharSequence valueItems = getItem(position);
            if (convertView == null)
            {
                holder = new viewHolder();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.simple_list_item_single_choice, parent, false);
                holder.txtTitle = convertView.findViewById(R.id.text1);
                convertView.setTag(holder) ;
            }
            else
            {
                holder = (viewHolder)convertView.getTag();
            }
            if(min != null && max != null)
            {
                // items outside the range are dimmed and swallow clicks
                if ((position < min || position > max) && except != position)
                {
                    convertView.setAlpha(0.5f);
                    // The empty click handler takes the click on the row, so a dimmed row cannot
                    // be picked.
                    convertView.setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {

                        }
                    });
                }
                else
                {
                    // A recycled row gets its alpha reset here, and its empty click handler from
                    // an earlier dimmed use is removed.
                    convertView.setAlpha(1.0f);
                    convertView.setOnClickListener(null);
                    convertView.setClickable(false);
                }
            }
            holder.txtTitle.setText(valueItems);
            return convertView;
        }

        class viewHolder
        {
            CheckedTextView txtTitle;
        }
    }
}
