/*
 * Holds the display data for one selectable make row (a name, a checked flag and a logo URL), all
 * fixed at construction, and forwards row clicks to an optional listener supplied by whoever
 * builds the list.
 */
package ch.cybeno.carfinder.viewmodels;

public class SearchMakeListRecyclerViewItemViewModel {
    private String mDisplayName;
    private boolean mChecked;
    private String mLogoUrl;
    private SearchMakeListRecyclerViewItemOnClickListener mOnClickListener;

    public SearchMakeListRecyclerViewItemViewModel(final String displayName,
                                                   final boolean checked,
                                                   final String logoUrl,
                                                   final SearchMakeListRecyclerViewItemOnClickListener onClickListener) {
        this.mDisplayName = displayName;
        this.mChecked = checked;
        this.mLogoUrl = logoUrl;
        this.mOnClickListener = onClickListener;
    }

    public String getDisplayName() {
        return this.mDisplayName;
    }

    public boolean isChecked() {
        return this.mChecked;
    }

    public String getLogoUrl() {
        return this.mLogoUrl;
    }

    public void onItemClick() {
        // Clicks are dropped when no listener was given, so a null listener is allowed and makes
        // the row inert.
        if (this.mOnClickListener != null) {
            this.mOnClickListener.onItemClick();
        }
    }

    /**
     * The callback carries no arguments, so each listener must already know which row it belongs
     * to.
     */
    public interface SearchMakeListRecyclerViewItemOnClickListener {
        void onItemClick();
    }
}
