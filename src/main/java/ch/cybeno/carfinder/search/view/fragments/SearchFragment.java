/*
 * Shows the car search form as a list of rows built from one SearchCriteria object, and keeps the
 * search button labelled with a live result count for it. Tapping a row opens a selector activity
 * or one of three dialog fragments; their results come back through onActivityResult. Each change
 * updates mCurrentSearchCriteria, stores it in the SearchCriteriaManager singleton, then rebuilds
 * the rows and refetches the count. Choosing a make chains into model group selection, and a group
 * with models chains into model selection. onCreateView must run first, because the rebuild writes
 * to mAdapter and mSearchButton. Screen taps and criteria changes are reported through
 * searchTrackingManager.
 */
package ch.cybeno.carfinder.search.view.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.cybeno.carfinder.R;
import ch.cybeno.carfinder.results.view.ResultsActivity;
import ch.cybeno.carfinder.search.tracking.SearchTrackingEvent;
import ch.cybeno.carfinder.search.tracking.SearchTrackingManager;
import ch.cybeno.carfinder.search.view.activities.MakeSelectorActivity;
import ch.cybeno.carfinder.search.view.activities.ModelSelectorActivity;
import ch.cybeno.carfinder.search.view.activities.SearchHistoryActivity;
import ch.cybeno.carfinder.search.view.adapter.SearchFragmentRecyclerViewAdapter;
import ch.cybeno.carfinder.search.viewmodel.SearchFragmentRecyclerViewItemViewModelTitle;
import ch.cybeno.carfinder.search.viewmodel.SearchFragmentRecyclerViewItemViewModelTitleDetail;
import ch.cybeno.carfinder.search.viewmodel.SearchFragmentRecyclerViewItemViewModelTitleSwitch;
import ch.cybeno.carfinder.shared.helper.ActivityRequestCodes;
import ch.cybeno.carfinder.shared.helper.StringHelper;
import ch.cybeno.common.cf.managers.MakesRepository;
import ch.cybeno.common.cf.managers.SearchCriteriaManager;
import ch.cybeno.common.cf.models.MakeLabel;
import ch.cybeno.common.cf.models.ModelGroupLabel;
import ch.cybeno.common.cf.models.ModelLabel;
import ch.cybeno.common.cf.models.SearchCriteria;
import ch.cybeno.common.cf.webservices.CFWebserviceBase;
import ch.cybeno.common.cf.webservices.ResultCountWebservice;
import ch.cybeno.common.cf.webservices.responseobjects.ResultCountResponse;
import ch.cybeno.framework.helpers.AlertUtil;
import ch.cybeno.framework.helpers.ContextHelper;
import ch.cybeno.framework.helpers.FormatHelper;
import ch.cybeno.framework.helpers.ViewUtils;
import ch.cybeno.framework.webservices.responseobjects.MobileApiResponseBase;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

import javax.inject.Inject;

@AndroidEntryPoint
public class SearchFragment extends Hilt_SearchFragment {

  /**
   * Created in onCreateView and filled by prepareDataSet; each rebuild replaces the whole data set
   * rather than changing single rows.
   */
  private SearchFragmentRecyclerViewAdapter mAdapter;
  /**
   * Each dialog field is created on first use by its show method and then reused, keeping the same
   * target fragment and request code for the fragment's lifetime.
   */
  private SearchFromToDialogFragment mSearchFromToDialogFragment;
  private SearchMultipleChoiceDialogFragment mSearchMultipleChoiceDialogFragment;
  private SearchSingleChoiceDialogFragment mSearchSingleChoiceDialogFragment;
  /**
   * Working copy of the criteria that every row reads and every handler changes; after each change
   * it is handed back to SearchCriteriaManager so the stored criteria and this field stay in step.
   * It is null until the first onResume or onActivityResult loads it.
   */
  private SearchCriteria mCurrentSearchCriteria;
  /**
   * Chooses between the collapsed list, which ends in a show-more row, and the expanded list,
   * which has the extra criteria and a show-less row; only those two toggle rows flip it.
   */
  private boolean mShowMoreSearchCriteria = false;
  private Button mSearchButton;

  @Inject
  MakesRepository makesRepository;

  @Inject
  SearchTrackingManager searchTrackingManager;

  /**
   * These codes share a switch in onActivityResult with the ActivityRequestCodes constants, so
   * they must stay distinct from those values or the duplicate case labels stop the switch from
   * compiling.
   */
  private static final int SEARCH_FROM_TO_DIALOG_FRAGMENT_REQUEST_CODE = 1000 + 114;
  private static final int SEARCH_MULTIPLE_CHOICE_FRAGMENT_REQUEST_CODE = 1000 + 115;
  private static final int SEARCH_SINGLE_CHOICE_FRAGMENT_REQUEST_CODE = 1000 + 116;

  /**
   * Cleared by onActivityResult so that the next onResume does not send another DidView event;
   * onResume sets it back to true after checking it.
   */
  private boolean shouldLogScreenView = true;

  public static SearchFragment newInstance() {
    return new SearchFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_search, container, false);

    Toolbar toolbar = view.findViewById(R.id.toolbarAsActionbar);
    // Sends toolbar menu taps to onOptionsItemSelected, so reset and search history are handled by
    // the same method as options menu items.
    toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);

    setHasOptionsMenu(true);

    // Must be assigned before any criteria load, because every count refresh writes its text and
    // enabled state.
    mSearchButton = view.findViewById(R.id.searchButton);
    mSearchButton.setOnClickListener(v -> {
      // The intent carries no extras; the criteria are not passed along with it.
      startActivity(new Intent(getContext(), ResultsActivity.class));
      searchTrackingManager.send(SearchTrackingEvent.DidTapSearchButton.INSTANCE);
    });

    RecyclerView recyclerView = view.findViewById(R.id.searchRecyclerView);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // The adapter starts empty; rows appear only when updateCurrentSearchCriteria in onResume
    // calls prepareDataSet.
    mAdapter = new SearchFragmentRecyclerViewAdapter();
    recyclerView.setAdapter(mAdapter);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();

    // Re-reads the stored criteria on each resume so changes made elsewhere show up; when nothing
    // changed, the list and count stay as they are and no count request is sent.
    updateCurrentSearchCriteria();

    if (shouldLogScreenView) {
      searchTrackingManager.send(SearchTrackingEvent.DidView.INSTANCE);
    }
    shouldLogScreenView = true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_reset_search) {
      // The reset runs only from the positive button; the negative button has no listener and
      // leaves the criteria untouched.
      ViewUtils.showAlertDialog(getContext(), "", getString(R.string.Search_Reset_Alert_Text),
          getString(R.string.YesText), getString(R.string.NoText), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // A fresh SearchCriteria is stored first so the following
              // updateCurrentSearchCriteria compares it with the field and rebuilds rows and count
              // when they differ.
              SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(new SearchCriteria());
              updateCurrentSearchCriteria();

              searchTrackingManager.send(SearchTrackingEvent.DidResetSearchCriteria.INSTANCE);
            }
          }, null);

      // The reset item is consumed here; the history item falls through to the superclass call
      // below.
      return true;

    }
    else if (item.getItemId() == R.id.action_saved_search) {
      // The history screen's result returns under SELECT_PREVIOUS_SEARCH, where an OK result only
      // triggers a re-read from SearchCriteriaManager.
      startActivityForResult(new Intent(getActivity(), SearchHistoryActivity.class), ActivityRequestCodes.SELECT_PREVIOUS_SEARCH);

      searchTrackingManager.send(SearchTrackingEvent.DidTapSearchHistory.INSTANCE);
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Suppresses the DidView event in the next onResume, so coming back from a selector or dialog
    // is not logged as a fresh view.
    shouldLogScreenView = false;
    // A result can arrive while the field is still null, for example after the fragment was
    // recreated. Falling back to the stored criteria, or to an empty one, keeps the setters below
    // from running on null.
    if (mCurrentSearchCriteria == null) {
      mCurrentSearchCriteria = SearchCriteriaManager.getInstance().getCurrentSearchCriteria();
      if (mCurrentSearchCriteria == null) {
        mCurrentSearchCriteria = new SearchCriteria();
      }
    }

    // Every branch acts only on RESULT_OK; a cancelled selector or dialog leaves the criteria as
    // they were.
    switch (requestCode) {
      case ActivityRequestCodes.SELECT_PREVIOUS_SEARCH:
        if (resultCode == Activity.RESULT_OK) {
          updateCurrentSearchCriteria();
        }
        break;
      case ActivityRequestCodes.SELECT_MAKE_LABEL:
        if (resultCode == Activity.RESULT_OK) {
          // If the extra is missing, the id stays null and the make is cleared, so the search
          // covers all makes.
          Integer newMakeLabelId = null;
          if (data.getExtras() != null && data.getExtras().containsKey("EXTRA_SELECTED_MAKE_LABEL")) {
            newMakeLabelId = data.getExtras().getInt("EXTRA_SELECTED_MAKE_LABEL");

            // A chosen make chains straight into model group selection; that result re-enters this
            // method under SELECT_MODEL_GROUP_LABEL.
            Intent modelSelectorIntentResult = new Intent(getContext(), ModelSelectorActivity.class)
                .putExtra("EXTRA_SELECTED_MAKE_LABEL", newMakeLabelId);
            startActivityForResult(modelSelectorIntentResult, ActivityRequestCodes.SELECT_MODEL_GROUP_LABEL);
          }

          // Group and model belong to the previous make, so both are cleared before the criteria
          // are stored; the chained group selection sets the group again when its own result
          // arrives.
          mCurrentSearchCriteria.setMakeLabelId(newMakeLabelId);
          mCurrentSearchCriteria.setModelGroupLabelId(null);
          mCurrentSearchCriteria.setModelLabelId(null);
          SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
          prepareDataSetAndUpdateResultCount();

          searchTrackingManager.send(SearchTrackingEvent.DidSetMake.INSTANCE);
        }
        break;
      case ActivityRequestCodes.SELECT_MODEL_GROUP_LABEL:
        if (resultCode == Activity.RESULT_OK) {
          Integer newModelGroupLabelId = null;
          if (data.getExtras() != null && data.getExtras().containsKey("EXTRA_SELECTED_MODEL_GROUP_LABEL")) {
            newModelGroupLabelId = data.getExtras().getInt("EXTRA_SELECTED_MODEL_GROUP_LABEL");

            // Model selection is chained only when the repository lists model labels for this make
            // and group; a group without models ends the chain here. The intent carries the model
            // label id as it stands before the reset below.
            if (makesRepository.getModelLabels(mCurrentSearchCriteria.getMakeLabelId(), newModelGroupLabelId).isEmpty() == false) {
              Intent modelSelectorIntentResult = new Intent(getContext(), ModelSelectorActivity.class)
                  .putExtra("EXTRA_SELECTED_MAKE_LABEL", mCurrentSearchCriteria.getMakeLabelId())
                  .putExtra("EXTRA_SELECTED_MODEL_GROUP_LABEL", newModelGroupLabelId)
                  .putExtra("EXTRA_SELECTED_MODEL_LABEL", mCurrentSearchCriteria.getModelLabelId());
              startActivityForResult(modelSelectorIntentResult, ActivityRequestCodes.SELECT_MODEL_LABEL);
            }
          }

          // Same order as for the make: set the group, drop the now stale model, store, then
          // rebuild the rows and refresh the count.
          mCurrentSearchCriteria.setModelGroupLabelId(newModelGroupLabelId);
          mCurrentSearchCriteria.setModelLabelId(null);
          SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
          prepareDataSetAndUpdateResultCount();

          searchTrackingManager.send(SearchTrackingEvent.DidSetModel.INSTANCE);
        }
        break;
      case ActivityRequestCodes.SELECT_MODEL_LABEL:
        if (resultCode == Activity.RESULT_OK) {
          // A missing extra stores null, which the model row displays as Search_SearchAll.
          Integer newModelLabelId = null;
          if (data.getExtras() != null && data.getExtras().containsKey("EXTRA_SELECTED_MODEL_LABEL")) {
            newModelLabelId = data.getExtras().getInt("EXTRA_SELECTED_MODEL_LABEL");
          }

          mCurrentSearchCriteria.setModelLabelId(newModelLabelId);
          SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
          prepareDataSetAndUpdateResultCount();

          searchTrackingManager.send(SearchTrackingEvent.DidSetType.INSTANCE);
        }
        break;
      // The three dialog fragments report here through their target request codes. On OK, the
      // fragment re-reads SearchCriteriaManager and rebuilds only if the stored criteria differ
      // from the field.
      case SEARCH_FROM_TO_DIALOG_FRAGMENT_REQUEST_CODE:
      case SEARCH_MULTIPLE_CHOICE_FRAGMENT_REQUEST_CODE:
      case SEARCH_SINGLE_CHOICE_FRAGMENT_REQUEST_CODE:
        if (resultCode == Activity.RESULT_OK) {
          updateCurrentSearchCriteria();
        }
        break;
    }
  }

  /**
   * Rebuild first, then count: updateResultCount disables the search button and shows the
   * searching text until the delayed request answers.
   */
  private void prepareDataSetAndUpdateResultCount() {
    prepareDataSet();
    updateResultCount();
  }

  /**
   * Builds the rows top to bottom from mCurrentSearchCriteria, which must be non-null, and hands
   * them to the adapter. Collapsed with no make set, that is nine rows: make, vehicle type, price,
   * first matriculation year, mileage, performance, inspection, fuel type and show more. Expanding
   * adds eleven criteria rows and swaps show more for show less, giving twenty. A chosen make can
   * add up to two more rows.
   */
  private void prepareDataSet() {
    ArrayList<SearchFragmentRecyclerViewItemViewModelTitle> viewModelList = new ArrayList<>();

    // Make
    MakeLabel selectedMake = makesRepository.getMakeLabel(mCurrentSearchCriteria.getMakeLabelId());
    // A null label from the repository, whether no id is set or the id is not found, reads as
    // Search_SearchAll.
    String selectedMakeName = (selectedMake == null) ? getString(R.string.Search_SearchAll) : selectedMake.getDisplayName();
    viewModelList.add(new SearchFragmentRecyclerViewItemViewModelTitleDetail(
        getString(R.string.Search_SearchMakeTitle),
        selectedMakeName,
        (mCurrentSearchCriteria.getMakeLabelId() != null),
        new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
          @Override
          public void onItemClick() {
            Intent intent = new Intent(getContext(), MakeSelectorActivity.class)
                .putExtra("EXTRA_SELECTED_MAKE_LABEL", mCurrentSearchCriteria.getMakeLabelId());
            startActivityForResult(intent, ActivityRequestCodes.SELECT_MAKE_LABEL);
          }

          @Override
          public void onItemClearClick() {
            // Clearing the make also clears group and model, since both depend on it; the rebuild
            // then leaves out their rows.
            mCurrentSearchCriteria.setMakeLabelId(null);
            mCurrentSearchCriteria.setModelGroupLabelId(null);
            mCurrentSearchCriteria.setModelLabelId(null);
            SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
            prepareDataSetAndUpdateResultCount();
          }
        }));

    // The group row exists only under a chosen make, since groups are looked up by make id.
    if (mCurrentSearchCriteria.getMakeLabelId() != null) {
      ModelGroupLabel selectedModelGroup = makesRepository.getModelGroupLabel(mCurrentSearchCriteria.getMakeLabelId(), mCurrentSearchCriteria.getModelGroupLabelId());
      String selectedModelGroupName = (selectedModelGroup == null) ? getString(R.string.Search_SearchAll) : selectedModelGroup.getDisplayName();
      viewModelList.add(new SearchFragmentRecyclerViewItemViewModelTitleDetail(
          getString(R.string.Search_SearchModelGroupTitle),
          selectedModelGroupName,
          (mCurrentSearchCriteria.getModelGroupLabelId() != null),
          new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
            @Override
            public void onItemClick() {
              Intent intent = new Intent(getContext(), ModelSelectorActivity.class)
                  .putExtra("EXTRA_SELECTED_MAKE_LABEL", mCurrentSearchCriteria.getMakeLabelId())
                  .putExtra("EXTRA_SELECTED_MODEL_GROUP_LABEL", mCurrentSearchCriteria.getModelGroupLabelId());
              startActivityForResult(intent, ActivityRequestCodes.SELECT_MODEL_GROUP_LABEL);
            }

            @Override
            public void onItemClearClick() {
              mCurrentSearchCriteria.setModelGroupLabelId(null);
              mCurrentSearchCriteria.setModelLabelId(null);
              SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
              prepareDataSetAndUpdateResultCount();
            }
          }));

      // The model row needs a group and at least one model label for it in the repository, the
      // same test onActivityResult uses before chaining model selection.
      if (mCurrentSearchCriteria.getModelGroupLabelId() != null && !makesRepository.getModelLabels(mCurrentSearchCriteria.getMakeLabelId(), mCurrentSearchCriteria.getModelGroupLabelId()).isEmpty()) {
        ModelLabel selectedModel = makesRepository.getModelLabel(mCurrentSearchCriteria.getMakeLabelId(), mCurrentSearchCriteria.getModelGroupLabelId(), mCurrentSearchCriteria.getModelLabelId());
        String selectedModelName = (selectedModel == null) ? getString(R.string.Search_SearchAll) : selectedModel.getDisplayName();
        viewModelList.add(new SearchFragmentRecyclerViewItemViewModelTitleDetail(
            getString(R.string.Search_SearchAggregatedModelsTitle),
            selectedModelName,
            (mCurrentSearchCriteria.getModelLabelId() != null),
            new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
              @Override
              public void onItemClick() {
                Intent intent = new Intent(getContext(), ModelSelectorActivity.class)
                    .putExtra("EXTRA_SELECTED_MAKE_LABEL", mCurrentSearchCriteria.getMakeLabelId())
                    .putExtra("EXTRA_SELECTED_MODEL_GROUP_LABEL", mCurrentSearchCriteria.getModelGroupLabelId())
                    .putExtra("EXTRA_SELECTED_MODEL_LABEL", mCurrentSearchCriteria.getModelLabelId());
                startActivityForResult(intent, ActivityRequestCodes.SELECT_MODEL_LABEL);
              }

              @Override
              public void onItemClearClick() {
                mCurrentSearchCriteria.setModelLabelId(null);
                SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                prepareDataSetAndUpdateResultCount();
              }
            }));
      }
    }

    // Vehicle type
    ArrayList<Integer> selectedVehicleTypes = mCurrentSearchCriteria.getVehicleTypes();
    // Exactly one selection shows its own name. Zero or several fall through to
    // getAllOrMultipleSelectedText; for example, two selected types give
    // Search_SearchMultipleSelected. The fuel, construction, region and outside color rows follow
    // the same rule.
    String selectedVehicleTypeText = (selectedVehicleTypes.size() == 1)
        ? StringHelper.getNameForVehicleType(selectedVehicleTypes.get(0))
        : getAllOrMultipleSelectedText(selectedVehicleTypes.size());
    viewModelList.add(
        new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.MultipleChoice_VehicleTypeTitle),
            selectedVehicleTypeText,
            !selectedVehicleTypes.isEmpty(),
            new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
              @Override
              public void onItemClick() {
                // The vehicle type row hands the value 4 to the shared multiple-choice dialog; the
                // fuel, construction, region and outside color rows pass 0, 1, 2 and 3 to the same
                // dialog.
                int vehicleTypeMultipleChoice = 4;
                showMultipleChoiceDialog(vehicleTypeMultipleChoice);
              }

              @Override
              public void onItemClearClick() {
                // After any clear, the list is rebuilt and the count refetched, so the row text
                // and its clear flag follow the new value.
                mCurrentSearchCriteria.setVehicleTypes(null);
                SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                prepareDataSetAndUpdateResultCount();
              }
            }));

    //price
    final String priceText = StringHelper.getPriceFromToText(mCurrentSearchCriteria.getPriceFrom(),
        mCurrentSearchCriteria.getPriceTo(), R.string.SearchCriteria_CHF);
    viewModelList.add(
        new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchPriceTitle),
            (priceText == null) ? getString(R.string.Search_SearchAll) : priceText,
            showClearButtonForFromTo(mCurrentSearchCriteria.getPriceFrom(),
                mCurrentSearchCriteria.getPriceTo()),
            new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
              @Override
              public void onItemClick() {
                // The from-to dialog types used in this list are 0 price, 1 first matriculation
                // year, 2 mileage, 3 performance, 4 seats and 5 consumption; one dialog instance
                // is retargeted with each.
                int priceFromToDialogType = 0;
                showFromToDialog(priceFromToDialogType);
              }

              @Override
              public void onItemClearClick() {
                mCurrentSearchCriteria.setPriceFrom(null);
                mCurrentSearchCriteria.setPriceTo(null);
                SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                prepareDataSetAndUpdateResultCount();
              }
            }));

    // first matriculation year
    viewModelList.add(
        new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchFirstMatriculationYearTitle),
            getFromToText(mCurrentSearchCriteria.getFirstMatriculationYearFrom(),
                mCurrentSearchCriteria.getFirstMatriculationYearTo(), null, false),
            showClearButtonForFromTo(mCurrentSearchCriteria.getFirstMatriculationYearFrom(),
                mCurrentSearchCriteria.getFirstMatriculationYearTo()),
            new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
              @Override
              public void onItemClick() {
                int firstMatriculationYearFromToDialog = 1;
                showFromToDialog(firstMatriculationYearFromToDialog);
              }

              @Override
              public void onItemClearClick() {
                mCurrentSearchCriteria.setFirstMatriculationYearFrom(null);
                mCurrentSearchCriteria.setFirstMatriculationYearTo(null);
                SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                prepareDataSetAndUpdateResultCount();
              }
            }));

    // mileage
    viewModelList.add(
        new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchMileageTitle),
            getFromToText(mCurrentSearchCriteria.getMileageFrom(),
                mCurrentSearchCriteria.getMileageTo(), R.string.SearchCriteria_KM, true),
            showClearButtonForFromTo(mCurrentSearchCriteria.getMileageFrom(),
                mCurrentSearchCriteria.getMileageTo()),
            new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
              @Override
              public void onItemClick() {
                int mileageFromToDialogType = 2;
                showFromToDialog(mileageFromToDialogType);
              }

              @Override
              public void onItemClearClick() {
                mCurrentSearchCriteria.setMileageFrom(null);
                mCurrentSearchCriteria.setMileageTo(null);
                SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                prepareDataSetAndUpdateResultCount();
              }
            }));

    // performance
    viewModelList.add(
        new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchPerformanceTitle),
            getFromToText(mCurrentSearchCriteria.getPerformanceFrom(),
                mCurrentSearchCriteria.getPerformanceTo(), R.string.SearchCriteria_PS, true),
            showClearButtonForFromTo(mCurrentSearchCriteria.getPerformanceFrom(),
                mCurrentSearchCriteria.getPerformanceTo()),
            new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
              @Override
              public void onItemClick() {
                int performanceFromToDialogType = 3;
                showFromToDialog(performanceFromToDialogType);
              }

              @Override
              public void onItemClearClick() {
                mCurrentSearchCriteria.setPerformanceFrom(null);
                mCurrentSearchCriteria.setPerformanceTo(null);
                SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                prepareDataSetAndUpdateResultCount();
              }
            }));

    // Inspection (Switch)
    boolean onlyInspectedVehiclesModel =
        (mCurrentSearchCriteria.getInspectedVehiclesOnly() != null) && mCurrentSearchCriteria.getInspectedVehiclesOnly();
    viewModelList.add(
        new SearchFragmentRecyclerViewItemViewModelTitleSwitch(getString(R.string.Search_SearchInspectionTitle),
            onlyInspectedVehiclesModel,
            new SearchFragmentRecyclerViewItemViewModelTitleSwitch.SearchFragmentRecyclerViewItemTitleSwitchOnCheckedChangeListener() {
              @Override
              public void onCheckedChange(boolean isChecked) {
                // A toggle stores the criteria and refreshes only the count; the row list is not
                // rebuilt here.
                mCurrentSearchCriteria.setInspectedVehiclesOnly(isChecked);
                SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                updateResultCount();

                if (isChecked) {
                  searchTrackingManager.send(SearchTrackingEvent.DidEnableInspectionToggle.INSTANCE);
                } else {
                  searchTrackingManager.send(SearchTrackingEvent.DidDisableInspectionToggle.INSTANCE);
                }
              }
            }));

    // Fuel type
    ArrayList<Integer> selectedFuelTypes = mCurrentSearchCriteria.getFuelTypes();
    String selectedFuelTypeString = (selectedFuelTypes.size() == 1)
        ? StringHelper.getNameForFuelType(selectedFuelTypes.get(0))
        : getAllOrMultipleSelectedText(selectedFuelTypes.size());
    viewModelList.add(
        new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchFuelTypeTitle),
            selectedFuelTypeString,
            !selectedFuelTypes.isEmpty(),
            new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
              @Override
              public void onItemClick() {
                int fuelTypesMultipleChoice = 0;
                showMultipleChoiceDialog(fuelTypesMultipleChoice);
              }

              @Override
              public void onItemClearClick() {
                mCurrentSearchCriteria.setFuelTypes(null);
                SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                prepareDataSetAndUpdateResultCount();
              }
            }));


    if (mShowMoreSearchCriteria) {
      // Construction type
      ArrayList<Integer> selectedConstructionTypes = mCurrentSearchCriteria.getConstructionTypes();
      String selectedConstructionTypeString = (selectedConstructionTypes.size() == 1)
          ? StringHelper.getNameForConstructionType(selectedConstructionTypes.get(0))
          : getAllOrMultipleSelectedText(selectedConstructionTypes.size());
      viewModelList.add(
          new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchConstructionTypeTitle),
              selectedConstructionTypeString,
              selectedConstructionTypes.size() > 0,
              new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
                @Override
                public void onItemClick() {
                  int constructionTypeMultipleChoice = 1;
                  showMultipleChoiceDialog(constructionTypeMultipleChoice);
                }

                @Override
                public void onItemClearClick() {
                  mCurrentSearchCriteria.setConstructionTypes(null);
                  SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                  prepareDataSetAndUpdateResultCount();
                }
              }));

      // Regions
      ArrayList<Integer> selectedRegions = mCurrentSearchCriteria.getRegions();
      String selectedRegionTypeString = (selectedRegions.size() == 1)
          ? StringHelper.getNameForRegion(selectedRegions.get(0))
          : getAllOrMultipleSelectedText(selectedRegions.size());
      viewModelList.add(
          new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchRegionTitle),
              selectedRegionTypeString,
              selectedRegions.size() > 0,
              new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
                @Override
                public void onItemClick() {
                  int regionMultipleChoice = 2;
                  showMultipleChoiceDialog(regionMultipleChoice);
                }

                @Override
                public void onItemClearClick() {
                  mCurrentSearchCriteria.setRegions(null);
                  SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                  prepareDataSetAndUpdateResultCount();
                }
              }));

      // drivetrain
      viewModelList.add(
          new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchDriveTrainTitle),
              (mCurrentSearchCriteria.getDriveTrain() == null) ? getString(R.string.Search_SearchAll)
                  : StringHelper.getNameForDriveTrain(mCurrentSearchCriteria.getDriveTrain()),
              (mCurrentSearchCriteria.getDriveTrain() != null),
              new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
                @Override
                public void onItemClick() {
                  // The single-choice dialog types used in this list are 0 drive train, 1
                  // transmission, 2 doors, 3 CO2 emission, 4 energy label and 5 euro standard.
                  int driveTrainSingleChoice = 0;
                  showSingleChoiceDialog(driveTrainSingleChoice);
                }

                @Override
                public void onItemClearClick() {
                  mCurrentSearchCriteria.setDriveTrain(null);
                  SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                  prepareDataSetAndUpdateResultCount();
                }
              }));

      // seats
      viewModelList.add(
          new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchSeatsTitle),
              getFromToText(mCurrentSearchCriteria.getSeatsFrom(),
                  mCurrentSearchCriteria.getSeatsTo(), R.string.SearchCriteria_Seats, true),
              showClearButtonForFromTo(mCurrentSearchCriteria.getSeatsFrom(),
                  mCurrentSearchCriteria.getSeatsTo()),
              new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
                @Override
                public void onItemClick() {
                  int seatsFromToDialogType = 4;
                  showFromToDialog(seatsFromToDialogType);
                }

                @Override
                public void onItemClearClick() {
                  mCurrentSearchCriteria.setSeatsFrom(null);
                  mCurrentSearchCriteria.setSeatsTo(null);
                  SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                  prepareDataSetAndUpdateResultCount();
                }
              }));

      // doors
      viewModelList.add(
          new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchDoorsTitle),
              (mCurrentSearchCriteria.getDoorsFrom() == null) ? getString(R.string.Search_SearchAll)
                  : StringHelper.getDoorsDescription(mCurrentSearchCriteria.getDoorsFrom(), mCurrentSearchCriteria.getDoorsTo()),
              (mCurrentSearchCriteria.getDoorsFrom() != null),
              new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
                @Override
                public void onItemClick() {
                  int doorsSingleChoice = 2;
                  showSingleChoiceDialog(doorsSingleChoice);
                }

                @Override
                public void onItemClearClick() {
                  mCurrentSearchCriteria.setDoors(null, null);
                  SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                  prepareDataSetAndUpdateResultCount();
                }
              }));

      // Outside color
      ArrayList<Integer> selectedOutsideColors = mCurrentSearchCriteria.getOutsideColors();
      String selectedOutsideColorString = (selectedOutsideColors.size() == 1)
          ? StringHelper.getNameForOutsideColor(selectedOutsideColors.get(0))
          : getAllOrMultipleSelectedText(selectedOutsideColors.size());
      viewModelList.add(
          new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.MultipleChoice_OutsideColorTitle),
              selectedOutsideColorString,
              !selectedOutsideColors.isEmpty(),
              new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
                @Override
                public void onItemClick() {
                  int outsideColorMultipleChoice = 3;
                  showMultipleChoiceDialog(outsideColorMultipleChoice);
                }

                @Override
                public void onItemClearClick() {
                  mCurrentSearchCriteria.setOutsideColors(null);
                  SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                  prepareDataSetAndUpdateResultCount();
                }
              }));

      // Transmission
      viewModelList.add(
          new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchTransmissionTitle),
              (mCurrentSearchCriteria.getTransmission() == null) ? getString(R.string.Search_SearchAll)
                  : StringHelper.getNameForTransmission(mCurrentSearchCriteria.getTransmission()),
              (mCurrentSearchCriteria.getTransmission() != null),
              new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
                @Override
                public void onItemClick() {
                  int transmissionSingleChoice = 1;
                  showSingleChoiceDialog(transmissionSingleChoice);
                }

                @Override
                public void onItemClearClick() {
                  mCurrentSearchCriteria.setTransmission(null);
                  SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                  prepareDataSetAndUpdateResultCount();
                }
              }));

      // Consumption
      viewModelList.add(
          new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchConsumptionTitle),
              getFromToText(mCurrentSearchCriteria.getConsumptionFrom(),
                  mCurrentSearchCriteria.getConsumptionTo(), R.string.SearchCriteria_Consumption, true),
              showClearButtonForFromTo(mCurrentSearchCriteria.getConsumptionFrom(),
                  mCurrentSearchCriteria.getConsumptionTo()),
              new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
                @Override
                public void onItemClick() {
                  int consumptionFromToType = 5;
                  showFromToDialog(consumptionFromToType);
                }

                @Override
                public void onItemClearClick() {
                  mCurrentSearchCriteria.setConsumptionFrom(null);
                  mCurrentSearchCriteria.setConsumptionTo(null);
                  SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                  prepareDataSetAndUpdateResultCount();
                }
              }));

      // CO2 Emissions
      viewModelList.add(
          new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.SingleChoice_Co2EmissionsTitle),
              (mCurrentSearchCriteria.getCo2Emission() == null) ? getString(R.string.Search_SearchAll)
                  : mCurrentSearchCriteria.getCo2Emission().toString(),
              (mCurrentSearchCriteria.getCo2Emission() != null),
              new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
                @Override
                public void onItemClick() {
                  int co2EmissionSingleChoice = 3;
                  showSingleChoiceDialog(co2EmissionSingleChoice);
                }

                @Override
                public void onItemClearClick() {
                  mCurrentSearchCriteria.setCo2Emission(null);
                  SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                  prepareDataSetAndUpdateResultCount();
                }
              }));

      // Euro standard
      viewModelList.add(
          new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.SingleChoice_EuroStandardTitle),
              (mCurrentSearchCriteria.getEuroStandard() == null) ? getString(R.string.Search_SearchAll)
                  : StringHelper.getNameForEuroStandard(mCurrentSearchCriteria.getEuroStandard()),
              (mCurrentSearchCriteria.getEuroStandard() != null),
              new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
                @Override
                public void onItemClick() {
                  int euroStandardSingleChoice = 5;
                  showSingleChoiceDialog(euroStandardSingleChoice);
                }

                @Override
                public void onItemClearClick() {
                  mCurrentSearchCriteria.setEuroStandard(null);
                  SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                  prepareDataSetAndUpdateResultCount();
                }
              }));

      // Energy label
      viewModelList.add(
          new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.SingleChoice_EnergyLabelTitle),
              (mCurrentSearchCriteria.getEnergyLabel() == null) ? getString(R.string.Search_SearchAll)
                  : StringHelper.getNameForEnergyLabel(mCurrentSearchCriteria.getEnergyLabel()),
              (mCurrentSearchCriteria.getEnergyLabel() != null),
              new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
                @Override
                public void onItemClick() {
                  int energyLabelSingleChoice = 4;
                  showSingleChoiceDialog(energyLabelSingleChoice);
                }

                @Override
                public void onItemClearClick() {
                  mCurrentSearchCriteria.setEnergyLabel(null);
                  SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(mCurrentSearchCriteria);
                  prepareDataSetAndUpdateResultCount();
                }
              }));

      // show less...
      viewModelList.add(
          new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchShowLess),
              "",
              true,
              false,
              180,
              new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
                @Override
                public void onItemClick() {
                  // The toggle rows change only the layout flag and not the criteria, so they
                  // rebuild the list without refetching the count.
                  mShowMoreSearchCriteria = false;
                  prepareDataSet();
                  searchTrackingManager.send(SearchTrackingEvent.DidCollapseExtraSearchCriteria.INSTANCE);
                }

                @Override
                public void onItemClearClick() {
                }
              }));

    } else {
      // show more...
      String showMoreText = StringHelper.getExtendedSearchCriteriaSelectedText(mCurrentSearchCriteria);
      viewModelList.add(
          new SearchFragmentRecyclerViewItemViewModelTitleDetail(getString(R.string.Search_SearchShowMore),
              showMoreText,
              true,
              false,
              0,
              new SearchFragmentRecyclerViewItemViewModelTitleDetail.SearchFragmentRecyclerViewItemTitleDetailOnClickListener() {
                @Override
                public void onItemClick() {
                  mShowMoreSearchCriteria = true;
                  prepareDataSet();
                  searchTrackingManager.send(SearchTrackingEvent.DidExpandExtraSearchCriteria.INSTANCE);
                }

                @Override
                public void onItemClearClick() {
                }
              }));
    }

    // The zero-length array only tells toArray the element type; toArray allocates a new array
    // sized to the list.
    SearchFragmentRecyclerViewItemViewModelTitle[] dataSet = new SearchFragmentRecyclerViewItemViewModelTitle[0];
    mAdapter.setDataSet(viewModelList.toArray(dataSet));
  }

  /**
   * True when either bound is set, so a range open on one side still counts as set.
   */
  private Boolean showClearButtonForFromTo(Integer minValue, Integer maxValue) {
    return ((minValue != null) || (maxValue != null));
  }

  /**
   * Returns Search_SearchAll for 0 and Search_SearchMultipleSelected for more than 1. For exactly
   * 1 it returns null, which is why every caller names a single selection itself before calling
   * this.
   */
  private String getAllOrMultipleSelectedText(int selectedItemCount) {
    String resultString = null;
    if (selectedItemCount == 0) {
      resultString = getString(R.string.Search_SearchAll);
    } else if (selectedItemCount > 1) {
      resultString = getString(R.string.Search_SearchMultipleSelected);
    }
    return resultString;
  }

  /**
   * Wraps StringHelper.getFromToText so that a null result from the helper shows as
   * Search_SearchAll.
   */
  private String getFromToText(Integer minValue, Integer maxValue, Integer textResId, boolean addSpace) {
    String fromToText = StringHelper.getFromToText(minValue, maxValue, textResId, addSpace);
    return (fromToText == null) ? getString(R.string.Search_SearchAll) : fromToText;
  }

  /**
   * Builds the dialog once, targeted at this fragment with its request code so the result reaches
   * onActivityResult. The type is set on every call before showing, so one instance serves every
   * single-choice row. The isAdded check keeps a second tap from adding an already shown instance
   * again, which FragmentManager rejects.
   */
  private void showSingleChoiceDialog(int singleChoiceDialogType) {
    if (mSearchSingleChoiceDialogFragment == null) {
      mSearchSingleChoiceDialogFragment = SearchSingleChoiceDialogFragment.newInstance();
      mSearchSingleChoiceDialogFragment.setTargetFragment(SearchFragment.this, SEARCH_SINGLE_CHOICE_FRAGMENT_REQUEST_CODE);
    }

    mSearchSingleChoiceDialogFragment.setSingleChoiceDialogType(singleChoiceDialogType);

    if (!mSearchSingleChoiceDialogFragment.isAdded()) {
      mSearchSingleChoiceDialogFragment.show(getFragmentManager(), "SearchSingleChoiceFragment");
    }
  }

  /**
   * Same pattern as showSingleChoiceDialog, here for the multiple-choice dialog and its own
   * request code.
   */
  private void showMultipleChoiceDialog(int multipleChoiceDialogType) {
    if (mSearchMultipleChoiceDialogFragment == null) {
      mSearchMultipleChoiceDialogFragment = SearchMultipleChoiceDialogFragment.newInstance();
      mSearchMultipleChoiceDialogFragment.setTargetFragment(SearchFragment.this, SEARCH_MULTIPLE_CHOICE_FRAGMENT_REQUEST_CODE);
    }

    mSearchMultipleChoiceDialogFragment.setMultipleChoiceDialogType(multipleChoiceDialogType);

    if (!mSearchMultipleChoiceDialogFragment.isAdded()) {
      mSearchMultipleChoiceDialogFragment.show(getFragmentManager(), "SearchMultipleChoiceFragment");
    }
  }

  /**
   * Same pattern again for the from-to dialog; the type set here decides which range the reused
   * instance edits.
   */
  private void showFromToDialog(int fromToDialogType) {
    if (mSearchFromToDialogFragment == null) {
      mSearchFromToDialogFragment = SearchFromToDialogFragment.newInstance();
      mSearchFromToDialogFragment.setTargetFragment(SearchFragment.this, SEARCH_FROM_TO_DIALOG_FRAGMENT_REQUEST_CODE);
    }

    mSearchFromToDialogFragment.setFromToDialogType(fromToDialogType);

    if (!mSearchFromToDialogFragment.isAdded()) {
      mSearchFromToDialogFragment.show(getFragmentManager(), "SearchFromToDialogFragment");
    }
  }

  /**
   * Adopts the stored criteria when the field is unset or no longer equals them under
   * SearchCriteria.equals, and only then rebuilds rows and count. When they are equal nothing
   * happens, so a plain resume sends no count request.
   */
  private void updateCurrentSearchCriteria() {
    if ((mCurrentSearchCriteria == null) || !mCurrentSearchCriteria.equals(SearchCriteriaManager.getInstance().getCurrentSearchCriteria())) {
      mCurrentSearchCriteria = SearchCriteriaManager.getInstance().getCurrentSearchCriteria();
      prepareDataSetAndUpdateResultCount();
    }
  }

  private void updateResultCount() {
    updateSearchButton();

    // new Handler() binds to the calling thread's looper, here the main thread, and starts the
    // request 1000 ms later. The lambda reads mCurrentSearchCriteria when it runs, not when it is
    // posted, so a change made within the delay is the one counted. Each call posts its own
    // delayed request.
    new Handler().postDelayed(() ->
        new ResultCountWebservice().getResultCount(
            mCurrentSearchCriteria,
            new CFWebserviceBase.OnWebserviceResponseListener() {
              @Override
              public void onWebserviceResponseSuccess(MobileApiResponseBase response) {
                // Any other response type leaves the button disabled in its searching state.
                if (response instanceof ResultCountResponse) {
                  ResultCountResponse result = (ResultCountResponse) response;
                  updateSearchButton(result.getResultCount());
                }
              }

              @Override
              public void onWebserviceResponseFailure() {
                // The error is shown only while the fragment is attached and on screen, since
                // getContext returns null after detaching; the button is then re-enabled with the
                // no-result text.
                if (isAdded() && isVisible()) {
                  AlertUtil.showInternetConnectionError(getContext());
                  updateSearchButton(0);
                }
              }
            }), 1000);
  }

  private void updateSearchButton() {
    // -1 is the loading sentinel: any negative count disables the button and shows the searching
    // text.
    updateSearchButton(-1);
  }

  /**
   * Three states: a negative count means loading and disables the button; 0 enables it with the
   * no-result text; anything else enables it with a plural string. For example, 1234 picks the
   * plural form for 1234 and fills it with FormatHelper.formatNumberInt(1234).
   */
  private void updateSearchButton(int resultCount) {
    if (resultCount < 0) {
      // count is still loading: show the searching text and disable the button
      mSearchButton.setText(R.string.Search_SearchButtonSearchingText);
      mSearchButton.setEnabled(false);
    } else {
      mSearchButton.setEnabled(true);
      if (resultCount == 0) {
        mSearchButton.setText(R.string.Search_SearchButtonNoResultText);
      } else {
        final int formatArgument = resultCount;
        mSearchButton.setText(ContextHelper.getAppContext().getResources()
            .getQuantityString(R.plurals.Search_SearchButtonResultCountText, formatArgument,
                FormatHelper.formatNumberInt(formatArgument)));
      }
    }
  }
}
