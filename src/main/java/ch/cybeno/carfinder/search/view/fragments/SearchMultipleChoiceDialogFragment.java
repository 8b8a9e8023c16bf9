/*
 * Shows a multi-select dialog for one search criterion (fuel, construction, region, outside color
 * or vehicle type) and writes the chosen ids back into the current search criteria. The caller
 * sets the dialog type with setMultipleChoiceDialogType before showing the dialog. The type
 * survives recreation through the saved-instance bundle. In onCreateDialog it picks a title, an
 * ordered label-to-id map from one of the getDataSet methods, and the id list currently held by
 * the criteria. Row 0 of every list is an All entry with no id, and the click listener keeps the
 * rule that an empty id list means All is checked. OK stores a changed list, sends the matching
 * tracking event, saves the criteria through SearchCriteriaManager and reports RESULT_OK to the
 * target fragment; Cancel only reports RESULT_CANCELED.
 */
package ch.cybeno.carfinder.search.view.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import ch.cybeno.carfinder.R;
import ch.cybeno.carfinder.search.tracking.SearchTrackingEvent;
import ch.cybeno.carfinder.search.tracking.SearchTrackingManager;
import ch.cybeno.carfinder.shared.helper.StringHelper;
import ch.cybeno.common.cf.managers.SearchCriteriaManager;
import ch.cybeno.common.cf.models.SearchCriteria;

import dagger.hilt.android.AndroidEntryPoint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.inject.Inject;

@AndroidEntryPoint
public class SearchMultipleChoiceDialogFragment extends Hilt_SearchMultipleChoiceDialogFragment {

    /**
     * Assigned by the members injector, which writes this field directly, so it cannot be private.
     */
    @Inject
    SearchTrackingManager searchTrackingManager;

    /**
     * Selects which criterion the dialog edits; the default 0 is FUEL_TYPE, so a dialog shown
     * without calling the setter edits fuel types.
     */
    private int mMultipleChoiceDialogType = 0;

    /**
     * Bundle key under which the dialog type is kept across recreation.
     */
    private static final String KEY_MULTIPLE_CHOICE_DIALOG_TYPE = "multipleChoiceDialogType";

    /**
     * Must be called before the dialog is created; after a recreation the value restored from the
     * saved bundle replaces it in onCreateDialog.
     */
    public void setMultipleChoiceDialogType(int type) {
        mMultipleChoiceDialogType = type;
    }

    /**
     * Keeps the current type so that a recreated fragment, built through the no-argument
     * newInstance, still knows which list to show.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_MULTIPLE_CHOICE_DIALOG_TYPE, mMultipleChoiceDialogType);
    }

    /**
     * DialogType
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MultipleChoiceDialogType {
        /**
         * Int constants passed to setMultipleChoiceDialogType and matched in both switches below;
         * with SOURCE retention only the constant values matter at runtime.
         */
        int FUEL_TYPE = 0;

        int CONSTRUCTION_TYPE = 1;

        int REGION = 2;

        int OUTSIDE_COLOR = 3;

        int VEHICLE_TYPE = 4;
    }

    /**
     * The class represents one of the search dialogs with a Multi-Select Choices
     * list
     * <p/>
     * It can display one of the 5 ListSets (FuelType, ConstructionType,
     * Region, OutsideColor and VehicleType) depending on setting the
     * dialog type before showing this dialog
     * <p/>
     * When clicking on the OK button, the new set of choices is passed to
     * the SearchCriteria
     */
    public static SearchMultipleChoiceDialogFragment newInstance() {
        return new SearchMultipleChoiceDialogFragment();
    }

    /**
     * Restores the type, picks the data for it, computes the initial check states and builds an
     * AlertDialog whose listeners share the local map, id list and check array captured here.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // On recreation the saved type wins; if the bundle lacks the key, the value set through
        // the setter is kept as the fallback.
        if (savedInstanceState != null) {
            mMultipleChoiceDialogType = savedInstanceState.getInt(KEY_MULTIPLE_CHOICE_DIALOG_TYPE,
                    mMultipleChoiceDialogType);
        }

        // Load Current Search Criteria Settings
        final SearchCriteria currentSearchCriteria = SearchCriteriaManager.getInstance().getCurrentSearchCriteria();

        // Assigned exactly once in every switch branch, which lets the anonymous listeners below
        // capture them as final locals.
        final String title;
        final LinkedHashMap<String, Integer> dataSet;
        final ArrayList<Integer> selectedItemIds;

        // Verify the active dialog, and set title, dataSet selectedItemIds to
        // appropriate values for the active dialog
        switch (mMultipleChoiceDialogType) {
            // Each branch pairs a title, a label-to-id map whose iteration order is the display
            // order, and the list returned by the criteria getter, which the listener then edits
            // in place.
            case MultipleChoiceDialogType.REGION:
                title = getString(R.string.MultipleChoice_RegionTitle);
                dataSet = getDataSetRegion();
                selectedItemIds = currentSearchCriteria.getRegions();
                break;
            case MultipleChoiceDialogType.VEHICLE_TYPE:
                title = getString(R.string.MultipleChoice_VehicleTypeTitle);
                dataSet = getDataSetVehicleType();
                selectedItemIds = currentSearchCriteria.getVehicleTypes();
                break;
            case MultipleChoiceDialogType.CONSTRUCTION_TYPE:
                title = getString(R.string.MultipleChoice_ConstructionTypeTitle);
                dataSet = getDataSetConstructionType();
                selectedItemIds = currentSearchCriteria.getConstructionTypes();
                break;
            case MultipleChoiceDialogType.OUTSIDE_COLOR:
                title = getString(R.string.MultipleChoice_OutsideColorTitle);
                dataSet = getDataSetOutsideColor();
                selectedItemIds = currentSearchCriteria.getOutsideColors();
                break;
            case MultipleChoiceDialogType.FUEL_TYPE:
                title = getString(R.string.MultipleChoice_FuelTypeTitle);
                dataSet = getDataSetFuelType();
                selectedItemIds = currentSearchCriteria.getFuelTypes();
                break;
            // Unknown types get an empty title, an empty map and an empty id list.
            default:
                title = "";
                dataSet = new LinkedHashMap<>(0);
                selectedItemIds = new ArrayList<>();
                break;
        }

        // Build item strings and boolean array
        final String[] items = dataSet.keySet().toArray(new String[0]);
        // One flag per label, index-aligned with items; the dialog reads it for the initial state
        // and the listener keeps it updated.
        final boolean[] checkedItems = new boolean[items.length];

        // Set first item (all) not checked if another one is checked
        boolean resetAllItem = true;
        // Starts at 1 because row 0 is the All entry, whose map value is null. Example for
        // FUEL_TYPE with stored ids [8]: items[2] maps to 8, so checkedItems[2] is true,
        // resetAllItem turns false and All stays unchecked; with stored ids [] nothing matches and
        // All is checked.
        for (int i = 1; i < items.length; i++) {
            // contains compares boxed Integers with equals, so a stored id that is absent from
            // this map checks no row, and if no other id matches, All ends up checked.
            checkedItems[i] = selectedItemIds.contains(dataSet.get(items[i]));
            if (resetAllItem && checkedItems[i]) {
                resetAllItem = false;
            }
        }
        // All is checked exactly when no specific row was checked in the loop above.
        checkedItems[0] = resetAllItem;


        // build dialog
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The builder receives the same checkedItems array that the listener's setItemChecked
        // writes to.
        builder.setTitle(title) // use title
                .setMultiChoiceItems(items, checkedItems,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            // Fetched again from the dialog on every click, because the list view
                            // exists only once the dialog is shown; resetToAll and setItemChecked
                            // depend on it being set first.
                            private ListView mListView;

                            @Override
                            public void onClick(DialogInterface dialogInterface, int index,
                                                boolean isChecked) {

                                mListView = ((AlertDialog) dialogInterface).getListView();
                                // The All row cannot be unchecked by the user: unchecking
                                // re-checks it, while checking it clears every specific choice and
                                // the id list.
                                if (index == 0) {
                                    // If all choice is unchecked, keep it checked
                                    if (!isChecked) {
                                        setItemChecked(0, true);
                                    }
                                    // If all choice is checked, clear the others
                                    else {
                                        resetToAll();
                                    }
                                } else {
                                    // get selected item id
                                    final int id = dataSet.get(items[index]);

                                    // Add id
                                    if (isChecked) {
                                        // Another item is checked, remove first
                                        // item check
                                        if (mListView.isItemChecked(0)) {
                                            // Choosing any specific row drops the All check, so
                                            // All and specific choices are never checked together.
                                            setItemChecked(0, false);
                                        }
                                        // Add id to the current list
                                        selectedItemIds.add(id);
                                    }
                                    // Remove id
                                    else {
                                        if (selectedItemIds.contains(id)) {
                                            // Wrapping in Integer.valueOf selects remove(Object);
                                            // passing the int would remove by position instead.
                                            selectedItemIds.remove(Integer.valueOf(id));
                                        }
                                    }
                                    // Nothing or everything checked, check the
                                    // first item
                                    if (selectedItemIds.size() == mListView
                                            .getCount() - 1 || selectedItemIds.size() == 0) {
                                        // Reached when the list is empty or holds one id per
                                        // specific row, that is the row count minus the All row.
                                        // Example for VEHICLE_TYPE: 6 rows, so checking the fifth
                                        // specific type gives size 5 == 6 - 1, All is checked and
                                        // the list is cleared.
                                        setItemChecked(0, true);
                                        // If everything is selected, reset
                                        // others
                                        if (selectedItemIds.size() > 0) {
                                            // Selecting every specific row is stored as an empty
                                            // list, the same as All; an empty list skips this call
                                            // since nothing remains to clear.
                                            resetToAll();
                                        }
                                    }
                                }
                            }

                            /**
                             * Clear all selection
                             */
                            private void resetToAll() {
                                // Empties the shared id list and unchecks rows 1 onward; row 0 is
                                // left for the caller to set.
                                selectedItemIds.clear();
                                for (int i = 1; i < mListView.getCount(); i++) {
                                    setItemChecked(i, false);
                                }
                            }

                            /**
                             * Set items status
                             *
                             * @param index     The index of item to modify
                             * @param isChecked The value to set the index to
                             */
                            private void setItemChecked(int index,
                                                        boolean isChecked) {
                                // Updates both the visible row and the backing array, keeping
                                // checkedItems in step with what the list shows.
                                mListView.setItemChecked(index, isChecked);
                                checkedItems[index] = isChecked;
                            }
                        })
                .setPositiveButton(getString(R.string.OKText),
                        new DialogInterface.OnClickListener() {
                            // Only the branch for the current type runs; the criteria field is
                            // replaced and its tracking event sent only when the edited list
                            // differs from the stored one by List.equals, meaning the same ids in
                            // the same order.
                            public void onClick(DialogInterface dialog, int id) {
                                switch (mMultipleChoiceDialogType) {
                                    case MultipleChoiceDialogType.REGION:
                                        if (!currentSearchCriteria.getRegions().equals(selectedItemIds)) {
                                            currentSearchCriteria.setRegions(selectedItemIds);
                                            searchTrackingManager.send(SearchTrackingEvent.DidSetLocation.INSTANCE);
                                        }
                                        break;
                                    case MultipleChoiceDialogType.VEHICLE_TYPE:
                                        if (!currentSearchCriteria.getVehicleTypes().equals(selectedItemIds)) {
                                            currentSearchCriteria.setVehicleTypes(selectedItemIds);
                                            searchTrackingManager.send(SearchTrackingEvent.DidSetVehicleType.INSTANCE);
                                        }
                                        break;
                                    case MultipleChoiceDialogType.CONSTRUCTION_TYPE:
                                        if (!currentSearchCriteria.getConstructionTypes().equals(selectedItemIds)) {
                                            currentSearchCriteria.setConstructionTypes(selectedItemIds);
                                            searchTrackingManager.send(SearchTrackingEvent.DidSetBody.INSTANCE);
                                        }
                                        break;
                                    case MultipleChoiceDialogType.FUEL_TYPE:
                                        if (!currentSearchCriteria.getFuelTypes().equals(selectedItemIds)) {
                                            currentSearchCriteria.setFuelTypes(selectedItemIds);
                                            searchTrackingManager.send(SearchTrackingEvent.DidSetFuel.INSTANCE);
                                        }
                                        break;
                                    case MultipleChoiceDialogType.OUTSIDE_COLOR:
                                        if (!currentSearchCriteria.getOutsideColors().equals(selectedItemIds)) {
                                            currentSearchCriteria.setOutsideColors(selectedItemIds);
                                            searchTrackingManager.send(SearchTrackingEvent.DidSetColor.INSTANCE);
                                        }
                                        break;
                                    // Unknown types change nothing, but the steps after the switch
                                    // still run: the criteria are passed to SearchCriteriaManager
                                    // and RESULT_OK goes to the target fragment with its request
                                    // code, so a target fragment must be set before the dialog is
                                    // shown.
                                    default:
                                        break;
                                }
                                // Update Search Criteria
                                SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(currentSearchCriteria);

                                // Pass the result to fragment that opened the dialog
                                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
                            }
                        }).setNegativeButton(R.string.CancelText,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Cancel leaves the criteria and the manager untouched and only
                                // reports RESULT_CANCELED; like OK it needs a target fragment to
                                // be set.
                                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
                            }
                        }
                );
        // create alert dialog
        return builder.create();
    }

    /**
     * @return the LinkedHashMap which contains the FuelType choice list
     */
    private LinkedHashMap<String, Integer> getDataSetFuelType() {
        // Insertion order is display order, and row 0 is the All label mapped to null; the
        // capacity argument is only an initial size. Because labels are the keys, two ids with the
        // same name would collapse into one row that keeps the first position and the last id.
        LinkedHashMap<String, Integer> dataSetFuelType = new LinkedHashMap<String, Integer>(
                12);
        dataSetFuelType.put(getString(R.string.MultipleChoiceAll), null);
        dataSetFuelType.put(StringHelper.getNameForFuelType(2), 2);
        dataSetFuelType.put(StringHelper.getNameForFuelType(8), 8);
        dataSetFuelType.put(StringHelper.getNameForFuelType(3), 3);
        dataSetFuelType.put(StringHelper.getNameForFuelType(4), 4);
        dataSetFuelType.put(StringHelper.getNameForFuelType(7), 7);
        dataSetFuelType.put(StringHelper.getNameForFuelType(5), 5);
        dataSetFuelType.put(StringHelper.getNameForFuelType(9), 9);
        dataSetFuelType.put(StringHelper.getNameForFuelType(12), 12);
        dataSetFuelType.put(StringHelper.getNameForFuelType(10), 10);
        dataSetFuelType.put(StringHelper.getNameForFuelType(11), 11);
        dataSetFuelType.put(StringHelper.getNameForFuelType(13), 13);

        return dataSetFuelType;
    }

    /**
     * @return the LinkedHashMap which contains the ConstructionType choice list
     */
    private LinkedHashMap<String, Integer> getDataSetConstructionType() {
        // Same layout as the fuel list: All first, then nine construction ids in display order.
        LinkedHashMap<String, Integer> dataSetConstructionType = new LinkedHashMap<String, Integer>(
                10);
        dataSetConstructionType.put(getString(R.string.MultipleChoiceAll),
                null);
        dataSetConstructionType.put(StringHelper.getNameForConstructionType(4), 4);
        dataSetConstructionType.put(StringHelper.getNameForConstructionType(3), 3);
        dataSetConstructionType.put(StringHelper.getNameForConstructionType(2), 2);
        dataSetConstructionType.put(StringHelper.getNameForConstructionType(5), 5);
        dataSetConstructionType.put(StringHelper.getNameForConstructionType(6), 6);
        dataSetConstructionType.put(StringHelper.getNameForConstructionType(7), 7);
        dataSetConstructionType.put(StringHelper.getNameForConstructionType(9), 9);
        dataSetConstructionType.put(StringHelper.getNameForConstructionType(10), 10);
        dataSetConstructionType.put(StringHelper.getNameForConstructionType(14), 14);
        return dataSetConstructionType;
    }

    /**
     * @return the LinkedHashMap which contains the Region choice list
     */
    private LinkedHashMap<String, Integer> getDataSetRegion() {
        // Twenty-seven region ids follow the All row; the map grows past its initial capacity of
        // 10.
        LinkedHashMap<String, Integer> dataSetRegion = new LinkedHashMap<String, Integer>(
                10);
        dataSetRegion.put(getString(R.string.MultipleChoiceAll), null);
        dataSetRegion.put(StringHelper.getNameForRegion(1), 1);
        dataSetRegion.put(StringHelper.getNameForRegion(2), 2);
        dataSetRegion.put(StringHelper.getNameForRegion(3), 3);
        dataSetRegion.put(StringHelper.getNameForRegion(4), 4);
        dataSetRegion.put(StringHelper.getNameForRegion(5), 5);
        dataSetRegion.put(StringHelper.getNameForRegion(6), 6);
        dataSetRegion.put(StringHelper.getNameForRegion(8), 8);
        dataSetRegion.put(StringHelper.getNameForRegion(9), 9);
        dataSetRegion.put(StringHelper.getNameForRegion(10), 10);
        dataSetRegion.put(StringHelper.getNameForRegion(11), 11);
        dataSetRegion.put(StringHelper.getNameForRegion(12), 12);
        dataSetRegion.put(StringHelper.getNameForRegion(13), 13);
        dataSetRegion.put(StringHelper.getNameForRegion(14), 14);
        dataSetRegion.put(StringHelper.getNameForRegion(15), 15);
        dataSetRegion.put(StringHelper.getNameForRegion(16), 16);
        dataSetRegion.put(StringHelper.getNameForRegion(17), 17);
        dataSetRegion.put(StringHelper.getNameForRegion(18), 18);
        dataSetRegion.put(StringHelper.getNameForRegion(19), 19);
        dataSetRegion.put(StringHelper.getNameForRegion(20), 20);
        dataSetRegion.put(StringHelper.getNameForRegion(21), 21);
        dataSetRegion.put(StringHelper.getNameForRegion(22), 22);
        dataSetRegion.put(StringHelper.getNameForRegion(23), 23);
        dataSetRegion.put(StringHelper.getNameForRegion(24), 24);
        dataSetRegion.put(StringHelper.getNameForRegion(25), 25);
        dataSetRegion.put(StringHelper.getNameForRegion(26), 26);
        dataSetRegion.put(StringHelper.getNameForRegion(27), 27);
        // Id 7 is placed last, so the display order here is not numeric order.
        dataSetRegion.put(StringHelper.getNameForRegion(7), 7);
        return dataSetRegion;
    }

    /**
     * @return the LinkedHashMap which contains the OutsideColor choice list
     */
    private LinkedHashMap<String, Integer> getDataSetOutsideColor() {
        // Nine color ids in display order after the All row.
        LinkedHashMap<String, Integer> dataSetOutsideColor = new LinkedHashMap<String, Integer>(
                10);
        dataSetOutsideColor.put(getString(R.string.MultipleChoiceAll), null);
        dataSetOutsideColor.put(StringHelper.getNameForOutsideColor(2), 2);
        dataSetOutsideColor.put(StringHelper.getNameForOutsideColor(3), 3);
        dataSetOutsideColor.put(StringHelper.getNameForOutsideColor(11), 11);
        dataSetOutsideColor.put(StringHelper.getNameForOutsideColor(15), 15);
        dataSetOutsideColor.put(StringHelper.getNameForOutsideColor(24), 24);
        dataSetOutsideColor.put(StringHelper.getNameForOutsideColor(5), 5);
        dataSetOutsideColor.put(StringHelper.getNameForOutsideColor(16), 16);
        dataSetOutsideColor.put(StringHelper.getNameForOutsideColor(8), 8);
        dataSetOutsideColor.put(StringHelper.getNameForOutsideColor(1), 1);
        return dataSetOutsideColor;
    }

    /**
     * @return the LinkedHashMap which contains the VehicleType choice list
     */
    private LinkedHashMap<String, Integer> getDataSetVehicleType() {
        // Five vehicle types after All, so this dialog has six rows, which is the count used in
        // the all-selected check of the click listener.
        LinkedHashMap<String, Integer> dataSetVehicleType = new LinkedHashMap<String, Integer>(
                10);
        dataSetVehicleType.put(getString(R.string.MultipleChoiceAll), null);
        dataSetVehicleType.put(StringHelper.getNameForVehicleType(2), 2);
        dataSetVehicleType.put(StringHelper.getNameForVehicleType(3), 3);
        dataSetVehicleType.put(StringHelper.getNameForVehicleType(4), 4);
        dataSetVehicleType.put(StringHelper.getNameForVehicleType(6), 6);
        dataSetVehicleType.put(StringHelper.getNameForVehicleType(5), 5);
        return dataSetVehicleType;
    }
}
