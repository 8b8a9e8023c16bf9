/*
 * Shows the ads for the current search criteria, lets the user pull to refresh or pick a sort
 * order, and tells the hosting activity the title and which ad was tapped. onCreateView injects
 * dependencies, wires the swipe layout and the adapter, records the search in history, starts the
 * first load and counts a search for the app rater. The adapter reports back through
 * onResultsUpdate, which stops the refresh indicator and switches between the list and an
 * empty-list message. The sort order lives in the shared criteria from SearchCriteriaManager and
 * is read and written here. mListener is held only between onAttach and onDetach.
 */
package ch.cybeno.carfinder.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.cybeno.carfinder.CFApplication;
import ch.cybeno.carfinder.R;
import ch.cybeno.carfinder.adapter.ResultsFragmentRecyclerViewAdapter;
import ch.cybeno.carfinder.helper.StringHelper;
import ch.cybeno.carfinder.managers.AppRaterAlertDialogManager;
import ch.cybeno.common.cf.managers.AppRater;
import ch.cybeno.common.cf.managers.SearchCriteriaManager;
import ch.cybeno.common.cf.models.AdBase;
import ch.cybeno.common.cf.models.SearchCriteria;
import ch.cybeno.common.cf.storage.SearchHistoryManager;
import ch.cybeno.common.cf.tracker.CFGATracker;
import ch.cybeno.framework.helpers.ContextHelper;
import ch.cybeno.framework.helpers.PreferencesHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.text.NumberFormat;

import javax.inject.Inject;

public class ResultsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ResultsFragmentRecyclerViewAdapter.ResultsFragmentRecyclerViewAdapterListener {
    private SwipeRefreshLayout mResultsSwipeRefreshLayout;
    private RecyclerView mResultsRecyclerView;
    private TextView mEmptyListDescriptionTextView;
    private ScrollView mEmptyListScrollView;

    /**
     * Package-visible rather than private so the injector in the same package can assign it. It
     * stays null until the inject call at the top of onCreateView.
     */
    @Inject
    SearchHistoryManager searchHistoryManager;

    private ResultsFragmentRecyclerViewAdapter mAdapter;
    /**
     * The host activity, set in onAttach and cleared in onDetach. Every use checks for null, so
     * callbacks that arrive after detach are dropped.
     */
    private OnResultsFragmentInteractionListener mListener;

    public ResultsFragment() {
        // Required empty public constructor
    }

    public static ResultsFragment newInstance() {
        return new ResultsFragment();
    }

    /**
     * Injection runs first because searchHistoryManager is used further down. The application
     * context must be a CFApplication, or the cast fails.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((CFApplication) (getActivity().getApplicationContext())).applicationComponent.inject(this);

        View view = inflater.inflate(R.layout.fragment_results, container, false);

        // Required for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this
        // fragment.
        setHasOptionsMenu(true);

        mResultsSwipeRefreshLayout = view.findViewById(R.id.resultsSwipeRefreshLayout);
        // The fragment itself handles the pull gesture through onRefresh.
        mResultsSwipeRefreshLayout.setOnRefreshListener(this);
        mResultsSwipeRefreshLayout.setColorSchemeResources(R.color.primary);

        mResultsRecyclerView = view.findViewById(R.id.resultsRecyclerView);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // item changes don't force it to re-measure itself.
        mResultsRecyclerView.setHasFixedSize(true);
        Resources resources = ContextHelper.getAppContext().getResources();
        // Landscape shows the ads in two columns. Any other orientation gets a single vertical
        // list.
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mResultsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        } else {
            mResultsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        mAdapter = new ResultsFragmentRecyclerViewAdapter();
        // Registers this fragment to receive onResultsUpdate and onResultsItemClick from the
        // adapter.
        mAdapter.setResultsFragmentRecyclerViewAdapterChangeListener(this);
        mResultsRecyclerView.setAdapter(mAdapter);

        SearchCriteria currentSearchCriteria = SearchCriteriaManager.getInstance().getCurrentSearchCriteria();

        // Stores the current criteria in the search history each time the view is created. The
        // subscription ignores both the result and any error, so the write has no effect on this
        // screen.
        searchHistoryManager.insert(currentSearchCriteria)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unit -> {}, e -> {});

        mEmptyListScrollView = view.findViewById(R.id.emptyListScrollView);
        mEmptyListDescriptionTextView = view.findViewById(R.id.emptyListDescriptionTextView);
        // The empty-list views must be found before this call. The list starts visible until the
        // first result count arrives.
        hideEmptyListView();

        // Runs only after the adapter is attached and the empty-list views are found, because the
        // completion path in onResultsUpdate touches all of them.
        refreshResults();

        // Each creation of the view counts as one performed search for the rating prompt.
        new AppRater(
                new AppRaterAlertDialogManager(view.getContext()),
                PreferencesHelper.getInstance()
        ).didPerformSearch();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host does not implement the listener, rather than later at
        // the first callback.
        if (context instanceof OnResultsFragmentInteractionListener) {
            mListener = (OnResultsFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnResultsFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        CFGATracker.trackView("/list/");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The checked sort item is not set here; onPrepareOptionsMenu sets it each time the menu
        // is shown.
        inflater.inflate(R.menu.actionbar_results, menu);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);

        SearchCriteria currentSearchCriteria = SearchCriteriaManager.getInstance().getCurrentSearchCriteria();
        // These codes must match the ones assigned in onOptionsItemSelected, so the checked item
        // reflects the stored criteria. For example, sort order 2 checks the ascending price item.
        // A code not listed leaves every sort item unchanged.
        int sortOrder = currentSearchCriteria.getSortOrder();
        switch (sortOrder) {
            case 9:
                menu.findItem(R.id.action_sort_order_price_desc).setChecked(true);
                break;
            case 2:
                menu.findItem(R.id.action_sort_order_price_asc).setChecked(true);
                break;
            case 1:
                menu.findItem(R.id.action_sort_order_price_rating).setChecked(true);
                break;
            case 3:
                menu.findItem(R.id.action_sort_order_date_of_issue).setChecked(true);
                break;
            case 4:
                menu.findItem(R.id.action_sort_order_first_matriculation_desc).setChecked(true);
                break;
            case 10:
                menu.findItem(R.id.action_sort_order_first_matriculation_asc).setChecked(true);
                break;
            case 5:
                menu.findItem(R.id.action_sort_order_mileage_asc).setChecked(true);
                break;
            case 11:
                menu.findItem(R.id.action_sort_order_mileage_desc).setChecked(true);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handle item selection
        int sortOrder;
        int itemId = item.getItemId();

        // The Up button closes the hosting activity, but only while the fragment is added, since
        // requireActivity throws otherwise.
        if (item.getItemId() == android.R.id.home && isAdded()) {
            requireActivity().finish();
            return true;
        } else if (itemId == R.id.action_sort_order_price_desc) {
            sortOrder = 9;
        } else if (itemId == R.id.action_sort_order_price_asc) {
            sortOrder = 2;
        } else if (itemId == R.id.action_sort_order_price_rating) {
            sortOrder = 1;
        } else if (itemId == R.id.action_sort_order_date_of_issue) {
            sortOrder = 3;
        } else if (itemId == R.id.action_sort_order_first_matriculation_desc) {
            sortOrder = 4;
        } else if (itemId == R.id.action_sort_order_first_matriculation_asc) {
            sortOrder = 10;
        } else if (itemId == R.id.action_sort_order_mileage_asc) {
            sortOrder = 5;
        } else if (itemId == R.id.action_sort_order_mileage_desc) {
            sortOrder = 11;
        } else {
            // Any other item goes to the default handling, so sortOrder is assigned only on the
            // sort paths.
            return super.onOptionsItemSelected(item);
        }

        // Checks the chosen item at once, before any reload starts.
        item.setChecked(true);

        SearchCriteria currentSearchCriteria = SearchCriteriaManager.getInstance().getCurrentSearchCriteria();

        int oldSortOrder = currentSearchCriteria.getSortOrder();
        // Only a real change is saved and reloaded. For example, with order 9 active, picking
        // price descending again just returns true.
        if (sortOrder != oldSortOrder) {
            currentSearchCriteria.setSortOrder(sortOrder);
            // Saves the changed criteria through the manager, so later reads of the current
            // criteria see the new order.
            SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(currentSearchCriteria);
            refreshResults();
        }

        return true;
    }

    private void refreshResults() {
        // Show loading indicator.
        mResultsSwipeRefreshLayout.setRefreshing(true);

        // The indicator shown above is turned off in onResultsUpdate once the adapter reports a
        // count.
        mAdapter.refreshResults();
    }

    @Override
    public void onRefresh() {
        // Doesn't call setRefreshing(true), because the pull gesture already shows the indicator.
        mAdapter.refreshResults();
    }

    @Override
    public void onResultsUpdate(int offersCount) {
        // Stops the indicator for every outcome, including a failed load.
        mResultsSwipeRefreshLayout.setRefreshing(false);

        String fragmentTitle = null;

        // The count selects one of three cases: zero shows the empty-list message, a positive
        // count shows the list, and a negative count marks an error.
        if (offersCount == 0) {
            fragmentTitle = ContextHelper.getAppContext().getString(R.string.Results_ResultsEmptyListTitle);
            showEmptyListView();
        } else if (offersCount > 0) {
            // For example, with 1234 offers the plural form for 1234 is chosen, and the number is
            // formatted with the default locale's grouping, such as "1,234" in an English locale.
            fragmentTitle = ContextHelper.getAppContext().getResources().getQuantityString(R.plurals.Results_ResultsTitle, offersCount, NumberFormat.getIntegerInstance().format(offersCount));
            hideEmptyListView();
        } else {
            // On a failed load the list stays visible and a long toast reports the error.
            // fragmentTitle stays null and is passed on like that.
            hideEmptyListView();
            Context context = ContextHelper.getAppContext();
            int duration = Toast.LENGTH_LONG;
            Toast toast = Toast.makeText(context, R.string.Results_ResultsLoadingErrorText, duration);
            toast.show();
        }

        if (mListener != null) {
            mListener.setTitle(fragmentTitle);
        }
    }

    @Override
    public void onResultsItemClick(AdBase ad, ImageView offerImageView) {
        // Passes the tapped item's image view along with the ad to the host.
        if (mListener != null) {
            mListener.onResultSelected(ad, offerImageView);
        }
    }

    private void showEmptyListView() {
        // The text is rebuilt each time from the current criteria, so it reflects the latest
        // filters.
        mEmptyListDescriptionTextView.setText(getEmptyListViewText());

        mEmptyListScrollView.setVisibility(View.VISIBLE);
        mResultsRecyclerView.setVisibility(View.GONE);
    }

    private void hideEmptyListView() {
        mResultsRecyclerView.setVisibility(View.VISIBLE);
        mEmptyListScrollView.setVisibility(View.GONE);
    }

    private String getEmptyListViewText() {
        SearchCriteria currentSearchCriteria = SearchCriteriaManager.getInstance().getCurrentSearchCriteria();

        // Summary parts are separated by line breaks. A null summary falls back to a fixed message
        // without criteria; otherwise the summary is inserted into the format string.
        String searchCriteriaText = StringHelper.getSearchCriteriaSummary(currentSearchCriteria, "\n");
        if (searchCriteriaText == null) {
            return ContextHelper.getAppContext().getString(R.string.Results_ResultsEmptyListMessageAllCriteriaSelected);
        }

        return ContextHelper.getAppContext().getString(R.string.Results_ResultsEmptyListMessageWithSearchCriteria, searchCriteriaText);
    }

    /**
     * Implemented by the host activity. setTitle receives the list title, which is null after a
     * failed load, and onResultSelected receives the tapped ad and its image view.
     */
    public interface OnResultsFragmentInteractionListener {
        void setTitle(String fragmentTitle);

        void onResultSelected(AdBase ad, ImageView adImageView);
    }
}
