/*
 * Shows a single-choice dialog for one of six search filters (drive train, transmission, doors,
 * CO2 emissions, energy label, Euro standard), picked by the type code set before the dialog is
 * created. onCreateDialog reads the shared current SearchCriteria, builds an ordered
 * label-to-value map whose first entry is an All option mapped to null, and preselects the row
 * matching the stored criterion. A tap writes the chosen value back into that same criteria object
 * and sends a tracking event when the stored value was null or differs. It then hands the criteria
 * to SearchCriteriaManager, notifies the target fragment with RESULT_OK and dismisses the dialog.
 */
package ch.cybeno.carfinder.search.view.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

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
import java.util.LinkedHashMap;
import java.util.Objects;

import javax.inject.Inject;

@AndroidEntryPoint
public class SearchSingleChoiceDialogFragment extends Hilt_SearchSingleChoiceDialogFragment {

    /**
     * Set through setSingleChoiceDialogType before the dialog is created; it is kept in the saved
     * instance state, so a recreated fragment restores it.
     */
    private int mSingleChoiceDialogType = SingleChoiceDialogType.DRIVE_TRAIN;

    /**
     * Bundle key under which onSaveInstanceState stores the dialog type and onCreateDialog reads
     * it back.
     */
    private static final String STATE_SINGLE_CHOICE_DIALOG_TYPE = "singleChoiceDialogType";

    /**
     * Filled in by Hilt member injection; the click handler uses it to send one tracking event per
     * changed criterion.
     */
    @Inject SearchTrackingManager searchTrackingManager;

    /**
     * Must be called before the dialog is shown; after recreation the value from the saved state
     * replaces whatever was set here.
     */
    public void setSingleChoiceDialogType(int singleChoiceDialogType) {
        mSingleChoiceDialogType = singleChoiceDialogType;
    }

    /**
     * Returns an instance with the default type DRIVE_TRAIN; callers choose the filter with
     * setSingleChoiceDialogType and must set a target fragment to receive the result callback.
     */
    public static SearchSingleChoiceDialogFragment newInstance() {
        return new SearchSingleChoiceDialogFragment();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SINGLE_CHOICE_DIALOG_TYPE, mSingleChoiceDialogType);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Falls back to the current field value when the key is absent, so a bundle without
            // the type keeps what the setter stored.
            mSingleChoiceDialogType = savedInstanceState.getInt(STATE_SINGLE_CHOICE_DIALOG_TYPE, mSingleChoiceDialogType);
        }
        // The click listener captures and mutates this same instance, then passes it to
        // updateCurrentSearchCriteria.
        final SearchCriteria currentSearchCriteria = SearchCriteriaManager.getInstance().getCurrentSearchCriteria();
        Integer itemValue;
        String title;
        final LinkedHashMap<String, Integer> dataSet;

        // Each case supplies the label map, the title and the stored value used for preselection;
        // for doors only the lower bound is compared.
        switch (mSingleChoiceDialogType) {
            case SingleChoiceDialogType.DRIVE_TRAIN:
                dataSet = getDataSetDriveTrain();
                title = getString(R.string.SingleChoice_DriveTrainTitle);
                itemValue = currentSearchCriteria.getDriveTrain();
                break;
            case SingleChoiceDialogType.TRANSMISSION:
                dataSet = getDataSetTransmission();
                title = getString(R.string.SingleChoice_TransmissionTitle);
                itemValue = currentSearchCriteria.getTransmission();
                break;
            case SingleChoiceDialogType.DOORS:
                dataSet = getDataSetDoors();
                title = getString(R.string.SingleChoice_DoorsTitle);
                itemValue = currentSearchCriteria.getDoorsFrom();
                break;
            case SingleChoiceDialogType.CO2_EMISSIONS:
                dataSet = getDataSetCo2Emissions();
                title = getString(R.string.SingleChoice_Co2EmissionsTitle);
                itemValue = currentSearchCriteria.getCo2Emission();
                break;
            case SingleChoiceDialogType.ENERGY_LABEL:
                dataSet = getDataSetEnergyLabel();
                title = (this).getString(R.string.SingleChoice_EnergyLabelTitle);
                itemValue = currentSearchCriteria.getEnergyLabel();
                break;
            case SingleChoiceDialogType.EURO_STANDARD:
                dataSet = getDataSetEuroStandard();
                title = getString(R.string.SingleChoice_EuroStandardTitle);
                itemValue = currentSearchCriteria.getEuroStandard();
                break;
            default:
                // An unknown type yields an empty list, an empty title and no stored value, so
                // nothing is preselected.
                dataSet = new LinkedHashMap<>(0);
                title = "";
                itemValue = null;
        }

        // Labels in insertion order become the rows; for the six known types index 0 is the All
        // entry, whose value is null.
        final String[] items = dataSet.keySet().toArray(new String[0]);

        // Row 0 (All) stays selected when the stored value is null or matches no entry. Example:
        // transmission stored as 3 matches items[2], so row 2 is checked. Row 0 can be skipped
        // because its value is null and never equals a non-null value.
        int selectedItem = 0;
        if (itemValue != null) {
            for (int i = 1; i < items.length; i++) {
                if (Objects.equals(dataSet.get(items[i]), itemValue)) {
                    selectedItem = i;
                }
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title)
               .setSingleChoiceItems(items, selectedItem, new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialogInterface, int selectedIndex) {
                   // Index 0 leaves the value null, which clears the criterion.
                   Integer selectedItemValue = null;
                   if (selectedIndex > 0) {
                       selectedItemValue = dataSet.get(items[selectedIndex]);
                   }

                   switch (mSingleChoiceDialogType) {
                       case SingleChoiceDialogType.DRIVE_TRAIN:
                           // The setter and tracking event run when the stored value is null (even
                           // if All is picked again) or differs from the choice; picking the
                           // current non-null value changes nothing.
                           if ((currentSearchCriteria.getDriveTrain() == null) ||
                               (!currentSearchCriteria.getDriveTrain().equals(selectedItemValue))) {
                               currentSearchCriteria.setDriveTrain(selectedItemValue);
                               searchTrackingManager.send(SearchTrackingEvent.DidSetDriveType.INSTANCE);
                           }
                           break;
                       case SingleChoiceDialogType.TRANSMISSION:
                           if ((currentSearchCriteria.getTransmission() == null) ||
                               (!currentSearchCriteria.getTransmission().equals(selectedItemValue))) {
                               currentSearchCriteria.setTransmission(selectedItemValue);
                               searchTrackingManager.send(SearchTrackingEvent.DidSetTransmission.INSTANCE);
                           }
                           break;
                       case SingleChoiceDialogType.DOORS:
                           if ((currentSearchCriteria.getDoorsFrom() == null) ||
                               (!currentSearchCriteria.getDoorsFrom().equals(selectedItemValue))) {
                               // The upper bound is the lower bound plus one, so 2 gives 2 to 3
                               // doors and 4 gives 4 to 5; All clears both bounds.
                               currentSearchCriteria.setDoors(selectedItemValue, (selectedItemValue == null) ? null : selectedItemValue + 1);
                               searchTrackingManager.send(SearchTrackingEvent.DidSetDoors.INSTANCE);
                           }
                           break;
                       case SingleChoiceDialogType.CO2_EMISSIONS:
                           if ((currentSearchCriteria.getCo2Emission() == null) ||
                               (!currentSearchCriteria.getCo2Emission().equals(selectedItemValue))) {
                               currentSearchCriteria.setCo2Emission(selectedItemValue);
                               searchTrackingManager.send(SearchTrackingEvent.DidSetCO2Emissions.INSTANCE);
                           }
                           break;
                       case SingleChoiceDialogType.ENERGY_LABEL:
                           if ((currentSearchCriteria.getEnergyLabel() == null) ||
                               (!currentSearchCriteria.getEnergyLabel().equals(selectedItemValue))) {
                               currentSearchCriteria.setEnergyLabel(selectedItemValue);
                               searchTrackingManager.send(SearchTrackingEvent.DidSetEnergyLabel.INSTANCE);
                           }
                           break;
                       case SingleChoiceDialogType.EURO_STANDARD:
                           if ((currentSearchCriteria.getEuroStandard() == null) ||
                               (!currentSearchCriteria.getEuroStandard().equals(selectedItemValue))) {
                               currentSearchCriteria.setEuroStandard(selectedItemValue);
                               searchTrackingManager.send(SearchTrackingEvent.DidSetEuroStandard.INSTANCE);
                           }
                           break;
                   }

                   // Runs on every click, changed or not, handing the mutated criteria back to the
                   // manager.
                   SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(currentSearchCriteria);

                   (getTargetFragment()).onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);

                   // Dismissal comes after the target fragment's onActivityResult call with
                   // RESULT_OK and no data, so the target sees the updated criteria before the
                   // dialog closes.
                   dialogInterface.dismiss();
               }
           });

        return builder.create();
    }

    /**
     * Each data-set builder returns a fresh map that starts with the localized All entry mapped to
     * null, followed by display labels and their criterion codes; a repeated label would overwrite
     * the earlier entry's value and shorten the list.
     */
    private LinkedHashMap<String, Integer> getDataSetTransmission() {
        LinkedHashMap<String, Integer> dataSet = new LinkedHashMap<>(3);
        dataSet.put(getString(R.string.SingleChoiceAll), null);
        dataSet.put(StringHelper.getNameForTransmission(2), 2);
        dataSet.put(StringHelper.getNameForTransmission(3), 3);
        return dataSet;
    }

    private LinkedHashMap<String, Integer> getDataSetDriveTrain() {
        LinkedHashMap<String, Integer> dataSet = new LinkedHashMap<>(4);
        dataSet.put(getString(R.string.SingleChoiceAll), null);
        dataSet.put(StringHelper.getNameForDriveTrain(2), 2);
        dataSet.put(StringHelper.getNameForDriveTrain(3), 3);
        dataSet.put(StringHelper.getNameForDriveTrain(4), 4);
        return dataSet;
    }

    /**
     * Only two door options exist; their values 2 and 4 are the lower bounds that the click
     * handler turns into the ranges 2 to 3 and 4 to 5.
     */
    private LinkedHashMap<String, Integer> getDataSetDoors() {
        LinkedHashMap<String, Integer> dataSet = new LinkedHashMap<>(4);
        dataSet.put(getString(R.string.SingleChoiceAll), null);
        dataSet.put(StringHelper.getDoorsDescription(2, 3), 2);
        dataSet.put(StringHelper.getDoorsDescription(4, 5), 4);
        return dataSet;
    }

    private LinkedHashMap<String, Integer> getDataSetCo2Emissions() {
        LinkedHashMap<String, Integer> dataSet = new LinkedHashMap<>(4);
        dataSet.put(getString(R.string.SingleChoiceAll), null);
        // Labels are the numbers themselves, and the order follows the iteration order of the
        // collection StringHelper returns.
        for (Integer value : StringHelper.getCo2EmissionsValues()) {
            dataSet.put(value.toString(), value);
        }
        return dataSet;
    }

    private LinkedHashMap<String, Integer> getDataSetEuroStandard() {
        LinkedHashMap<String, Integer> dataSet = new LinkedHashMap<>(3);
        dataSet.put(getString(R.string.SingleChoiceAll), null);
        dataSet.put(StringHelper.getNameForEuroStandard(1), 1);
        dataSet.put(StringHelper.getNameForEuroStandard(2), 2);
        dataSet.put(StringHelper.getNameForEuroStandard(3), 3);
        dataSet.put(StringHelper.getNameForEuroStandard(4), 4);
        dataSet.put(StringHelper.getNameForEuroStandard(5), 5);
        dataSet.put(StringHelper.getNameForEuroStandard(6), 6);
        return dataSet;
    }

    private LinkedHashMap<String, Integer> getDataSetEnergyLabel() {
        LinkedHashMap<String, Integer> dataSet = new LinkedHashMap<>(3);
        dataSet.put(getString(R.string.SingleChoiceAll), null);
        // Labels are fixed strings, not resources; values 1 to 7 grow as the label range widens
        // from A to A-G.
        dataSet.put("A", 1);
        dataSet.put("A-B", 2);
        dataSet.put("A-C", 3);
        dataSet.put("A-D", 4);
        dataSet.put("A-E", 5);
        dataSet.put("A-F", 6);
        dataSet.put("A-G", 7);
        return dataSet;
    }

    /**
     * Source-retained annotation holding the int codes stored in mSingleChoiceDialogType; codes
     * outside 0 to 5 fall into the default branch of onCreateDialog.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SingleChoiceDialogType {
        int DRIVE_TRAIN  = 0;
        int TRANSMISSION = 1;
        int DOORS        = 2;
        int CO2_EMISSIONS = 3;
        int ENERGY_LABEL = 4;
        int EURO_STANDARD = 5;
    }

}
