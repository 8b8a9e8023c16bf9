/*
 * Extends the title row with a detail text, a clear-button flag, an arrow rotation in degrees and
 * a listener for two actions. Clicks on the row and on the clear button each go to their own
 * listener method, and both are dropped when no listener was given.
 */
package ch.cybeno.carfinder.viewmodels;

public class SearchFragmentRecyclerViewItemViewModelTitleDetail extends SearchFragmentRecyclerViewItemViewModelTitle {
    private String mDetail;
    private boolean mShowClearButton;
    private int mArrowRotation;
    private SearchFragmentRecyclerViewItemTitleDetailOnClickListener mOnClickListener;

    public SearchFragmentRecyclerViewItemViewModelTitleDetail(final String title,
                                                              final String detail,
                                                              final Boolean showClearButton,
                                                              final SearchFragmentRecyclerViewItemTitleDetailOnClickListener onClickListener) {
        // Delegates with an arrow rotation of 0, so callers that need no rotation can omit it.
        this(title, detail, showClearButton, 0, onClickListener);
    }

    public SearchFragmentRecyclerViewItemViewModelTitleDetail(final String title,
                                                              final String detail,
                                                              final Boolean showClearButton,
                                                              final int arrowRotationDegrees,
                                                              final SearchFragmentRecyclerViewItemTitleDetailOnClickListener onClickListener) {
        super(title);
        this.mDetail = detail;
        // The Boolean argument is unboxed into the primitive field here, so it must be non-null.
        this.mShowClearButton = showClearButton;
        this.mArrowRotation = arrowRotationDegrees;
        this.mOnClickListener = onClickListener;
    }

    public String getDetail() {
        return this.mDetail;
    }

    public int getArrowRotation() {
        return mArrowRotation;
    }

    public boolean showClearButton() {
        return this.mShowClearButton;
    }

    public void onItemClick() {
        if (this.mOnClickListener != null) {
            this.mOnClickListener.onItemClick();
        }
    }

    /**
     * Like onItemClick, this does nothing when no listener was given, so a row built with a null
     * listener ignores both actions.
     */
    public void onItemClearClick() {
        if (this.mOnClickListener != null) {
            this.mOnClickListener.onItemClearClick();
        }
    }

    /**
     * Implementers must handle both callbacks, because the row click and the clear click are
     * separate paths and neither triggers the other.
     */
    public interface SearchFragmentRecyclerViewItemTitleDetailOnClickListener {
        void onItemClearClick();

        void onItemClick();
    }

}
