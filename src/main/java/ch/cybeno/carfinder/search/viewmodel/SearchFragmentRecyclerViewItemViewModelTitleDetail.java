/*
 * Extends the title row with a detail text, a clear-button flag, an arrow rotation and a click
 * listener. The view layer reads the getters and forwards taps to onItemClick and
 * onItemClearClick, which pass them on to the listener. All fields are set once in the constructor
 * and have no setters.
 */
package ch.cybeno.carfinder.search.viewmodel;

public class SearchFragmentRecyclerViewItemViewModelTitleDetail extends SearchFragmentRecyclerViewItemViewModelTitle {

    private String                                         mDetail;
    private SearchFragmentRecyclerViewItemTitleDetailOnClickListener mOnClickListener;
    /**
     * Unboxed from the Boolean argument, so passing null for showClearButton to either constructor
     * throws a NullPointerException.
     */
    private boolean                                        mShowClearButton;
    private int                                            mArrowRotation;

    public SearchFragmentRecyclerViewItemViewModelTitleDetail(String title,
                                                              String detail,
                                                              Boolean showClearButton,
                                                              SearchFragmentRecyclerViewItemTitleDetailOnClickListener onClickListener) {

        // Defaults to a row that is no accordion item and an arrow rotation of 0.
        this(title, detail, false, showClearButton, 0, onClickListener);

    }

    public SearchFragmentRecyclerViewItemViewModelTitleDetail(String title,
                                                              String detail,
                                                              Boolean isAccordionItem,
                                                              Boolean showClearButton,
                                                              int arrowRotation,
                                                              SearchFragmentRecyclerViewItemTitleDetailOnClickListener onClickListener) {

        super(title, isAccordionItem);

        mDetail = detail;
        mShowClearButton = showClearButton;
        mArrowRotation = arrowRotation;
        mOnClickListener = onClickListener;

    }

    public String getDetail() {
        return mDetail;
    }

    public int getArrowRotation() {
        return mArrowRotation;
    }

    public boolean showClearButton() {
        return mShowClearButton;
    }

    /**
     * A null listener turns both click methods into no-ops, so rows without actions can pass null.
     */
    public void onItemClick() {
        if (mOnClickListener == null) return;

        mOnClickListener.onItemClick();
    }

    public void onItemClearClick() {
        if (mOnClickListener == null) return;

        mOnClickListener.onItemClearClick();
    }

    /**
     * Implementers must provide both methods; a row that shows no clear button still needs an
     * onItemClearClick body.
     */
    public interface SearchFragmentRecyclerViewItemTitleDetailOnClickListener {

        void onItemClick();

        void onItemClearClick();

    }

}
