/*
 * Dialog for choosing a make, model group or aggregated model for the current search criteria,
 * with the level taken from the arguments. In make mode a ViewPager shows Top and All tabs. The
 * other two modes place a single child list fragment in a container. Child lists obtain their data
 * through getAdapter, keyed by the display type number given to each. For makes and model groups,
 * typing in the search view rebuilds the lists with a case-insensitive prefix filter. A click
 * writes the choice into the shared SearchCriteria, clears the lower levels that depend on it, and
 * dismisses. onDismiss then reports RESULT_OK to the target fragment.
 */
package ch.cybeno.carfinder.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ch.cybeno.carfinder.R;
import ch.cybeno.carfinder.adapter.SearchMakeListRecyclerViewAdapter;
import ch.cybeno.carfinder.viewmodels.SearchMakeListRecyclerViewItemViewModel;
import ch.cybeno.common.cf.managers.MakesManager;
import ch.cybeno.common.cf.managers.SearchCriteriaManager;
import ch.cybeno.common.cf.models.AggregatedModel;
import ch.cybeno.common.cf.models.Make;
import ch.cybeno.common.cf.models.ModelGroup;
import ch.cybeno.common.cf.models.SearchCriteria;
import ch.cybeno.framework.helpers.ResourceUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Objects;

public class SearchMakeListDialogFragment extends AppCompatDialogFragment implements SearchMakeListRecyclerViewFragment.OnSearchMakeListRecyclerViewFragmentInteractionListener {

    /**
     * Bundle key under which newInstance stores the dialog type that onCreateView reads back.
     */
    private static final String DIALOG_TYPE_KEY = "ch.cybeno.carfinder.makes.list.dialog.type";

    /**
     * Source retention only: the annotation serves compile-time checks, and at runtime the type is
     * a plain int from 0 to 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MakeListDialogType {
        int MAKE = 0;
        int MODEL_GROUP = 1;
        int AGGREGATED_MODEL = 2;
    }

    /**
     * Holds MAKE until onCreateView overwrites it from the arguments.
     */
    private @MakeListDialogType int mDialogType = MakeListDialogType.MAKE;

    /**
     * Only the adapters for the current dialog type are created in onCreateView; the rest stay
     * null.
     */
    private SearchMakeListRecyclerViewAdapter mTopMakesAdapter;
    private SearchMakeListRecyclerViewAdapter mAllMakesAdapter;
    private SearchMakeListRecyclerViewAdapter mModelGroupAdapter;
    private SearchMakeListRecyclerViewAdapter mAggregatedModelAdapter;
    /**
     * Used to swallow the search view's first focus gain, so the field does not hold focus when
     * the dialog first appears.
     */
    private boolean mIsInitialFocusCall = true;
    /**
     * Set on the first keystroke after the search view gains focus, so the pager switches to the
     * All tab once per focus session rather than on every keystroke.
     */
    private boolean mDidSwitchToAllMakesIndexOnFilterBegan = false;

    private ViewPager mViewPager;
    private SearchView mSearchView;

    private SearchMakeListRecyclerViewFragment mModelGroupFragment;
    private TopOrAllMakesFragmentPagerAdapter mTopOrAllMakesFragmentPagerAdapter;

    /**
     * Current search text; null or empty means unfiltered and restores the "All" entry at the top
     * of the lists.
     */
    private String mFilterString;

    public static SearchMakeListDialogFragment newInstance(@MakeListDialogType int dialogType) {
        final SearchMakeListDialogFragment fragment = new SearchMakeListDialogFragment();

        final Bundle args = new Bundle();
        args.putInt(DIALOG_TYPE_KEY, dialogType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override @Nullable public View onCreateView(final @NonNull LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_search_make, container);

        // Requires creation through newInstance; without arguments getArguments() returns null.
        mDialogType = getArguments().getInt(DIALOG_TYPE_KEY);

        final TextView titleView = view.findViewById(R.id.title);
        final View fragmentContainerView = view.findViewById(R.id.fragmentContainer);
        mViewPager = view.findViewById(R.id.viewPager);

        if (mDialogType == MakeListDialogType.MAKE) {
            titleView.setText(R.string.MakeModelType_MakesTitle);
            fragmentContainerView.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);

            // Uses the child fragment manager so the tab fragments live inside this dialog's own
            // fragment hierarchy.
            mTopOrAllMakesFragmentPagerAdapter = new TopOrAllMakesFragmentPagerAdapter(getChildFragmentManager());
            mViewPager.setAdapter(mTopOrAllMakesFragmentPagerAdapter);

            mTopMakesAdapter = new SearchMakeListRecyclerViewAdapter();
            mAllMakesAdapter = new SearchMakeListRecyclerViewAdapter();
            // Fills both lists before the pager pages are created and ask for their adapters.
            updateTopAndAllMakesAdapters();
        }

        if (mDialogType == MakeListDialogType.MODEL_GROUP) {
            mViewPager.setVisibility(View.GONE);
            mModelGroupAdapter = new SearchMakeListRecyclerViewAdapter();
            titleView.setText(R.string.MakeModelType_ModelGroupTitle);
            // The adapter is filled before the child fragment is added; commit is asynchronous, so
            // the child attaches later and finds the data already present.
            updateModelGroupAdapter();

            fragmentContainerView.setVisibility(View.VISIBLE);
            // display type 2: model groups
            mModelGroupFragment = SearchMakeListRecyclerViewFragment.newInstance(2);
            // The fragment is kept in a field because the focus listener toggles its index bar.
            getChildFragmentManager().beginTransaction().add(R.id.fragmentContainer, mModelGroupFragment).commit();
        }

        if (mDialogType == MakeListDialogType.AGGREGATED_MODEL) {
            mViewPager.setVisibility(View.GONE);

            mAggregatedModelAdapter = new SearchMakeListRecyclerViewAdapter();
            titleView.setText(R.string.MakeModelType_AggregatedModelTitle);
            updateAggregatedModelAdapter();

            fragmentContainerView.setVisibility(View.VISIBLE);
            // display type 3: aggregated models
            final SearchMakeListRecyclerViewFragment fragment = SearchMakeListRecyclerViewFragment.newInstance(3);
            getChildFragmentManager().beginTransaction().add(R.id.fragmentContainer, fragment).commit();
        }

        mSearchView = view.findViewById(R.id.searchView);
        // Search is offered for makes and model groups only; aggregated model lists are never
        // filtered.
        if (mDialogType == MakeListDialogType.MAKE || mDialogType == MakeListDialogType.MODEL_GROUP) {
            mSearchView.setVisibility(View.VISIBLE);
            mIsInitialFocusCall = true;
            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override public boolean onQueryTextSubmit(final String query) {
                    // Submit is consumed without action, because filtering already happens on each
                    // text change.
                    return true;
                }

                @Override public boolean onQueryTextChange(final String newText) {
                    mFilterString = newText;
                    if (mDialogType == MakeListDialogType.MAKE) {
                        if(!mDidSwitchToAllMakesIndexOnFilterBegan) {
                            mDidSwitchToAllMakesIndexOnFilterBegan = true;
                            // Jumps to the All tab, animated, on the first keystroke of a focus
                            // session; if the user then swipes back to Top, later keystrokes leave
                            // the tab alone.
                            mViewPager.setCurrentItem(TopOrAllMakesFragmentPagerAdapter.ALL_MAKES_PAGER_POSITION, true);
                        }
                        // Both lists are rebuilt, so the Top tab is filtered as well.
                        updateTopAndAllMakesAdapters();
                    } else if (mDialogType == MakeListDialogType.MODEL_GROUP){
                        updateModelGroupAdapter();
                    }
                    return true;
                }
            });

            mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
                @Override public void onFocusChange(final View v, final boolean hasFocus) {
                    // The first focus gain is undone by clearing focus. That clearing fires this
                    // listener again with hasFocus false, which then shows the index bar.
                    if (hasFocus && mIsInitialFocusCall) {
                        mIsInitialFocusCall = false;
                        v.clearFocus();
                        return;
                    }

                    if (mDialogType == MakeListDialogType.MAKE) {
                        if (hasFocus) {
                            // Re-arms the tab switch, so typing in the next focus session jumps to
                            // All again.
                            mDidSwitchToAllMakesIndexOnFilterBegan = false;
                        }

                        // getItem returns the adapter's cached All page, so this is the same
                        // instance the pager shows; the index bar is hidden while the search field
                        // has focus.
                        final SearchMakeListRecyclerViewFragment fragment = (SearchMakeListRecyclerViewFragment) mTopOrAllMakesFragmentPagerAdapter.getItem(TopOrAllMakesFragmentPagerAdapter.ALL_MAKES_PAGER_POSITION);
                        fragment.setIndexBarVisibility(!hasFocus);
                    } else if (mDialogType == MakeListDialogType.MODEL_GROUP) {
                        mModelGroupFragment.setIndexBarVisibility(!hasFocus);
                    }
                }
            });
        } else {
            mSearchView.setVisibility(View.GONE);
        }

        return view;
    }

    @NonNull @Override public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // ADJUST_RESIZE lets the dialog shrink above the soft keyboard instead of being covered by
        // it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return dialog;
    }

    @Override public void onDismiss(@NonNull final DialogInterface dialog) {
        if (mDialogType == MakeListDialogType.MAKE || mDialogType == MakeListDialogType.MODEL_GROUP) {
            // Clears the filter, the query text and the tab, so a later showing of this instance
            // starts unfiltered on the Top tab.
            mFilterString = null;
            mSearchView.setQuery(null, false);
            if (mDialogType == MakeListDialogType.MAKE) {
                mViewPager.setCurrentItem(TopOrAllMakesFragmentPagerAdapter.TOP_MAKES_PAGER_POSITION, false);
            }
        }

        // Runs on every dismiss, including when nothing changed. A target fragment must have been
        // set. No data is passed, so the target has to read the chosen values from the shared
        // SearchCriteria.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);

        super.onDismiss(dialog);
    }

    /**
     * Rebuilds both make lists from MakesManager. Without a filter, All starts with an "All"
     * entry, which is selected when no make is chosen. With a filter, only makes whose lowercased
     * display name starts with the lowercased filter remain: the filter "ab" keeps "Abc" and "ABx"
     * but not "Cab". Top makes also appear in All. Only the Top entries carry a logo URL.
     */
    private void updateTopAndAllMakesAdapters() {
        final ArrayList<SearchMakeListRecyclerViewItemViewModel> topMakes = new ArrayList<>();
        final ArrayList<SearchMakeListRecyclerViewItemViewModel> allMakes = new ArrayList<>();

        final SearchCriteria searchCriteria = SearchCriteriaManager.getInstance().getCurrentSearchCriteria();
        final boolean forceAllMakesIndex = !TextUtils.isEmpty(mFilterString);

        if(!forceAllMakesIndex) {
            allMakes.add(new SearchMakeListRecyclerViewItemViewModel(ResourceUtil.getString(R.string.MakeModelType_MakeListOptionAll), Objects.equals(searchCriteria.getMakeId(), null), null, new SearchMakeListRecyclerViewItemViewModel.SearchMakeListRecyclerViewItemOnClickListener() {
                @Override public void onItemClick() {
                    onMakeItemClick(null);
                }
            }));
        }

        for (final Make make : MakesManager.getInstance().getMakes()) {
            // toLowerCase uses the default locale on both sides, so matching follows the device's
            // locale rules.
            if(forceAllMakesIndex && !make.getDisplayName().toLowerCase().startsWith(mFilterString.toLowerCase())) {
                continue;
            }

            if (make.isTopMake()) {
                topMakes.add(new SearchMakeListRecyclerViewItemViewModel(make.getDisplayName(), Objects.equals(searchCriteria.getMakeId(), make.getMakeId()), make.getLogoUrl(), new SearchMakeListRecyclerViewItemViewModel.SearchMakeListRecyclerViewItemOnClickListener() {
                    @Override public void onItemClick() {
                        onMakeItemClick(make.getMakeId());
                    }
                }));
            }

            allMakes.add(new SearchMakeListRecyclerViewItemViewModel(make.getDisplayName(), Objects.equals(searchCriteria.getMakeId(), make.getMakeId()), null, new SearchMakeListRecyclerViewItemViewModel.SearchMakeListRecyclerViewItemOnClickListener() {
                @Override public void onItemClick() {
                    onMakeItemClick(make.getMakeId());
                }
            }));
        }

        mTopMakesAdapter.setDataSet(topMakes);
        mAllMakesAdapter.setDataSet(allMakes);
    }

    /**
     * A null id stands for the "All" entry. Choosing a different make clears the model group and
     * aggregated model, which belonged to the old make. Choosing the same make only dismisses, so
     * the criteria update is not sent.
     */
    private void onMakeItemClick(@Nullable final Integer makeId) {
        final SearchCriteria searchCriteria = SearchCriteriaManager.getInstance().getCurrentSearchCriteria();

        if (!Objects.equals(searchCriteria.getMakeId(), makeId)) {
            searchCriteria.setMakeId(makeId);
            searchCriteria.setModelGroupId(null);
            searchCriteria.setAggregatedModelId(null);
            SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(searchCriteria);
        }

        dismiss();
    }

    /**
     * Rebuilds the model group list for the currently chosen make. Without a make, or when
     * MakesManager has no groups for it, the list holds at most the "All" entry, and is empty if a
     * filter is active. Both branches publish the same list, so the adapter is always replaced.
     */
    private void updateModelGroupAdapter() {
        final ArrayList<SearchMakeListRecyclerViewItemViewModel> modelGroups = new ArrayList<>();

        final SearchCriteria searchCriteria = SearchCriteriaManager.getInstance().getCurrentSearchCriteria();
        final boolean forceAllModelGroupsIndex = !TextUtils.isEmpty(mFilterString);

        if (!forceAllModelGroupsIndex) {
            modelGroups.add(new SearchMakeListRecyclerViewItemViewModel(ResourceUtil.getString(R.string.MakeModelType_MakeListOptionAll), Objects.equals(searchCriteria.getModelGroupId(), null), null, new SearchMakeListRecyclerViewItemViewModel.SearchMakeListRecyclerViewItemOnClickListener() {
                @Override public void onItemClick() {
                    onModelGroupItemClick(null);
                }
            }));
        }

        // Looked up even when no make is set; the result is used only if the make id is non-null.
        final ModelGroup[] modelGroupsArray = MakesManager.getInstance().getModelGroupsForMake(searchCriteria.getMakeId());

        if (searchCriteria.getMakeId() != null && modelGroupsArray != null) {
            for (final ModelGroup modelGroup : modelGroupsArray) {

                if (forceAllModelGroupsIndex && !modelGroup.getDisplayName().toLowerCase().startsWith(mFilterString.toLowerCase())) {
                    continue;
                }

                modelGroups.add(new SearchMakeListRecyclerViewItemViewModel(modelGroup.getDisplayName(), Objects.equals(searchCriteria.getModelGroupId(), modelGroup.getModelGroupId()), null, new SearchMakeListRecyclerViewItemViewModel.SearchMakeListRecyclerViewItemOnClickListener() {
                    @Override public void onItemClick() {
                        onModelGroupItemClick(modelGroup.getModelGroupId());
                    }
                }));
            }

            mModelGroupAdapter.setDataSet(modelGroups);
        } else {
            mModelGroupAdapter.setDataSet(modelGroups);
        }
    }

    /**
     * Changing the model group clears the aggregated model; picking the current group again only
     * dismisses.
     */
    private void onModelGroupItemClick(@Nullable final Integer modelGroupId) {
        final SearchCriteria searchCriteria = SearchCriteriaManager.getInstance().getCurrentSearchCriteria();

        if (!Objects.equals(searchCriteria.getModelGroupId(), modelGroupId)) {
            searchCriteria.setModelGroupId(modelGroupId);
            searchCriteria.setAggregatedModelId(null);
            SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(searchCriteria);
        }

        dismiss();
    }

    /**
     * Needs both a make and a model group and a non-null model array; otherwise the list is empty,
     * without even the "All" entry. This list has no filter.
     */
    private void updateAggregatedModelAdapter() {
        final ArrayList<SearchMakeListRecyclerViewItemViewModel> aggregatedModels = new ArrayList<>();

        final SearchCriteria searchCriteria = SearchCriteriaManager.getInstance().getCurrentSearchCriteria();
        final AggregatedModel[] aggregatedModelsArray = MakesManager.getInstance().getAggregatedModelsForModelGroup(searchCriteria.getModelGroupId());
        if (searchCriteria.getMakeId() != null && searchCriteria.getModelGroupId() != null && aggregatedModelsArray != null) {
            aggregatedModels.add(new SearchMakeListRecyclerViewItemViewModel(ResourceUtil.getString(R.string.MakeModelType_MakeListOptionAll), Objects.equals(searchCriteria.getAggregatedModelId(), null), null, new SearchMakeListRecyclerViewItemViewModel.SearchMakeListRecyclerViewItemOnClickListener() {
                @Override public void onItemClick() {
                    onAggregatedModelItemClick(null);
                }
            }));

            for (final AggregatedModel aggregatedModel : aggregatedModelsArray) {
                aggregatedModels.add(new SearchMakeListRecyclerViewItemViewModel(aggregatedModel.getDisplayName(), Objects.equals(searchCriteria.getAggregatedModelId(), aggregatedModel.getAggregatedModelId()), null, new SearchMakeListRecyclerViewItemViewModel.SearchMakeListRecyclerViewItemOnClickListener() {
                    @Override public void onItemClick() {
                        onAggregatedModelItemClick(aggregatedModel.getAggregatedModelId());
                    }
                }));
            }

            mAggregatedModelAdapter.setDataSet(aggregatedModels);
        } else {
            mAggregatedModelAdapter.setDataSet(aggregatedModels);
        }
    }

    /**
     * Changes only the aggregated model, and sends an update only when the value differs.
     */
    private void onAggregatedModelItemClick(@Nullable final Integer aggregatedModelId) {
        final SearchCriteria searchCriteria = SearchCriteriaManager.getInstance().getCurrentSearchCriteria();

        if (!Objects.equals(searchCriteria.getAggregatedModelId(), aggregatedModelId)) {
            searchCriteria.setAggregatedModelId(aggregatedModelId);
            SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(searchCriteria);
        }

        dismiss();
    }

    /**
     * The numbers match those passed to SearchMakeListRecyclerViewFragment.newInstance: 0 all
     * makes, 1 top makes, 2 model groups, 3 aggregated models. The result is null for an adapter
     * this dialog type did not create, and for any other number.
     */
    @Override public SearchMakeListRecyclerViewAdapter getAdapter(final int displayType) {
        switch (displayType) {
            case 0: // all makes
                return mAllMakesAdapter;
            case 1: // top makes
                return mTopMakesAdapter;
            case 3: // aggregated models
                return mAggregatedModelAdapter;
            case 2: // model groups
                return mModelGroupAdapter;
            default:
                return null;
        }
    }

    /**
     * Two-page pager for top and all makes. It caches its page fragments in fields so that repeat
     * getItem calls, including the direct one from the focus listener, return the same instance.
     */
    private static class TopOrAllMakesFragmentPagerAdapter extends FragmentPagerAdapter {
        public static final int TOP_MAKES_PAGER_POSITION = 0;
        public static final int ALL_MAKES_PAGER_POSITION = 1;

        private SearchMakeListRecyclerViewFragment mTopMakesFragment;
        private SearchMakeListRecyclerViewFragment mAllMakesFragment;

        public TopOrAllMakesFragmentPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        /**
         * Creates each page's fragment at most once per adapter instance; positions other than 0
         * and 1 yield null.
         */
        @Override public Fragment getItem(final int position) {
            if (position == TOP_MAKES_PAGER_POSITION) {
                if (mTopMakesFragment == null) {
                    // display type 1: top makes
                    mTopMakesFragment = SearchMakeListRecyclerViewFragment.newInstance(1);
                }
                return mTopMakesFragment;
            } else if (position == ALL_MAKES_PAGER_POSITION) {
                if (mAllMakesFragment == null) {
                    // display type 0: all makes
                    mAllMakesFragment = SearchMakeListRecyclerViewFragment.newInstance(0);
                }
                return mAllMakesFragment;
            } else {
                return null;
            }
        }

        @Override public int getCount() {
            // Fixed at two pages, matching the two position constants.
            return 2;
        }

        /**
         * Tab titles are localized strings; any other position has no title.
         */
        @Override public CharSequence getPageTitle(final int position) {
            if (position == TOP_MAKES_PAGER_POSITION) {
                return ResourceUtil.getString(R.string.MakeModelType_MakesTabTopMakes);
            } else if (position == ALL_MAKES_PAGER_POSITION) {
                return ResourceUtil.getString(R.string.MakeModelType_MakesTabAllMakes);
            } else {
                return null;
            }
        }
    }

}
