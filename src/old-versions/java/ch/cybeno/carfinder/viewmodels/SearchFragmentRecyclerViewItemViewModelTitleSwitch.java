/*
 * Extends the title row with a switch whose checked state this model keeps and updates, then
 * reports each change to an optional listener.
 */
package ch.cybeno.carfinder.viewmodels;

public class SearchFragmentRecyclerViewItemViewModelTitleSwitch extends SearchFragmentRecyclerViewItemViewModelTitle {
    private boolean mSwitchChecked;
    private SearchFragmentRecyclerViewItemTitleSwitchOnCheckedChangeListener mOnCheckedChangeListener;

    public SearchFragmentRecyclerViewItemViewModelTitleSwitch(final String title,
                                                              final Boolean switchChecked,
                                                              final SearchFragmentRecyclerViewItemTitleSwitchOnCheckedChangeListener onCheckedChangeListener) {
        super(title);
        // switchChecked is unboxed into the primitive field, so it must not be null.
        this.mSwitchChecked = switchChecked;
        this.mOnCheckedChangeListener = onCheckedChangeListener;
    }

    public boolean isSwitchChecked() {
        return this.mSwitchChecked;
    }

    public void onCheckedChanged(final boolean checked) {
        // The state is stored before the listener runs, so isSwitchChecked already returns the new
        // value during the callback, and it is stored even when no listener exists.
        this.mSwitchChecked = checked;
        if (this.mOnCheckedChangeListener != null) {
            this.mOnCheckedChangeListener.onCheckedChange(checked);
        }
    }

    public interface SearchFragmentRecyclerViewItemTitleSwitchOnCheckedChangeListener {
        void onCheckedChange(final boolean checked);
    }

}
