/*
 * Shows a dialog for entering a from/to range for one search criterion: price, first matriculation
 * year, mileage or performance. The dialog type picks the allowed range, texts, formatting and
 * starting values in onCreateDialog. onDismiss reads both fields back, turns out-of-range or empty
 * input into null, and puts the smaller value first. It then stores the pair in the current search
 * criteria, pushes them to the criteria manager and reports RESULT_OK to the target fragment. The
 * type is the only state kept across recreation.
 */
package ch.cybeno.carfinder.fragments;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import ch.cybeno.carfinder.R;
import ch.cybeno.common.cf.managers.SearchCriteriaManager;
import ch.cybeno.common.cf.models.SearchCriteria;
import ch.cybeno.framework.helpers.FormatHelper;
import ch.cybeno.framework.helpers.LocaleHelper;
import ch.cybeno.framework.widget.watcher.EditTextClearButtonTextWatcher;
import ch.cybeno.framework.widget.watcher.EditTextNumberFormatterTextWatcher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;

public class SearchFromToDialogFragment extends AppCompatDialogFragment {

    // Allowed range
    private int mMinimumValue;
    /**
     * Inclusive bounds set by prepareUI and read by checkValueIfInRange when the dialog closes.
     */
    private int mMaximumValue;

    /**
     * Defaults to PRICE unless setFromToDialogType runs before the dialog is created or a saved
     * state restores another value.
     */
    private @FromToDialogType int mFromToDialogType = FromToDialogType.PRICE;

    private static final String STATE_FROM_TO_DIALOG_TYPE = "fromToDialogType";

    /**
     * Must be called before the dialog is shown, since onCreateDialog reads the type only once to
     * build the content.
     */
    public void setFromToDialogType(@FromToDialogType int fromToDialogType) {
        mFromToDialogType = fromToDialogType;
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface FromToDialogType {
        /**
         * Every value needs a case in both onCreateDialog and onDismiss. A type that is missing
         * from one of them is neither prepared nor saved.
         */
        int PRICE = 0;
        int FIRST_MATRICULATION_YEAR = 1;
        int MILAGE = 2;
        int PERFORMANCE = 3;
    }

    // Views
    private TextView mTitleTextView;
    private TextView mHeaderTextView;
    private TextView mFooterTextView;
    private EditText mFromEditText;
    private EditText mToEditText;


    public static SearchFromToDialogFragment newInstance() {
        return new SearchFromToDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            // Restores the type after recreation, because a recreated fragment starts again from
            // the PRICE default.
            mFromToDialogType = savedInstanceState.getInt(STATE_FROM_TO_DIALOG_TYPE, mFromToDialogType);
        }
        // Inflate the dialog content
        final View headerView = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_search_from_to, null);

        mTitleTextView = headerView.findViewById(R.id.title);
        mHeaderTextView = headerView.findViewById(R.id.header);
        mFooterTextView = headerView.findViewById(R.id.footer);

        mFromEditText = headerView.findViewById(R.id.from);
        // Each field gets a clear-button watcher. Number formatting is added later in prepareUI,
        // only for the types that use it.
        mFromEditText.addTextChangedListener(new EditTextClearButtonTextWatcher(mFromEditText));
        mToEditText = headerView.findViewById(R.id.to);
        mToEditText.addTextChangedListener(new EditTextClearButtonTextWatcher(mToEditText));

        mToEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // handle "done"
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Dismissing from the keyboard's done action also goes through onDismiss, so
                    // the entered values are saved just as on any other dismissal.
                    SearchFromToDialogFragment.this.dismiss();
                    handled = true;
                }
                return handled;
            }
        });

        // Now we adapt the content
        final SearchCriteria searchCriteria = SearchCriteriaManager.getInstance().getCurrentSearchCriteria();
        switch (mFromToDialogType) {
            case FromToDialogType.PRICE:
                // Price accepts 0 to 9999999, shown with number formatting.
                prepareUI(0, 9999999,
                        searchCriteria.getPriceFrom(), searchCriteria.getPriceTo(),
                        R.string.FromTo_PriceTitle,
                        R.string.FromTo_PriceHeader,
                        R.string.FromTo_PriceFooter,
                        true);
                break;
            case FromToDialogType.FIRST_MATRICULATION_YEAR:
                // Years run from 1925 up to the current calendar year. They use plain locale
                // formatting so that no grouping separator appears in a year.
                prepareUI(1925, Calendar.getInstance().get(Calendar.YEAR),
                        searchCriteria.getFirstMatriculationYearFrom(), searchCriteria.getFirstMatriculationYearTo(),
                        R.string.FromTo_FirstMatriculationYearTitle,
                        R.string.FromTo_FirstMatriculationYearHeader,
                        R.string.FromTo_FirstMatriculationYearFooter,
                        false);
                break;
            case FromToDialogType.MILAGE:
                prepareUI(0, 999999,
                        searchCriteria.getMilageFrom(), searchCriteria.getMilageTo(),
                        R.string.FromTo_MilageTitle,
                        R.string.FromTo_MilageHeader,
                        R.string.FromTo_MilageFooter,
                        true);
                break;
            case FromToDialogType.PERFORMANCE:
                prepareUI(0, 9999,
                        searchCriteria.getPerformanceFrom(), searchCriteria.getPerformanceTo(),
                        R.string.FromTo_PerformanceTitle,
                        R.string.FromTo_PerformanceHeader,
                        R.string.FromTo_PerformanceFooter,
                        true);
                break;
        }

        // The dialog has only the custom view and no buttons, so every way of closing it ends in
        // onDismiss, which stores the values.
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setView(headerView)
                .create();

        // always show the software keyboard
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        return alertDialog;
    }

    /**
     * Sets the texts, stores the allowed range, picks the formatting, limits input length and
     * fills in the current values. The fields must already be found, because it writes to all of
     * them.
     */
    private void prepareUI(int minimumValue, int maximumValue, Integer fromValue, Integer toValue, int titleId, int headerId, int footerId, boolean useNumberTextWatcher) {
        mTitleTextView.setText(titleId);
        mHeaderTextView.setText(headerId);

        mMinimumValue = minimumValue;
        mMaximumValue = maximumValue;
        final String minimumText;
        final String maximumText;
        if (useNumberTextWatcher) {
            minimumText = FormatHelper.formatNumberInt(mMinimumValue);
            maximumText = FormatHelper.formatNumberInt(mMaximumValue);

            // These watchers stack on top of the clear-button watchers that are already attached.
            mFromEditText.addTextChangedListener(new EditTextNumberFormatterTextWatcher(mFromEditText));
            mToEditText.addTextChangedListener(new EditTextNumberFormatterTextWatcher(mToEditText));
        } else {
            minimumText = String.format(LocaleHelper.getInstance().getCurrentLocale(getContext()), "%1$s", mMinimumValue);
            maximumText = String.format(LocaleHelper.getInstance().getCurrentLocale(getContext()), "%1$s", mMaximumValue);
        }
        // The footer resource receives the minimum and maximum as formatted strings, so the range
        // shown matches the chosen formatting.
        mFooterTextView.setText(getString(footerId, minimumText, maximumText));

        // input filters
        mFromEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maximumText.length()) });
        mToEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maximumText.length()) });

        // A null criterion leaves the field empty, which reads back as null when the dialog
        // closes.
        if (null != fromValue) {
            mFromEditText.setText(fromValue.toString());
        }

        if (null != toValue) {
            mToEditText.setText(toValue.toString());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_FROM_TO_DIALOG_TYPE, mFromToDialogType);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Save the parameters
        final SearchCriteria searchCriteria = SearchCriteriaManager.getInstance().getCurrentSearchCriteria();
        // Empty or out-of-range fields arrive as null here, which clears that bound in the
        // criteria.
        final Pair<Integer, Integer> fromToValues = getFromAndToValueFromEditTexts();

        switch (mFromToDialogType) {
            case FromToDialogType.PRICE:
                searchCriteria.setPriceFrom(fromToValues.first);
                searchCriteria.setPriceTo(fromToValues.second);
                break;
            case FromToDialogType.FIRST_MATRICULATION_YEAR:
                searchCriteria.setFirstMatriculationYearFrom(fromToValues.first);
                searchCriteria.setFirstMatriculationYearTo(fromToValues.second);
                break;
            case FromToDialogType.MILAGE:
                searchCriteria.setMilageFrom(fromToValues.first);
                searchCriteria.setMilageTo(fromToValues.second);
                break;
            case FromToDialogType.PERFORMANCE:
                searchCriteria.setPerformanceFrom(fromToValues.first);
                searchCriteria.setPerformanceTo(fromToValues.second);
                break;
        }

        // Update
        SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(searchCriteria);

        final Fragment targetFragment = getTargetFragment();
        // Tells the fragment that opened the dialog to reload, using its own request code,
        // RESULT_OK and no data.
        targetFragment.onActivityResult(getTargetRequestCode(),
                Activity.RESULT_OK, null);

        super.onDismiss(dialog);
    }

    private Pair<Integer, Integer> getFromAndToValueFromEditTexts() {
        Integer fromValue = null;
        final String fromValueText = mFromEditText.getText().toString();
        if (!TextUtils.isEmpty(fromValueText)) {
            // A text that cannot be parsed and a value outside the range both become null through
            // checkValueIfInRange.
            final Integer newFromValue = FormatHelper.parseToInt(fromValueText);
            fromValue = checkValueIfInRange(newFromValue);
        }

        Integer toValue = null;
        final String toValueText = mToEditText.getText().toString();
        if (!TextUtils.isEmpty(toValueText)) {
            final Integer newToValue = FormatHelper.parseToInt(toValueText);
            toValue = checkValueIfInRange(newToValue);
        }

        // For example, from 5000 and to 2000 are returned as (2000, 5000). The swap happens only
        // when both values are present.
        if (null != fromValue && null != toValue && fromValue > toValue) {
            // swap so that from is never greater than to
            return new Pair<>(toValue, fromValue);
        } else {
            return new Pair<>(fromValue, toValue);
        }
    }

    /**
     * Checks a value if in range of min and max.
     *
     * @param newValue The value to check.
     * @return The value if in range otherwise null.
     */
    private Integer checkValueIfInRange(Integer newValue) {
        if (null == newValue) {
            return null;
        }

        // Both ends are inclusive. With the year range starting at 1925, an entry of 1900 gives
        // null and 1925 is kept.
        return mMinimumValue <= newValue && newValue <= mMaximumValue ? newValue : null;
    }
}
