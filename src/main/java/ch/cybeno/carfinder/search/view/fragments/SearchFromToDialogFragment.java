/*
 * Lets the user enter an optional from/to range for one numeric search criterion: price, first
 * matriculation year, mileage, performance, seats or consumption. The caller picks the criterion
 * with setFromToDialogType before the dialog is shown. onCreateDialog inflates the view and calls
 * prepareUI, which stores the allowed range for that criterion and pre-fills the fields from the
 * shared current SearchCriteria. When the dialog closes, getFromAndToValueFromEditTexts parses,
 * range-checks and orders the two inputs. onDismiss then writes them back only if they changed,
 * sends a tracking event, hands the criteria to SearchCriteriaManager and reports RESULT_OK to the
 * target fragment.
 */
package ch.cybeno.carfinder.search.view.fragments;

import static ch.cybeno.carfinder.search.view.fragments.SearchFromToDialogFragment.FromToDialogType.CONSUMPTION;
import static ch.cybeno.carfinder.search.view.fragments.SearchFromToDialogFragment.FromToDialogType.FIRST_MATRICULATION_YEAR;
import static ch.cybeno.carfinder.search.view.fragments.SearchFromToDialogFragment.FromToDialogType.MILAGE;
import static ch.cybeno.carfinder.search.view.fragments.SearchFromToDialogFragment.FromToDialogType.PERFORMANCE;
import static ch.cybeno.carfinder.search.view.fragments.SearchFromToDialogFragment.FromToDialogType.PRICE;
import static ch.cybeno.carfinder.search.view.fragments.SearchFromToDialogFragment.FromToDialogType.SEATS;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.appcompat.app.AlertDialog;

import ch.cybeno.carfinder.R;
import ch.cybeno.carfinder.search.tracking.SearchTrackingEvent;
import ch.cybeno.carfinder.search.tracking.SearchTrackingManager;
import ch.cybeno.common.cf.managers.SearchCriteriaManager;
import ch.cybeno.common.cf.models.SearchCriteria;
import ch.cybeno.framework.helpers.FormatHelper;
import ch.cybeno.framework.helpers.LocaleHelper;
import ch.cybeno.framework.widget.watcher.EditTextClearButtonTextWatcher;
import ch.cybeno.framework.widget.watcher.EditTextNumberFormatterTextWatcher;

import dagger.hilt.android.AndroidEntryPoint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;

import javax.inject.Inject;

/**
 * This dialog allows the user to set values for {@link SearchCriteria}.
 * The allowed types are specified in the {@link FromToDialogType} annotation.
 *
 * @see FromToDialogType
 */
@AndroidEntryPoint
public class SearchFromToDialogFragment extends Hilt_SearchFromToDialogFragment {

    /**
     * Filled in by SearchFromToDialogFragment_MembersInjector and used only in onDismiss, which
     * sends one tracking event when a criterion's range changes.
     */
    @Inject
    SearchTrackingManager searchTrackingManager;

    /**
     * Source-retained int constants that let lint check arguments to setFromToDialogType and
     * mFromToDialogType. Each value selects one branch in onCreateDialog and the matching branch
     * in onDismiss.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PRICE, FIRST_MATRICULATION_YEAR, MILAGE, PERFORMANCE, SEATS, CONSUMPTION})
    public @interface FromToDialogType {
        int PRICE = 0;
        int FIRST_MATRICULATION_YEAR = 1;
        int MILAGE = 2;
        int PERFORMANCE = 3;
        int SEATS = 4;
        int CONSUMPTION = 5;
    }

    /**
     * Bound in onCreateDialog; prepareUI and the dismissal path both rely on these views already
     * being set.
     */
    private TextView mTitleTextView;
    private TextView mHeaderTextView;
    private EditText mFromEditText;
    private EditText mToEditText;
    private TextView mFooterTextView;

    /**
     * Bundle key under which the dialog type is saved and restored.
     */
    private static final String STATE_FROM_TO_DIALOG_TYPE = "fromToDialogType";

    /**
     * Defaults to PRICE if setFromToDialogType is never called. The value is kept in the saved
     * instance state, so it survives when the fragment is recreated.
     */
    private @FromToDialogType int mFromToDialogType = PRICE;
    /**
     * Inclusive bounds of the chosen criterion. prepareUI stores them and checkValueIfInRange
     * reads them when the dialog closes; both stay 0 until prepareUI runs.
     */
    private int mMinimumValue;
    private int mMaximumValue;

    /**
     * Sets which {@link FromToDialogType} this dialog edits.
     */
    public void setFromToDialogType(@FromToDialogType int fromToDialogType) {
        // Must be called before the dialog is created, because onCreateDialog and onDismiss both
        // branch on this value.
        mFromToDialogType = fromToDialogType;
    }

    public static SearchFromToDialogFragment newInstance() {
        // Takes no arguments; the type is set afterwards with setFromToDialogType and survives
        // recreation only through onSaveInstanceState.
        return new SearchFromToDialogFragment();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the type so that a recreated fragment reopens on the same criterion instead of
        // falling back to PRICE.
        outState.putInt(STATE_FROM_TO_DIALOG_TYPE, mFromToDialogType);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The current value serves as the default, so a bundle without the key keeps whatever
            // type was already set.
            mFromToDialogType = savedInstanceState.getInt(STATE_FROM_TO_DIALOG_TYPE, mFromToDialogType);
        }
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_search_from_to, null);

        mTitleTextView = contentView.findViewById(R.id.title);
        mHeaderTextView = contentView.findViewById(R.id.header);
        mFooterTextView = contentView.findViewById(R.id.footer);

        mFromEditText = contentView.findViewById(R.id.from);

        // Attach watcher to deliver the 'clear' button functionality
        mFromEditText.addTextChangedListener(new EditTextClearButtonTextWatcher(mFromEditText));

        mToEditText = contentView.findViewById(R.id.to);

        // Attach watcher to deliver the 'clear' button functionality
        mToEditText.addTextChangedListener(new EditTextClearButtonTextWatcher(mToEditText));

        // The done action in the 'to' field closes the dialog, which runs onDismiss and commits
        // the entered range. Any other action returns false and keeps the default handling.
        mToEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        // The fields are pre-filled from the shared current criteria, so reopening the dialog
        // shows the last committed range.
        SearchCriteria currentSearchCriteria = SearchCriteriaManager.getInstance().getCurrentSearchCriteria();
        // Each branch supplies the allowed range, the stored from/to values and the text resources
        // for one criterion. Only the year branch passes false, so years are shown as plain digits
        // without number formatting.
        switch (mFromToDialogType) {
            case PRICE:
                prepareUI(0,
                        9999999,
                        currentSearchCriteria.getPriceFrom(),
                        currentSearchCriteria.getPriceTo(),
                        R.string.FromTo_PriceTitle,
                        R.string.FromTo_PriceHeader,
                        R.string.FromTo_PriceFooter,
                        true);
                break;
            case FIRST_MATRICULATION_YEAR:
                // The upper bound is the calendar year at the moment the dialog is created.
                prepareUI(1925,
                        Calendar.getInstance().get(Calendar.YEAR),
                        currentSearchCriteria.getFirstMatriculationYearFrom(),
                        currentSearchCriteria.getFirstMatriculationYearTo(),
                        R.string.FromTo_FirstMatriculationYearTitle,
                        R.string.FromTo_FirstMatriculationYearHeader,
                        R.string.FromTo_FirstMatriculationYearFooter,
                        false);
                break;
            case MILAGE:
                prepareUI(0,
                        999999,
                        currentSearchCriteria.getMileageFrom(),
                        currentSearchCriteria.getMileageTo(),
                        R.string.FromTo_MileageTitle,
                        R.string.FromTo_MileageHeader,
                        R.string.FromTo_MileageFooter,
                        true);
                break;
            case PERFORMANCE:
                prepareUI(0,
                        9999,
                        currentSearchCriteria.getPerformanceFrom(),
                        currentSearchCriteria.getPerformanceTo(),
                        R.string.FromTo_PerformanceTitle,
                        R.string.FromTo_PerformanceHeader,
                        R.string.FromTo_PerformanceFooter,
                        true);
                break;
            case SEATS:
                prepareUI(2,
                        12,
                        currentSearchCriteria.getSeatsFrom(),
                        currentSearchCriteria.getSeatsTo(),
                        R.string.FromTo_SeatsTitle,
                        R.string.FromTo_SeatsHeader,
                        R.string.FromTo_SeatsFooter,
                        true);
                break;
            case CONSUMPTION:
                prepareUI(3,
                        25,
                        currentSearchCriteria.getConsumptionFrom(),
                        currentSearchCriteria.getConsumptionTo(),
                        R.string.FromTo_ConsumptionTitle,
                        R.string.FromTo_ConsumptionHeader,
                        R.string.FromTo_ConsumptionFooter,
                        true);
                break;
        }

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(contentView)
                .create();

        // Asks for the soft keyboard to be shown whenever the dialog window has focus, so the user
        // can type straight away.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        return dialog;
    }

    /**
     * Fills the title, header and footer, records the allowed range for later validation, and
     * pre-fills both fields. The dotdotdot flag chooses between FormatHelper number formatting,
     * with a formatter watcher on each field, and plain digits.
     */
    private void prepareUI(int minimumValue,
                           int maximumValue,
                           Integer fromInitialValue,
                           Integer toInitialValue,
                           int titleStringId,
                           int headerStringId,
                           int footerStringId,
                           boolean dotdotdot) {

        // Set title string
        mTitleTextView.setText(titleStringId);

        // Set header string
        mHeaderTextView.setText(headerStringId);

        // Preserve integer values
        mMinimumValue = minimumValue;
        mMaximumValue = maximumValue;

        String minimumString;
        String maximumString;
        if (dotdotdot) {
            minimumString = FormatHelper.formatNumberInt(minimumValue);
            maximumString = FormatHelper.formatNumberInt(mMaximumValue);

            // Apply input number formatter watcher for some of the use cases
            mFromEditText.addTextChangedListener(new EditTextNumberFormatterTextWatcher(mFromEditText));
            // Both formatter watchers are attached before the initial values are set further down,
            // so the pre-filled text passes through them as well.
            mToEditText.addTextChangedListener(new EditTextNumberFormatterTextWatcher(mToEditText));
        } else {
            // The %s conversion prints the Integer through toString, so the year appears as plain
            // digits with no grouping.
            minimumString = String.format(LocaleHelper.getInstance().getCurrentLocale(getContext()),
                    "%1$s", mMinimumValue);
            maximumString = String.format(LocaleHelper.getInstance().getCurrentLocale(getContext()),
                    "%1$s", mMaximumValue);
        }

        // And display them in the footer with annotation
        mFooterTextView.setText(getString(footerStringId, minimumString, maximumString));

        // Use maximum value string to calculate the maximum allowed length with a filter
        mFromEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maximumString.length())});
        // Both fields share the same length limit, taken from the displayed maximum. For SEATS, 12
        // allows two characters; for PRICE the limit is the length of the formatted 9999999,
        // including any grouping characters FormatHelper adds.
        mToEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maximumString.length())});

        // A null stored bound leaves the field empty, and an empty field reads back as null when
        // the dialog closes.
        if (fromInitialValue != null) {
            mFromEditText.setText(fromInitialValue.toString());
        }
        if (toInitialValue != null) {
            mToEditText.setText(toInitialValue.toString());
        }
    }

    /**
     * Runs however the dialog closes, including the done action and cancel, so every close commits
     * whatever the fields hold.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        SearchCriteria currentSearchCriteria = SearchCriteriaManager.getInstance().getCurrentSearchCriteria();

        // Example for SEATS (2..12): inputs 8 and 3 give (3, 8), and inputs 1 and 10 give (null,
        // 10) because 1 is out of range.
        Pair<Integer, Integer> fromAndTo = getFromAndToValueFromEditTexts();
        switch (mFromToDialogType) {
            case PRICE:
                // The setters and the tracking event run only when at least one bound changed, so
                // an unchanged range sends no event.
                if (valuesAreDifferent(currentSearchCriteria.getPriceFrom(), fromAndTo.first)
                        || valuesAreDifferent(currentSearchCriteria.getPriceTo(), fromAndTo.second)) {
                    currentSearchCriteria.setPriceFrom(fromAndTo.first);
                    currentSearchCriteria.setPriceTo(fromAndTo.second);
                    searchTrackingManager.send(SearchTrackingEvent.DidSetPrice.INSTANCE);
                }
                break;
            case FIRST_MATRICULATION_YEAR:
                if (valuesAreDifferent(currentSearchCriteria.getFirstMatriculationYearFrom(), fromAndTo.first)
                        || valuesAreDifferent(currentSearchCriteria.getFirstMatriculationYearTo(), fromAndTo.second)) {
                    currentSearchCriteria.setFirstMatriculationYearFrom(fromAndTo.first);
                    currentSearchCriteria.setFirstMatriculationYearTo(fromAndTo.second);
                    searchTrackingManager.send(SearchTrackingEvent.DidSetYear.INSTANCE);
                }
                break;
            case MILAGE:
                if (valuesAreDifferent(currentSearchCriteria.getMileageFrom(), fromAndTo.first)
                        || valuesAreDifferent(currentSearchCriteria.getMileageTo(), fromAndTo.second)) {
                    currentSearchCriteria.setMileageFrom(fromAndTo.first);
                    currentSearchCriteria.setMileageTo(fromAndTo.second);
                    searchTrackingManager.send(SearchTrackingEvent.DidSetMileage.INSTANCE);
                }
                break;
            case PERFORMANCE:
                if (valuesAreDifferent(currentSearchCriteria.getPerformanceFrom(), fromAndTo.first)
                        || valuesAreDifferent(currentSearchCriteria.getPerformanceTo(), fromAndTo.second)) {
                    currentSearchCriteria.setPerformanceFrom(fromAndTo.first);
                    currentSearchCriteria.setPerformanceTo(fromAndTo.second);
                    searchTrackingManager.send(SearchTrackingEvent.DidSetEnginePower.INSTANCE);
                }
                break;
            case SEATS:
                if (valuesAreDifferent(currentSearchCriteria.getSeatsFrom(), fromAndTo.first)
                        || valuesAreDifferent(currentSearchCriteria.getSeatsTo(), fromAndTo.second)) {
                    currentSearchCriteria.setSeatsFrom(fromAndTo.first);
                    currentSearchCriteria.setSeatsTo(fromAndTo.second);
                    searchTrackingManager.send(SearchTrackingEvent.DidSetSeats.INSTANCE);
                }
                break;
            case CONSUMPTION:
                if (valuesAreDifferent(currentSearchCriteria.getConsumptionFrom(), fromAndTo.first)
                        || valuesAreDifferent(currentSearchCriteria.getConsumptionTo(), fromAndTo.second)) {
                    currentSearchCriteria.setConsumptionFrom(fromAndTo.first);
                    currentSearchCriteria.setConsumptionTo(fromAndTo.second);
                    searchTrackingManager.send(SearchTrackingEvent.DidSetConsumption.INSTANCE);
                }
                break;
        }

        // Called whether or not anything changed, so the manager always receives the criteria
        // object after the dialog closes.
        SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(currentSearchCriteria);
        // Sends RESULT_OK with no data even when nothing changed; the caller must have set a
        // target fragment for this call.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);

        super.onDismiss(dialog);
    }

    /**
     * Reads both fields. An empty field, or an entry outside mMinimumValue..mMaximumValue, becomes
     * null, which means no bound on that side.
     */
    private Pair<Integer, Integer> getFromAndToValueFromEditTexts() {
        String fromInput = mFromEditText.getText().toString();
        Integer fromValue = null;
        if (!TextUtils.isEmpty(fromInput)) {
            fromValue = FormatHelper.parseToInt(fromInput);
            fromValue = checkValueIfInRange(fromValue);
        }
        String toInput = mToEditText.getText().toString();
        Integer toValue = null;
        if (!TextUtils.isEmpty(toInput)) {
            toValue = FormatHelper.parseToInt(toInput);
            toValue = checkValueIfInRange(toValue);
        }

        // Swap the values if the range was entered backwards
        if (fromValue != null && toValue != null && fromValue.intValue() > toValue.intValue()) {
            return new Pair<>(toValue, fromValue);
        }

        // Swapping happens only when both bounds are present; a single bound stays on the side
        // where it was entered.
        return new Pair<>(fromValue, toValue);
    }

    /**
     * Null-aware inequality: two nulls count as equal, one null against a value counts as
     * different, and otherwise Integer.equals compares the numbers.
     */
    private Boolean valuesAreDifferent(Integer a, Integer b) {
        if (a == null && b == null) {
            return false;
        } else if (a == null || b == null) {
            return true;
        }
        return !a.equals(b);
    }

    /**
     * A null parse result stays null. Out-of-range values are dropped to null rather than clamped:
     * for CONSUMPTION (3..25), an input of 30 clears that bound, while 3 and 25 are both kept.
     */
    private Integer checkValueIfInRange(Integer value) {
        if (value == null) {
            return null;
        }
        return mMinimumValue <= value
                && value <= mMaximumValue ? value : null;
    }
}
