/*
 * Builds the car search screen: a list of criteria rows built from the current SearchCriteria held
 * by SearchCriteriaManager, and a button that opens the results screen. Each row either clears its
 * own fields directly or opens a selector activity or dialog fragment, whose result comes back
 * through onActivityResult. After every change the criteria are written back to
 * SearchCriteriaManager, prepareDataSet rebuilds all row view models, and updateResultCount
 * fetches the matching count after a delay and shows it on the button. Choosing a make opens the
 * model selector for a model group, and choosing a group opens it again for a model when that
 * group has models.
 */
package ch.cybeno.carfinder.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.cybeno.carfinder.CFApplication;
import ch.cybeno.carfinder.R;
import ch.cybeno.carfinder.activities.MakeSelectorActivity;
import ch.cybeno.carfinder.activities.ModelSelectorActivity;
import ch.cybeno.carfinder.activities.ResultsActivity;
import ch.cybeno.carfinder.activities.SearchHistoryActivity;
import ch.cybeno.carfinder.adapter.SearchFragmentRecyclerViewAdapter;
import ch.cybeno.carfinder.helper.StringHelper;
import ch.cybeno.carfinder.viewmodels.SearchFragmentRecyclerViewItemViewModelTitle;
import ch.cybeno.carfinder.viewmodels.SearchFragmentRecyclerViewItemViewModelTitleDetail;
import ch.cybeno.carfinder.viewmodels.SearchFragmentRecyclerViewItemViewModelTitleSwitch;
import ch.cybeno.common.cf.managers.MakesRepository;
import ch.cybeno.common.cf.managers.SearchCriteriaManager;
import ch.cybeno.common.cf.models.MakeLabel;
import ch.cybeno.common.cf.models.ModelGroupLabel;
import ch.cybeno.common.cf.models.ModelLabel;
import ch.cybeno.common.cf.models.SearchCriteria;
import ch.cybeno.common.cf.tracker.CFGATracker;
import ch.cybeno.common.cf.webservices.CFWebserviceBase;
import ch.cybeno.common.cf.webservices.ResultCountWebservice;
import ch.cybeno.common.cf.webservices.responseobjects.ResultCountResponse;
import ch.cybeno.framework.helpers.AlertUtil;
import ch.cybeno.framework.helpers.ContextHelper;
import ch.cybeno.framework.helpers.FormatHelper;
import ch.cybeno.framework.helpers.ViewUtils;
import ch.cybeno.framework.webservices.responseobjects.MobileApiResponseBase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchFragment extends Fragment {
    /**
     * Target request codes given to the three dialog fragments; onActivityResult treats all three
     * the same. They must stay distinct from the literal activity codes 1000, 1002, 1003 and 1004
     * used below.
     */
    private static final int SEARCH_FROM_TO_DIALOG_FRAGMENT_REQUEST_CODE = 1114;
    private static final int SEARCH_MULTIPLE_CHOICE_FRAGMENT_REQUEST_CODE = 1115;
    private static final int SEARCH_SINGLE_CHOICE_FRAGMENT_REQUEST_CODE = 1116;

    /**
     * Filled by inject() in onCreateView. prepareDataSet and the model-group result branch use it
     * for every label lookup, so it must be injected before the first onResume.
     */
    @Inject
    MakesRepository makesRepository;

    /**
     * Whether the extended rows (construction type, region, drive train, transmission) are shown.
     * Only the show more and show less rows change it, and it lives only in this instance.
     */
    private boolean mShowMoreSearchCriteria = false;

    /**
     * Its text and enabled state are the only place the result count appears; see
     * updateSearchButton.
     */
    private Button mSearchButton;
    private SearchFragmentRecyclerViewAdapter mAdapter;
    /**
     * Null until the first onResume, which loads it from SearchCriteriaManager. Every row listener
     * changes this object in place and then passes it to updateCurrentSearchCriteria so the
     * manager holds the change.
     */
    private SearchCriteria mCurrentSearchCriteria;

    /**
     * The three dialog fields are created on first use by their show methods and then reused, with
     * a type set before each show.
     */
    private SearchFromToDialogFragment mSearchFromToDialogFragment;
    private SearchMultipleChoiceDialogFragment mSearchMultipleChoiceDialogFragment;
    private SearchSingleChoiceDialogFragment mSearchSingleChoiceDialogFragment;

    /**
     * Plain factory with no arguments; the fragment reads all its state from SearchCriteriaManager
     * in onResume.
     */
    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    /**
     * Injection, view setup and the empty adapter happen here; rows are only filled later, when
     * onResume calls updateCurrentSearchCriteria.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((CFApplication) getActivity().getApplicationContext()).applicationComponent.inject(this);

        View rootView = inflater.inflate(R.layout.fragment_search, container, false);

        // Without this, onCreateOptionsMenu is not called and the reset and saved-search actions
        // would not appear.
        setHasOptionsMenu(true);

        mSearchButton = (Button) rootView.findViewById(R.id.searchButton);
        // Opens the results screen with no extras.
        mSearchButton.setOnClickListener(view -> {
            Intent resultsIntent = new Intent(getContext(), ResultsActivity.class);
            startActivity(resultsIntent);
        });

        // Prepare RecyclerView for items
        RecyclerView recyclerView = (RecyclerView)rootView.findViewById(R.id.searchRecyclerView);
        // Declares that adapter changes do not alter the RecyclerView's own size.
        recyclerView.setHasFixedSize(true);

        // Use a linear layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        // Starts with no data; setDataSet in prepareDataSet supplies the rows.
        mAdapter = new SearchFragmentRecyclerViewAdapter();
        recyclerView.setAdapter(mAdapter);

        return rootView;
    }

    /**
     * Reloading on every resume shows criteria changed by other screens;
     * updateCurrentSearchCriteria skips the rebuild and the count request when nothing changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateCurrentSearchCriteria();
        // Reports a view of the search screen to the tracker on every resume.
        CFGATracker.trackView("/search/");
    }

    // region Menu

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the reset and saved-search actions handled in onOptionsItemSelected.
        inflater.inflate(R.menu.actionbar_search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reset asks for confirmation; only the Yes button has a listener, so No leaves the
        // criteria untouched.
        if (item.getItemId() == R.id.action_reset_search) {
            ViewUtils.showAlertDialog(getContext(), "", getString(R.string.Search_Reset_Alert_Text), getString(R.string.YesText), getString(R.string.NoText), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A new SearchCriteria replaces the shared one in the manager; the reload then
                    // picks it up, unless the held criteria already equal it, in which case
                    // nothing needs redrawing.
                    SearchCriteria searchCriteria = new SearchCriteria();
                    SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(searchCriteria);
                    updateCurrentSearchCriteria();
                }
            }, null);

            // Returning true marks the reset action as handled; the saved-search branch falls
            // through and returns the superclass result.
            return true;
        } else if (item.getItemId() == R.id.action_saved_search) {
            // Request code 1000 is matched in onActivityResult, which reloads the criteria when
            // the history screen returns RESULT_OK.
            startActivityForResult(new Intent(getActivity(), SearchHistoryActivity.class), 1000);
        }

        return super.onOptionsItemSelected(item);
    }

    // endregion

    // region ActivityResult

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handle Activities in current fragment
        if (requestCode == 1000) {
            // Search History Activity result
            if (resultCode == Activity.RESULT_OK) {
                // The history screen's choice reaches this screen only by reloading from
                // SearchCriteriaManager.
                updateCurrentSearchCriteria();
            }
        } else if (requestCode == 1002) {
            // Make Selector Activity result
            if (resultCode == Activity.RESULT_OK) {
                // Stays null when the extra is absent, which then clears the make below.
                Integer makeLabelId = null;

                // Only a returned make opens the model selector; with code 1003 its result lands
                // in the model-group branch, which continues the chain.
                if (data.getExtras() != null && data.getExtras().containsKey("EXTRA_SELECTED_MAKE_LABEL")) {
                    makeLabelId = data.getExtras().getInt("EXTRA_SELECTED_MAKE_LABEL");

                    Intent modelSelectorIntent = new Intent(getContext(), ModelSelectorActivity.class)
                            .putExtra("EXTRA_SELECTED_MAKE_LABEL", makeLabelId);
                    startActivityForResult(modelSelectorIntent, 1003);
                }

                // Group and model are cleared together with the make, so ids belonging to a
                // previous make never remain. These updates run before the model selector's result
                // arrives, because startActivityForResult returns at once.
                mCurrentSearchCriteria.setMakeLabelId(makeLabelId);
                mCurrentSearchCriteria.setModelGroupLabelId(null);
                mCurrentSearchCriteria.setModelLabelId(null);

                SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);

                // Rows are rebuilt so the model group row appears or disappears with the make.
                prepareDataSetAndUpdateResultCount();
            }
        } else if (requestCode == 1003) {
            // Model Group Activity result
            if (resultCode == Activity.RESULT_OK) {
                // Stays null when the extra is absent, clearing the group and model below.
                Integer modelGroupLabelId = null;

                if (data.getExtras() != null && data.getExtras().containsKey("EXTRA_SELECTED_MODEL_GROUP_LABEL")) {
                    modelGroupLabelId = data.getExtras().getInt("EXTRA_SELECTED_MODEL_GROUP_LABEL");

                    // The model step is only offered when the repository has models for this make
                    // and group; an empty list ends the chain here with code 1004 never used.
                    List<ModelLabel> modelLabels = makesRepository.getModelLabels(mCurrentSearchCriteria.getMakeLabelId(), modelGroupLabelId);
                    if (!modelLabels.isEmpty()) {
                        Intent modelSelectorIntent = new Intent(getContext(), ModelSelectorActivity.class)
                                .putExtra("EXTRA_SELECTED_MAKE_LABEL", mCurrentSearchCriteria.getMakeLabelId())
                                .putExtra("EXTRA_SELECTED_MODEL_GROUP_LABEL", modelGroupLabelId)
                                .putExtra("EXTRA_SELECTED_MODEL_LABEL", mCurrentSearchCriteria.getModelLabelId());
                        // The model id put in the intent is the one held now, before the line
                        // below clears it.
                        startActivityForResult(modelSelectorIntent, 1004);
                    }
                }

                // A new group always drops the model, since a model id belongs to one group.
                mCurrentSearchCriteria.setModelGroupLabelId(modelGroupLabelId);
                mCurrentSearchCriteria.setModelLabelId(null);

                SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);

                prepareDataSetAndUpdateResultCount();
            }
        } else if (requestCode == 1004) {
            // Model Activity result
            if (resultCode == Activity.RESULT_OK) {
                // A missing extra clears the model while keeping make and group.
                Integer modelLabelId = null;

                if (data.getExtras() != null && data.getExtras().containsKey("EXTRA_SELECTED_MODEL_LABEL")) {
                    modelLabelId = data.getExtras().getInt("EXTRA_SELECTED_MODEL_LABEL");
                }

                mCurrentSearchCriteria.setModelLabelId(modelLabelId);

                SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);

                prepareDataSetAndUpdateResultCount();
            }
        } else if (requestCode == SEARCH_FROM_TO_DIALOG_FRAGMENT_REQUEST_CODE ||
                requestCode == SEARCH_MULTIPLE_CHOICE_FRAGMENT_REQUEST_CODE ||
                requestCode == SEARCH_SINGLE_CHOICE_FRAGMENT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                updateCurrentSearchCriteria();
            }
        }
    }

    // endregion

    // region Update

    private void prepareDataSetAndUpdateResultCount()
    {
        prepareDataSet();
        updateResultCount();
    }

    /**
     * Rebuilds the full row list from mCurrentSearchCriteria each time and replaces the adapter's
     * data set. Order: make, model group only if a make is set, model only if a group is set and
     * has models, price, first registration, mileage, power, inspection, fuel type, then either
     * the extended rows plus a show less row or a single show more row. mCurrentSearchCriteria and
     * makesRepository must be set before it runs.
     */
    private void prepareDataSet() {
        ArrayList<SearchFragmentRecyclerViewItemViewModelTitle> searchFragmentRecyclerViewItemViewModelTitles = new ArrayList<>();

        // Brand
        MakeLabel makeLabel = makesRepository.getMakeLabel(mCurrentSearchCriteria.getMakeLabelId());
        // A null label shows the all text; if an id is set but the repository finds no label, the
        // row reads all yet still shows its clear button, because that flag tests the id.
        String brandText = makeLabel == null ? getString(R.string.Search_SearchAll) : makeLabel.getDisplayName();
        // The boolean argument decides whether the row's clear button is shown; the listener
        // handles a tap on the row and a tap on the clear button.
        SearchFragmentRecyclerViewItemViewModelTitleDetail brandItem = new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchMakeTitle), brandText, (mCurrentSearchCriteria.getMakeLabelId() != null), new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
            @Override
            public void onItemClick() {
                Intent makeSelectorActivityIntent = new Intent(getContext(), MakeSelectorActivity.class)
                        .putExtra("EXTRA_SELECTED_MAKE_LABEL", mCurrentSearchCriteria.getMakeLabelId());
                // Code 1002 sends the chosen make to the make branch of onActivityResult.
                startActivityForResult(makeSelectorActivityIntent, 1002);
            }

            @Override
            public void onItemClearClick() {
                // Clearing the make also clears group and model, keeping the chain consistent the
                // same way the make result branch does.
                mCurrentSearchCriteria.setMakeLabelId(null);
                mCurrentSearchCriteria.setModelGroupLabelId(null);
                mCurrentSearchCriteria.setModelLabelId(null);
                SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                prepareDataSetAndUpdateResultCount();
            }
        });
        searchFragmentRecyclerViewItemViewModelTitles.add(brandItem);

        // Group and model rows depend on a make; without one the list goes straight from make to
        // price.
        if (mCurrentSearchCriteria.getMakeLabelId() != null) {
            // ModelGroup
            ModelGroupLabel modelGroupLabel = makesRepository.getModelGroupLabel(mCurrentSearchCriteria.getMakeLabelId(), mCurrentSearchCriteria.getModelGroupLabelId());
            String modelGroupText = modelGroupLabel == null ? getString(R.string.Search_SearchAll) : modelGroupLabel.getDisplayName();
            SearchFragmentRecyclerViewItemViewModelTitleDetail groupItem = new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchModelGroupTitle), modelGroupText, (mCurrentSearchCriteria.getModelGroupLabelId() != null), new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
                @Override
                public void onItemClick() {
                    Intent modelSelectorActivityIntent = new Intent(getContext(), ModelSelectorActivity.class)
                            .putExtra("EXTRA_SELECTED_MAKE_LABEL", mCurrentSearchCriteria.getMakeLabelId())
                            .putExtra("EXTRA_SELECTED_MODEL_GROUP_LABEL", mCurrentSearchCriteria.getModelGroupLabelId());
                    // Code 1003 re-enters the model-group branch, which may then open the model
                    // step again.
                    startActivityForResult(modelSelectorActivityIntent, 1003);
                }

                @Override
                public void onItemClearClick() {
                    // Clearing the group also clears the model.
                    mCurrentSearchCriteria.setModelGroupLabelId(null);
                    mCurrentSearchCriteria.setModelLabelId(null);
                    SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                    prepareDataSetAndUpdateResultCount();
                }
            });
            searchFragmentRecyclerViewItemViewModelTitles.add(groupItem);

            if (mCurrentSearchCriteria.getModelGroupLabelId() != null) {

                List<ModelLabel> modelLabels = makesRepository.getModelLabels(mCurrentSearchCriteria.getMakeLabelId(), mCurrentSearchCriteria.getModelGroupLabelId());
                // Groups with no models never get a model row, matching the check in the 1003
                // result branch.
                if (!modelLabels.isEmpty()) {
                    // Model
                    ModelLabel modelLabel = makesRepository.getModelLabel(mCurrentSearchCriteria.getMakeLabelId(), mCurrentSearchCriteria.getModelGroupLabelId(), mCurrentSearchCriteria.getModelLabelId());
                    String modelText = modelLabel == null ? getString(R.string.Search_SearchAll) : modelLabel.getDisplayName();
                    SearchFragmentRecyclerViewItemViewModelTitleDetail modelItem = new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchAggregatedModelsTitle), modelText, (mCurrentSearchCriteria.getModelLabelId() != null), new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
                        @Override
                        public void onItemClick() {
                            Intent modelSelectorActivityIntent = new Intent(getContext(), ModelSelectorActivity.class)
                                    .putExtra("EXTRA_SELECTED_MAKE_LABEL", mCurrentSearchCriteria.getMakeLabelId())
                                    .putExtra("EXTRA_SELECTED_MODEL_GROUP_LABEL", mCurrentSearchCriteria.getModelGroupLabelId())
                                    .putExtra("EXTRA_SELECTED_MODEL_LABEL", mCurrentSearchCriteria.getModelLabelId());
                            // Code 1004 returns to the model branch of onActivityResult.
                            startActivityForResult(modelSelectorActivityIntent, 1004);
                        }

                        @Override
                        public void onItemClearClick() {
                            mCurrentSearchCriteria.setModelLabelId(null);
                            SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                            prepareDataSetAndUpdateResultCount();
                        }
                    });
                    searchFragmentRecyclerViewItemViewModelTitles.add(modelItem);
                }

            }
        }

        // Price
        String priceRangeText = StringHelper.getPriceFromToText(mCurrentSearchCriteria.getPriceFrom(), mCurrentSearchCriteria.getPriceTo(), R.string.SearchCriteria_CHF);
        priceRangeText = priceRangeText == null ? getString(R.string.Search_SearchAll) : priceRangeText;
        // The clear button appears as soon as either bound is set, for example a price of at least
        // 5000 with no upper limit.
        SearchFragmentRecyclerViewItemViewModelTitleDetail priceRangeItem = new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchPriceTitle), priceRangeText, showClearButtonForFromTo(mCurrentSearchCriteria.getPriceFrom(), mCurrentSearchCriteria.getPriceTo()), new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
            @Override
            public void onItemClick() {
                // The dialog type decides which range the shared from-to dialog edits: 0 for
                // price, 1, 2 and 3 for the registration, mileage and power rows below.
                showFromToDialog(0);
            }

            @Override
            public void onItemClearClick() {
                mCurrentSearchCriteria.setPriceFrom(null);
                mCurrentSearchCriteria.setPriceTo(null);
                SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                prepareDataSetAndUpdateResultCount();
            }
        });
        searchFragmentRecyclerViewItemViewModelTitles.add(priceRangeItem);

        // First registration
        SearchFragmentRecyclerViewItemViewModelTitleDetail firstRegistrationItem = new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchFirstMatriculationYearTitle), getFromToText(mCurrentSearchCriteria.getFirstMatriculationYearFrom(), mCurrentSearchCriteria.getFirstMatriculationYearTo(), null, false), showClearButtonForFromTo(mCurrentSearchCriteria.getFirstMatriculationYearFrom(), mCurrentSearchCriteria.getFirstMatriculationYearTo()), new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
            @Override
            public void onItemClick() {
                showFromToDialog(1);
            }

            @Override
            public void onItemClearClick() {
                mCurrentSearchCriteria.setFirstMatriculationYearFrom(null);
                mCurrentSearchCriteria.setFirstMatriculationYearTo(null);
                SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                prepareDataSetAndUpdateResultCount();
            }
        });
        searchFragmentRecyclerViewItemViewModelTitles.add(firstRegistrationItem);

        // Mileage
        SearchFragmentRecyclerViewItemViewModelTitleDetail mileageItem = new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchMilageTitle), getFromToText(mCurrentSearchCriteria.getMilageFrom(), mCurrentSearchCriteria.getMilageTo(), R.string.SearchCriteria_KM, true), showClearButtonForFromTo(mCurrentSearchCriteria.getMilageFrom(), mCurrentSearchCriteria.getMilageTo()), new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
            @Override
            public void onItemClick() {
                showFromToDialog(2);
            }

            @Override
            public void onItemClearClick() {
                mCurrentSearchCriteria.setMilageFrom(null);
                mCurrentSearchCriteria.setMilageTo(null);
                SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                prepareDataSetAndUpdateResultCount();
            }
        });
        searchFragmentRecyclerViewItemViewModelTitles.add(mileageItem);

        // Power
        SearchFragmentRecyclerViewItemViewModelTitleDetail performanceItem = new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchPerformanceTitle), getFromToText(mCurrentSearchCriteria.getPerformanceFrom(), mCurrentSearchCriteria.getPerformanceTo(), R.string.SearchCriteria_PS, true), showClearButtonForFromTo(mCurrentSearchCriteria.getPerformanceFrom(), mCurrentSearchCriteria.getPerformanceTo()), new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
            @Override
            public void onItemClick() {
                showFromToDialog(3);
            }

            @Override
            public void onItemClearClick() {
                mCurrentSearchCriteria.setPerformanceFrom(null);
                mCurrentSearchCriteria.setPerformanceTo(null);
                SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                prepareDataSetAndUpdateResultCount();
            }
        });
        searchFragmentRecyclerViewItemViewModelTitles.add(performanceItem);

        // Inspection
        SearchFragmentRecyclerViewItemViewModelTitleSwitch inspectionItem = new SearchFragmentRecyclerViewItemViewModelTitleSwitch(getString(R.string.Search_SearchInspectionTitle), mCurrentSearchCriteria.getInspectedVehiclesOnly() != null ? mCurrentSearchCriteria.getInspectedVehiclesOnly() : false, new SearchFragmentRecyclerViewItemViewModelTitleSwitch.SearchFragmentRecyclerViewItemTitleSwitchOnCheckedChangeListener() {
            @Override
            public void onCheckedChange(boolean isChecked) {
                mCurrentSearchCriteria.setInspectedVehiclesOnly((isChecked));
                SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                // Only the count is refreshed here; the row list is not rebuilt after a switch
                // change.
                updateResultCount();
            }
        });
        searchFragmentRecyclerViewItemViewModelTitles.add(inspectionItem);

        // Fuel Type
        ArrayList<Integer> fuelTypes = mCurrentSearchCriteria.getFuelTypes();
        // One selected fuel type shows its name, none shows the all text, and two or more show the
        // multiple-selected text; for example a list of size 2 gives the multiple text.
        String fuelTypeText = fuelTypes.size() == 1 ? StringHelper.getNameForFuelType(fuelTypes.get(0)) : getAllOrMultipleSelectedText(fuelTypes.size());
        // The clear button appears only when at least one fuel type is selected.
        SearchFragmentRecyclerViewItemViewModelTitleDetail fuelTypeItem = new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchFuelTypeTitle), fuelTypeText, (fuelTypes.size() > 0), new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
            @Override
            public void onItemClick() {
                // Type 0 of the multiple-choice dialog is used for fuel type; construction type
                // and region use 1 and 2.
                showMultipleChoiceDialog(0);
            }

            @Override
            public void onItemClearClick() {
                // The list is cleared by passing null to its setter.
                mCurrentSearchCriteria.setFuelTypes(null);
                SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                prepareDataSetAndUpdateResultCount();
            }
        });
        searchFragmentRecyclerViewItemViewModelTitles.add(fuelTypeItem);

        // ShowMoreSearchCriteria
        if (mShowMoreSearchCriteria) {
            // Construction Type
            ArrayList<Integer> constructionTypes = mCurrentSearchCriteria.getConstructionTypes();
            // Same naming rule as fuel type: one entry shows its name, otherwise
            // getAllOrMultipleSelectedText decides.
            String constructionTypeText = constructionTypes.size() == 1 ? StringHelper.getNameForConstructionType(constructionTypes.get(0)) : getAllOrMultipleSelectedText(constructionTypes.size());
            SearchFragmentRecyclerViewItemViewModelTitleDetail constructionTypeItem = new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchConstructionTypeTitle), constructionTypeText, (constructionTypes.size() > 0), new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
                @Override
                public void onItemClick() {
                    showMultipleChoiceDialog(1);
                }

                @Override
                public void onItemClearClick() {
                    mCurrentSearchCriteria.setConstructionTypes(null);
                    SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                    prepareDataSetAndUpdateResultCount();
                }
            });
            searchFragmentRecyclerViewItemViewModelTitles.add(constructionTypeItem);

            // Region
            ArrayList<Integer> regions = mCurrentSearchCriteria.getRegions();
            // Same naming rule for regions.
            String regionText = regions.size() == 1 ? StringHelper.getNameForRegion(regions.get(0)) : getAllOrMultipleSelectedText(regions.size());
            SearchFragmentRecyclerViewItemViewModelTitleDetail regionItem = new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchRegionTitle), regionText, (regions.size() > 0), new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
                @Override
                public void onItemClick() {
                    showMultipleChoiceDialog(2);
                }

                @Override
                public void onItemClearClick() {
                    mCurrentSearchCriteria.setRegions(null);
                    SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                    prepareDataSetAndUpdateResultCount();
                }
            });
            searchFragmentRecyclerViewItemViewModelTitles.add(regionItem);

            // DriveTrain
            SearchFragmentRecyclerViewItemViewModelTitleDetail driveTrainItem = new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchDriveTrainTitle), mCurrentSearchCriteria.getDriveTrain() == null ? getString(R.string.Search_SearchAll) : StringHelper.getNameForDriveTrain(mCurrentSearchCriteria.getDriveTrain()), (mCurrentSearchCriteria.getDriveTrain() != null), new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
                @Override
                public void onItemClick() {
                    showSingleChoiceDialog(0);
                }

                @Override
                public void onItemClearClick() {
                    mCurrentSearchCriteria.setDriveTrain(null);
                    SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                    prepareDataSetAndUpdateResultCount();
                }
            });
            searchFragmentRecyclerViewItemViewModelTitles.add(driveTrainItem);

            // Transmission
            SearchFragmentRecyclerViewItemViewModelTitleDetail transmissionItem = new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchTransmissionTitle), mCurrentSearchCriteria.getTransmission() == null ? getString(R.string.Search_SearchAll) : StringHelper.getNameForTransmission(mCurrentSearchCriteria.getTransmission()), (mCurrentSearchCriteria.getTransmission() != null), new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
                @Override
                public void onItemClick() {
                    showSingleChoiceDialog(1);
                }

                @Override
                public void onItemClearClick() {
                    mCurrentSearchCriteria.setTransmission(null);
                    SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                    prepareDataSetAndUpdateResultCount();
                }
            });
            searchFragmentRecyclerViewItemViewModelTitles.add(transmissionItem);

            // The show less row has no detail text and no clear button, and its clear callback
            // does nothing.
            SearchFragmentRecyclerViewItemViewModelTitleDetail searchShowLessItem = new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchShowLess), "", false, 180, new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
                @Override
                public void onItemClick() {
                    mShowMoreSearchCriteria = false;
                    // Only the rows are rebuilt because the criteria did not change, so no new
                    // count is requested.
                    prepareDataSet();
                }

                @Override
                public void onItemClearClick() {

                }
            });
            searchFragmentRecyclerViewItemViewModelTitles.add(searchShowLessItem);
        } else {
            // While collapsed, this row's detail is StringHelper's summary of the extended
            // criteria that are hidden.
            SearchFragmentRecyclerViewItemViewModelTitleDetail searchMoreItem = new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchShowMore), StringHelper.getExtendedSearchCriteriaSelectedText(mCurrentSearchCriteria), false, 0, new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
                @Override
                public void onItemClick() {
                    mShowMoreSearchCriteria = true;
                    // Expanding changes no criteria, so only the rows are rebuilt.
                    prepareDataSet();
                }

                @Override
                public void onItemClearClick() {

                }
            });
            searchFragmentRecyclerViewItemViewModelTitles.add(searchMoreItem);
        }

        // The whole data set is replaced on every call; no row is updated individually.
        mAdapter.setDataSet(searchFragmentRecyclerViewItemViewModelTitles.toArray(new SearchFragmentRecyclerViewItemViewModelTitle[0]));
    }

    /**
     * True when either bound is set; both null means the range is unrestricted and has nothing to
     * clear.
     */
    private Boolean showClearButtonForFromTo(Integer from, Integer to) {
        return (from != null || to != null);
    }

    /**
     * Returns the all text for 0 and the multiple-selected text for 2 or more. A count of 1
     * returns null; callers only pass counts other than 1, since a single entry is shown by name.
     */
    private String getAllOrMultipleSelectedText(int count)
    {
        if (count == 0) {
            return getString(R.string.Search_SearchAll);
        } else if (count > 1) {
            return getString(R.string.Search_SearchMultipleSelected);
        }

        return null;
    }

    /**
     * Wraps StringHelper.getFromToText and replaces its null result, meaning no bound set, with
     * the all text.
     */
    private String getFromToText(Integer fromValue, Integer toValue, Integer resourceId, boolean useThousandsSeperator)
    {
        String text = StringHelper.getFromToText(fromValue, toValue, resourceId, useThousandsSeperator);
        return  text == null ? getString(R.string.Search_SearchAll) : text;
    }

    /**
     * The dialog is created once; its target fragment and request code are set only then, so every
     * later result still reaches onActivityResult with the single-choice code. The type is set on
     * each call, before show.
     */
    private void showSingleChoiceDialog(int singleChoiceDialogType) {
        if (mSearchSingleChoiceDialogFragment == null) {
            mSearchSingleChoiceDialogFragment = SearchSingleChoiceDialogFragment.newInstance();
            mSearchSingleChoiceDialogFragment.setTargetFragment(this, SEARCH_SINGLE_CHOICE_FRAGMENT_REQUEST_CODE);
        }

        mSearchSingleChoiceDialogFragment.setSingleChoiceDialogType(singleChoiceDialogType);
        mSearchSingleChoiceDialogFragment.show(getFragmentManager(), "SearchSingleChoiceFragment");
    }

    /**
     * Same lazy reuse as the single-choice dialog, with the multiple-choice request code.
     */
    private void showMultipleChoiceDialog(int multipleChoiceDialogType) {
        if (mSearchMultipleChoiceDialogFragment == null) {
            mSearchMultipleChoiceDialogFragment = SearchMultipleChoiceDialogFragment.newInstance();
            mSearchMultipleChoiceDialogFragment.setTargetFragment(this, SEARCH_MULTIPLE_CHOICE_FRAGMENT_REQUEST_CODE);
        }

        mSearchMultipleChoiceDialogFragment.setMultipleChoiceDialogType(multipleChoiceDialogType);
        mSearchMultipleChoiceDialogFragment.show(getFragmentManager(), "SearchMultipleChoiceFragment");
    }

    /**
     * Same lazy reuse, with the from-to request code; the type picks price, registration, mileage
     * or power.
     */
    private void showFromToDialog(int fromToDialogType) {
        if (mSearchFromToDialogFragment == null) {
            mSearchFromToDialogFragment = SearchFromToDialogFragment.newInstance();
            mSearchFromToDialogFragment.setTargetFragment(this, SEARCH_FROM_TO_DIALOG_FRAGMENT_REQUEST_CODE);
        }

        mSearchFromToDialogFragment.setFromToDialogType(fromToDialogType);
        mSearchFromToDialogFragment.show(getFragmentManager(), "SearchFromToDialogFragment");
    }

    /**
     * Loads the shared criteria from SearchCriteriaManager and rebuilds rows and count. On the
     * first call the field is null, so it always loads; later calls return early when the held
     * criteria equal the manager's, which avoids a rebuild and a network request on every resume.
     */
    private void updateCurrentSearchCriteria() {
        // Already initialized and has not been modified
        if (this.mCurrentSearchCriteria != null && this.mCurrentSearchCriteria.equals(SearchCriteriaManager.getInstance().getCurrentSearchCriteria())) {
            return;
        }

        mCurrentSearchCriteria = SearchCriteriaManager.getInstance().getCurrentSearchCriteria();
        prepareDataSetAndUpdateResultCount();
    }

    /**
     * Puts the button into its disabled searching state at once, then after 1000 ms sends the
     * count request for mCurrentSearchCriteria as it is at that moment. Each call queues its own
     * request and none is cancelled, so several quick changes send several requests and the button
     * shows whichever response is handled last.
     */
    private void updateResultCount()
    {
        updateSearchButton();

        // A Handler created without arguments posts to the looper of the calling thread, here the
        // one that runs the fragment's callbacks.
        final Handler handler = new Handler();
        handler.postDelayed(() -> (new ResultCountWebservice()).getResultCount(mCurrentSearchCriteria, new CFWebserviceBase.OnWebserviceResponseListener() {
            @Override
            public void onWebserviceResponseSuccess(MobileApiResponseBase response) {
                // A success that is not a ResultCountResponse changes nothing, leaving the button
                // disabled in its searching state.
                if (response instanceof ResultCountResponse) {
                    ResultCountResponse resultCountResponse = (ResultCountResponse)response;
                    updateSearchButton(resultCountResponse.getResultCount());
                }
            }

            @Override
            public void onWebserviceResponseFailure() {
                // The error alert and the zero count are only shown while the fragment is attached
                // and visible.
                if (isAdded() && isVisible()) {
                    AlertUtil.showInternetConnectionError(getContext());
                    // Zero re-enables the button with the no-result text.
                    updateSearchButton(0);
                }
            }
        }), 1000);
    }

    /**
     * -1 is the searching value, since real counts are never negative.
     */
    private void updateSearchButton()
    {
        updateSearchButton(-1);
    }

    /**
     * Below 0 the button shows the searching text and is disabled; 0 enables it with the no-result
     * text; any higher count enables it with a plural text.
     */
    private void updateSearchButton(int resultCount)
    {
        if (resultCount < 0) {
            mSearchButton.setText(R.string.Search_SearchButtonSearchingText);
            mSearchButton.setEnabled(false);
        } else {
            mSearchButton.setEnabled(true);
            if (resultCount == 0) {
                mSearchButton.setText(R.string.Search_SearchButtonNoResultText);
            } else {
                // The raw count picks the plural form while the formatted string fills the text;
                // for 1234, quantity 1234 selects the form and the FormatHelper output of 1234 is
                // inserted.
                final String formattedResultCountText = FormatHelper.formatNumberInt(resultCount);
                // Resources come from the application context given by ContextHelper, not from
                // this fragment.
                Context context = ContextHelper.getAppContext();
                mSearchButton.setText(context.getResources().getQuantityString(R.plurals.Search_SearchButtonResultCountText, resultCount, formattedResultCountText));
            }
        }
    }

    // endregion
}
