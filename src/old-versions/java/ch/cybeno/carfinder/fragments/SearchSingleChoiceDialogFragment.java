/*
 * Shows a single-choice list for drive train or transmission, picked by an int type field, and
 * commits the tapped entry's id to the current search criteria. onCreateDialog builds an ordered
 * name-to-id map whose first entry is "all" with a null id, and preselects the row whose id equals
 * the criteria's current value. Each tap writes the id, or null for row 0, through the matching
 * setter. It then saves the criteria via SearchCriteriaManager, reports RESULT_OK to the target
 * fragment and closes. There are no buttons, so the tap itself commits and no cancel result is
 * sent.
 */
package ch.cybeno.carfinder.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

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
import java.util.LinkedHashMap;
import java.util.Objects;

public class SearchSingleChoiceDialogFragment extends AppCompatDialogFragment {

    /**
     * Falls back to drive train when setSingleChoiceDialogType is never called. The field is
     * kept in the saved state.
     */
    private int mSingleChoiceDialogType = SingleChoiceDialogType.DRIVE_TRAIN;

    /**
     * Bundle key used both to save and to restore the type.
     */
    private static final String STATE_SINGLE_CHOICE_DIALOG_TYPE = "singleChoiceDialogType";

    /**
     * Call before showing. The tap listener reads the field again to pick the setter.
     */
    public void setSingleChoiceDialogType(int singleChoiceDialogType) {
        mSingleChoiceDialogType = singleChoiceDialogType;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the chosen type when the fragment is recreated.
        outState.putInt(STATE_SINGLE_CHOICE_DIALOG_TYPE, mSingleChoiceDialogType);
    }

    public static SearchSingleChoiceDialogFragment newInstance() {
        return new SearchSingleChoiceDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The current field is the default, so a bundle without the key changes nothing.
            mSingleChoiceDialogType = savedInstanceState.getInt(STATE_SINGLE_CHOICE_DIALOG_TYPE, mSingleChoiceDialogType);
        }
        final SearchCriteria currentSearchCriteria = SearchCriteriaManager.getInstance().getCurrentSearchCriteria();
        final LinkedHashMap<String, Integer> dataSet;
        final Integer selectedItemId;
        final String title;

        // Each case picks the data set, the current single id from the criteria and the title.
        switch (mSingleChoiceDialogType) {
            case SingleChoiceDialogType.TRANSMISSION: {
                dataSet = getDataSetTransmission();
                selectedItemId = currentSearchCriteria.getTransmission();
                title = getString(R.string.SingleChoice_TransmissionTitle);
                break;
            }
            case SingleChoiceDialogType.DRIVE_TRAIN: {
                dataSet = getDataSetDriveTrain();
                selectedItemId = currentSearchCriteria.getDriveTrain();
                title = getString(R.string.SingleChoice_DriveTrainTitle);
                break;
            }
            default:
                dataSet = new LinkedHashMap<>(0);
                selectedItemId = null;
                title = "";
        }

        // Keys follow insertion order, so index 0 is "all" and items[i] matches row i.
        final String[] items = dataSet.keySet().toArray(new String[0]);
        // Index 0 is the "all" entry and stays selected when nothing is set
        int selectedItemIndex = 0;
        if (selectedItemId != null) {
            for (int i = 1; i < items.length; i++) {
                // Objects.equals compares the boxed ids by value. Example: drive train 3 sits at
                // index 2 after "all" and id 2, so row 2 is preselected. An id missing from the
                // map leaves row 0 selected.
                if (Objects.equals(dataSet.get(items[i]), selectedItemId)) {
                    selectedItemIndex = i;
                }
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title)
                .setSingleChoiceItems(items, selectedItemIndex, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Row 0 gives null, which clears the filter for that type.
                        final Integer itemId = which > 0 ? dataSet.get(items[which]) : null;
                        // There is no default case, so an unknown type only saves and reports
                        // without setting anything.
                        switch (mSingleChoiceDialogType) {
                            case SingleChoiceDialogType.DRIVE_TRAIN:
                                currentSearchCriteria.setDriveTrain(itemId);
                                break;
                            case SingleChoiceDialogType.TRANSMISSION:
                                currentSearchCriteria.setTransmission(itemId);
                                break;
                        }

                        SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(currentSearchCriteria);
                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
                        // Single-choice rows don't close the dialog on their own, so it is
                        // dismissed after reporting.
                        dialog.dismiss();
                    }
                });
        return builder.create();
    }

    @SuppressWarnings("Convert2Diamond")
    private LinkedHashMap<String, Integer> getDataSetTransmission() {
        final LinkedHashMap<String, Integer> dataSet;
        // The capacity equals the three entries below, with "all" first and a null id.
        dataSet = new LinkedHashMap<String, Integer>(3);
        dataSet.put(getString(R.string.SingleChoiceAll), null);
        dataSet.put(StringHelper.getNameForTransmission(2), 2);
        dataSet.put(StringHelper.getNameForTransmission(3), 3);
        return dataSet;
    }

    @SuppressWarnings("Convert2Diamond")
    private LinkedHashMap<String, Integer> getDataSetDriveTrain() {
        final LinkedHashMap<String, Integer> dataSet;
        // The capacity equals the four entries below, with "all" first and a null id.
        dataSet = new LinkedHashMap<String, Integer>(4);
        dataSet.put(getString(R.string.SingleChoiceAll), null);
        dataSet.put(StringHelper.getNameForDriveTrain(2), 2);
        dataSet.put(StringHelper.getNameForDriveTrain(3), 3);
        dataSet.put(StringHelper.getNameForDriveTrain(4), 4);
        return dataSet;
    }

    /**
     * Source-only annotation whose constants are the values matched by the switches in
     * onCreateDialog.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SingleChoiceDialogType {
        int DRIVE_TRAIN = 0;
        int TRANSMISSION = 1;
    }
}
