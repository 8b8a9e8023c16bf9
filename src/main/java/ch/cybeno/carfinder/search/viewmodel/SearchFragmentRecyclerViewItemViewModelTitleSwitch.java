/*
 * Title row with a switch that keeps its checked state and reports changes to an optional
 * listener; it always passes false as the accordion flag.
 */
package ch.cybeno.carfinder.search.viewmodel;

public class SearchFragmentRecyclerViewItemViewModelTitleSwitch extends SearchFragmentRecyclerViewItemViewModelTitle {

    private SearchFragmentRecyclerViewItemTitleSwitchOnCheckedChangeListener mOnCheckedChangeListener;
    private boolean                                                          mSwitchChecked;

    public SearchFragmentRecyclerViewItemViewModelTitleSwitch(String title, Boolean checked, SearchFragmentRecyclerViewItemTitleSwitchOnCheckedChangeListener onCheckedChangeListener) {

        super(title);

        // Unboxing the Boolean argument throws a NullPointerException when null is passed.
        mSwitchChecked = checked;
        mOnCheckedChangeListener = onCheckedChangeListener;

    }

    public boolean isSwitchChecked() {
        return mSwitchChecked;
    }

    public void onCheckedChanged(boolean isChecked) {

        // State is stored before the null check, so isSwitchChecked reflects the latest toggle
        // even without a listener.
        mSwitchChecked = isChecked;

        if (mOnCheckedChangeListener == null) return;

        mOnCheckedChangeListener.onCheckedChange(isChecked);

    }

    public interface SearchFragmentRecyclerViewItemTitleSwitchOnCheckedChangeListener {

        void onCheckedChange(boolean isChecked);

    }

}
