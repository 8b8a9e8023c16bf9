/*
 * Holds the fixed title text that the detail and switch row models inherit.
 */
package ch.cybeno.carfinder.viewmodels;

public class SearchFragmentRecyclerViewItemViewModelTitle {
    private String mTitle;

    public SearchFragmentRecyclerViewItemViewModelTitle(final String title) {
        this.mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
