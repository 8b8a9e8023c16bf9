/*
 * Shows a multi-select list of fuel types, construction types or regions, picked by an int type
 * field, and writes the chosen ids into the current search criteria held by SearchCriteriaManager.
 * onCreateDialog builds an ordered name-to-id map whose first entry stands for "all" and has a
 * null id. It checks rows from the criteria's id list and keeps that list in step as rows are
 * tapped. OK passes the list to the setter for the type, saves the criteria through the manager
 * and reports RESULT_OK to the target fragment. Cancel reports RESULT_CANCELED. The type is set
 * before showing and is carried across recreation in the saved state.
 */
package ch.cybeno.carfinder.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import ch.cybeno.carfinder.R;
import ch.cybeno.carfinder.helper.StringHelper;
import ch.cybeno.common.cf.managers.SearchCriteriaManager;
import ch.cybeno.common.cf.models.SearchCriteria;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Both buttons call getTargetFragment(), so whoever shows this dialog must set a target fragment
 * and request code first.
 */
public class SearchMultipleChoiceDialogFragment extends AppCompatDialogFragment {

    /**
     * Falls back to fuel type when setMultipleChoiceDialogType is never called. The field is kept
     * in the saved state.
     */
    private int mMultipleChoiceDialogType = MultipleChoiceDialogType.FUEL_TYPE;

    /**
     * Bundle key shared by onSaveInstanceState and the restore step in onCreateDialog.
     */
    private static final String STATE_DIALOG_TYPE = "multipleChoiceDialogType";

    /**
     * Call before the dialog is shown. The value is read in onCreateDialog and again when OK is
     * pressed.
     */
    public void setMultipleChoiceDialogType(int multipleChoiceDialogType) {
        mMultipleChoiceDialogType = multipleChoiceDialogType;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A recreated fragment is built through the no-argument path, so without this it would
        // fall back to fuel type.
        outState.putInt(STATE_DIALOG_TYPE, mMultipleChoiceDialogType);
    }

    /**
     * Takes no arguments; the list type comes only from setMultipleChoiceDialogType.
     */
    public static SearchMultipleChoiceDialogFragment newInstance() {
        return new SearchMultipleChoiceDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Passing the current field as the default leaves it unchanged when the bundle lacks
            // the key.
            mMultipleChoiceDialogType = savedInstanceState.getInt(STATE_DIALOG_TYPE, mMultipleChoiceDialogType);
        }
        final SearchCriteria currentSearchCriteria = SearchCriteriaManager.getInstance().getCurrentSearchCriteria();
        final LinkedHashMap<String, Integer> dataSet;
        final ArrayList<Integer> selectedItemIds;
        String title;
        // Each case chooses the labelled data set, the matching id list from the criteria and the
        // title.
        switch (mMultipleChoiceDialogType) {
            case MultipleChoiceDialogType.REGION: {
                dataSet = getDataSetRegion();
                // The click listener edits this list directly, and OK passes the same list object
                // to the matching setter.
                selectedItemIds = currentSearchCriteria.getRegions();
                title = getString(R.string.MultipleChoice_RegionTitle);
                break;
            }
            case MultipleChoiceDialogType.CONSTRUCTION_TYPE: {
                dataSet = getDataSetConstructionType();
                selectedItemIds = currentSearchCriteria.getConstructionTypes();
                title = getString(R.string.MultipleChoice_ConstructionTypeTitle);
                break;
            }
            case MultipleChoiceDialogType.FUEL_TYPE: {
                dataSet = getDataSetFuelType();
                selectedItemIds = currentSearchCriteria.getFuelTypes();
                title = getString(R.string.MultipleChoice_FuelTypeTitle);
                break;
            }
            default:
                dataSet = new LinkedHashMap<>(0);
                selectedItemIds = new ArrayList<>();
                title = "";
                break;
        }

        // Keys come out in insertion order, so items[i] lines up with row i and index 0 is the
        // "all" entry.
        final String[] items = dataSet.keySet().toArray(new String[0]);
        // Index 0 is the "all" entry; it is checked only when nothing else is selected
        boolean isAll = true;
        final boolean[] checkedItems = new boolean[items.length];
        // Starts at 1 because entry 0 has a null id. Example: fuel ids [8] put id 8 at index 2, so
        // row 2 is checked and isAll turns false.
        for (int i = 1; i < items.length; i++) {
            checkedItems[i] = selectedItemIds.contains(dataSet.get(items[i]));
            if (isAll && checkedItems[i]) {
                isAll = false;
            }
        }
        // When no specific id is selected, including an empty list, only the "all" row starts
        // checked.
        checkedItems[0] = isAll;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title)
                .setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                    // Fetched on each click because the dialog's list view exists only after the
                    // dialog has been created.
                    private ListView mListView;

                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        mListView = ((AlertDialog) dialog).getListView();
                        // Tapping a checked "all" would uncheck it, so it is checked again and
                        // can't be turned off directly. Tapping it while unchecked clears every
                        // specific choice.
                        if (which == 0) {
                            if (!isChecked) {
                                setItemChecked(0, true);
                            } else {
                                resetToAll();
                            }
                        } else {
                            // Rows above 0 always hold a non-null id in the data sets, so unboxing
                            // to int works here.
                            int id = dataSet.get(items[which]);

                            if (isChecked) {
                                // Picking a specific entry drops the "all" mark so both are never
                                // checked at once.
                                if (mListView.isItemChecked(0)) {
                                    setItemChecked(0, false);
                                }
                                selectedItemIds.add(id);
                            } else if (selectedItemIds.contains(id)) {
                                // Integer.valueOf makes this call remove(Object), removing the id
                                // itself rather than the element at index id.
                                selectedItemIds.remove(Integer.valueOf(id));
                            }

                            // Either every specific row or none is selected, and both cases mean
                            // no filter. Example: the construction list has 10 rows; picking the
                            // 9th specific type gives size 9 == 10 - 1, so "all" is checked and
                            // the list is cleared. Unchecking the last pick gives size 0, which
                            // only rechecks "all".
                            if (selectedItemIds.size() == mListView.getCount() - 1 || selectedItemIds.size() == 0) {
                                setItemChecked(0, true);
                                if (selectedItemIds.size() > 0) {
                                    resetToAll();
                                }
                            }
                        }
                    }

                    // An empty id list stands for "all"; the specific rows are unchecked to match.
                    private void resetToAll() {
                        selectedItemIds.clear();
                        for (int i = 1; i < mListView.getCount(); i++) {
                            setItemChecked(i, false);
                        }
                    }

                    // Updates both the list view and the checkedItems array handed to the builder,
                    // so the two keep the same state.
                    private void setItemChecked(int index, boolean isChecked) {
                        mListView.setItemChecked(index, isChecked);
                        checkedItems[index] = isChecked;
                    }
                })
                .setPositiveButton(getString(R.string.OKText), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // There is no default case. An unknown type leaves the criteria as they
                        // are but still saves and reports OK.
                        switch (mMultipleChoiceDialogType) {
                            case MultipleChoiceDialogType.FUEL_TYPE:
                                currentSearchCriteria.setFuelTypes(selectedItemIds);
                                break;
                            case MultipleChoiceDialogType.CONSTRUCTION_TYPE:
                                currentSearchCriteria.setConstructionTypes(selectedItemIds);
                                break;
                            case MultipleChoiceDialogType.REGION:
                                currentSearchCriteria.setRegions(selectedItemIds);
                                break;
                        }

                        // Saving comes first so the criteria are already updated when the target's
                        // onActivityResult runs.
                        SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(currentSearchCriteria);
                        // No data Intent is sent; the result lives only in the saved criteria.
                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
                    }
                })
                .setNegativeButton(R.string.CancelText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Nothing is passed to updateCurrentSearchCriteria here.
                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
                    }
                });

        return builder.create();
    }

    /**
     * Row order follows the put order, not id order, and "all" comes first with a null id. If two
     * names were equal, the later id would replace the earlier one's value while keeping its
     * position.
     */
    private LinkedHashMap<String, Integer> getDataSetFuelType() {
        final LinkedHashMap<String, Integer> dataSet;
        // The capacity equals the 12 entries added below.
        dataSet = new LinkedHashMap<>(12);
        dataSet.put(getString(R.string.MultipleChoiceAll), null);
        dataSet.put(StringHelper.getNameForFuelType(2), 2);
        dataSet.put(StringHelper.getNameForFuelType(8), 8);
        dataSet.put(StringHelper.getNameForFuelType(3), 3);
        dataSet.put(StringHelper.getNameForFuelType(4), 4);
        dataSet.put(StringHelper.getNameForFuelType(7), 7);
        dataSet.put(StringHelper.getNameForFuelType(5), 5);
        dataSet.put(StringHelper.getNameForFuelType(9), 9);
        dataSet.put(StringHelper.getNameForFuelType(12), 12);
        dataSet.put(StringHelper.getNameForFuelType(10), 10);
        dataSet.put(StringHelper.getNameForFuelType(11), 11);
        dataSet.put(StringHelper.getNameForFuelType(13), 13);
        return dataSet;
    }

    private LinkedHashMap<String, Integer> getDataSetConstructionType() {
        final LinkedHashMap<String, Integer> dataSet;
        // The capacity equals the 10 entries added below.
        dataSet = new LinkedHashMap<>(10);
        dataSet.put(getString(R.string.MultipleChoiceAll), null);
        dataSet.put(StringHelper.getNameForConstructionType(4), 4);
        dataSet.put(StringHelper.getNameForConstructionType(3), 3);
        dataSet.put(StringHelper.getNameForConstructionType(2), 2);
        dataSet.put(StringHelper.getNameForConstructionType(5), 5);
        dataSet.put(StringHelper.getNameForConstructionType(6), 6);
        dataSet.put(StringHelper.getNameForConstructionType(7), 7);
        dataSet.put(StringHelper.getNameForConstructionType(9), 9);
        dataSet.put(StringHelper.getNameForConstructionType(10), 10);
        dataSet.put(StringHelper.getNameForConstructionType(14), 14);
        return dataSet;
    }

    private LinkedHashMap<String, Integer> getDataSetRegion() {
        final LinkedHashMap<String, Integer> dataSet;
        // Only an initial capacity; the map grows to hold the 28 entries added below.
        dataSet = new LinkedHashMap<>(10);
        dataSet.put(getString(R.string.MultipleChoiceAll), null);
        dataSet.put(StringHelper.getNameForRegion(1), 1);
        dataSet.put(StringHelper.getNameForRegion(2), 2);
        dataSet.put(StringHelper.getNameForRegion(3), 3);
        dataSet.put(StringHelper.getNameForRegion(4), 4);
        dataSet.put(StringHelper.getNameForRegion(5), 5);
        dataSet.put(StringHelper.getNameForRegion(6), 6);
        dataSet.put(StringHelper.getNameForRegion(8), 8);
        dataSet.put(StringHelper.getNameForRegion(9), 9);
        dataSet.put(StringHelper.getNameForRegion(10), 10);
        dataSet.put(StringHelper.getNameForRegion(11), 11);
        dataSet.put(StringHelper.getNameForRegion(12), 12);
        dataSet.put(StringHelper.getNameForRegion(13), 13);
        dataSet.put(StringHelper.getNameForRegion(14), 14);
        dataSet.put(StringHelper.getNameForRegion(15), 15);
        dataSet.put(StringHelper.getNameForRegion(16), 16);
        dataSet.put(StringHelper.getNameForRegion(17), 17);
        dataSet.put(StringHelper.getNameForRegion(18), 18);
        dataSet.put(StringHelper.getNameForRegion(19), 19);
        dataSet.put(StringHelper.getNameForRegion(20), 20);
        dataSet.put(StringHelper.getNameForRegion(21), 21);
        dataSet.put(StringHelper.getNameForRegion(22), 22);
        dataSet.put(StringHelper.getNameForRegion(23), 23);
        dataSet.put(StringHelper.getNameForRegion(24), 24);
        dataSet.put(StringHelper.getNameForRegion(25), 25);
        dataSet.put(StringHelper.getNameForRegion(26), 26);
        dataSet.put(StringHelper.getNameForRegion(27), 27);
        // Put last, so id 7 appears at the end of the list even though its id is smaller.
        dataSet.put(StringHelper.getNameForRegion(7), 7);
        return dataSet;
    }

    /**
     * SOURCE retention keeps this annotation out of class files. Its int constants are the values
     * matched by the switches above.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MultipleChoiceDialogType {
        int FUEL_TYPE = 0;
        int CONSTRUCTION_TYPE = 1;
        int REGION = 2;
    }

}
