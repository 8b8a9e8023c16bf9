/*
 * Holds a row title and an accordion flag for the search list; the one-argument constructor sets
 * the flag to false.
 */
package ch.cybeno.carfinder.search.viewmodel;

public class SearchFragmentRecyclerViewItemViewModelTitle {

    private String  mTitle;
    /**
     * Boxed, so the two-argument constructor accepts null and getIsAccordionItem then returns
     * null.
     */
    private Boolean mIsAccordionItem;

    public SearchFragmentRecyclerViewItemViewModelTitle(String title) {
        this(title, false);
    }

    public SearchFragmentRecyclerViewItemViewModelTitle(String title, Boolean isAccordionItem) {
        mTitle = title;
        mIsAccordionItem = isAccordionItem;
    }

    public String getTitle() {
        return mTitle;
    }

    public Boolean getIsAccordionItem() {
        return mIsAccordionItem;
    }

}
