/*
 * Puts a hint row in front of any adapter that is set, by wrapping it in HintAdapter, which shifts
 * every position by one. The wrapper answers position 0 itself with a grey text view tagged as the
 * hint, and forwards every other position to the inner adapter at position - 1. Change notices
 * from the inner adapter are passed on, and setHint refreshes the wrapper so the hint row shows
 * the new text.
 */
package ch.cybeno.framework.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import ch.cybeno.framework.R;

/**
 * Spinner whose position 0 is a hint row; the items of the adapter set on it follow from
 * position 1, so item i of the adapter sits at spinner position i + 1.
 */
public class MaterialSpinner extends AppCompatSpinner
{
    /**
     * Marker for hint views, compared by reference so they stay out of the inner adapter's view
     * reuse.
     */
    private static final Object HINT_TAG = new Object();

    private CharSequence hint = "";
    private HintAdapter hintAdapter;

    public MaterialSpinner(Context context)
    {
        super(context);
    }

    public MaterialSpinner(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setHint(CharSequence hint)
    {
        // null is stored as an empty hint, so getHint and the hint row never see null.
        this.hint = hint == null ? "" : hint;
        if (hintAdapter != null)
        {
            hintAdapter.notifyDataSetChanged();
        }
    }

    public void setHint(int resId)
    {
        setHint(getContext().getString(resId));
    }

    public CharSequence getHint()
    {
        return hint;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter)
    {
        // A null adapter clears the spinner and drops the wrapper.
        hintAdapter = adapter == null ? null : new HintAdapter(adapter);
        super.setAdapter(hintAdapter);
    }

    /**
     * Wraps the caller's adapter behind the hint row.
     */
    private class HintAdapter extends BaseAdapter
    {
        private final SpinnerAdapter inner;

        HintAdapter(SpinnerAdapter inner)
        {
            this.inner = inner;
            // Without forwarding these notices, changes to the inner adapter's items would not
            // refresh the spinner.
            inner.registerDataSetObserver(new DataSetObserver()
            {
                @Override
                public void onChanged()
                {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated()
                {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount()
        {
            // One more than the inner count, so an empty inner adapter still shows the hint row.
            return inner.getCount() + 1;
        }

        @Override
        public Object getItem(int position)
        {
            return position == 0 ? hint : inner.getItem(position - 1);
        }

        @Override
        public long getItemId(int position)
        {
            // The hint row gets -1; every other id comes from the inner adapter unchanged.
            return position == 0 ? -1 : inner.getItemId(position - 1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            if (position == 0)
            {
                return hintView(parent);
            }
            return inner.getView(position - 1, itemConvertView(convertView), parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent)
        {
            if (position == 0)
            {
                return hintView(parent);
            }
            return inner.getDropDownView(position - 1, itemConvertView(convertView), parent);
        }

        /** The hint row is never handed to the inner adapter for reuse. */
        private View itemConvertView(View convertView)
        {
            // Returning null makes the inner adapter build a new view instead of reusing the grey
            // hint view.
            return convertView != null && convertView.getTag() == HINT_TAG ? null : convertView;
        }

        private View hintView(ViewGroup parent)
        {
            TextView view = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.simple_spinner_item, parent, false);
            view.setText(hint);
            // Opaque grey as an ARGB value, fixed in code rather than taken from the theme.
            view.setTextColor(0xFF9E9E9E);
            view.setTag(HINT_TAG);
            return view;
        }
    }
}
