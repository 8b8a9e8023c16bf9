package ch.cybeno.framework.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import ch.cybeno.framework.R;
import ch.cybeno.framework.helpers.ContextHelper;
import ch.cybeno.framework.helpers.LocaleHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class LanguageSwitcherFragment extends Fragment implements RadioButton.OnCheckedChangeListener {

    // Constant dictionary map used to avoid inserting the mapping of each language manually based on the UI option.
    private final Map<Integer, String> APP_LANGUAGES_MAP = new HashMap<Integer, String>() {{
        put(R.id.language_de, "de");
        put(R.id.language_en, "en");
        put(R.id.language_fr, "fr");
        put(R.id.language_it, "it");
    }};

    public LanguageSwitcherFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Get current view from inflater.
        final View view = inflater.inflate(R.layout.fragment_language_switcher, container, false);

        // Initialize option buttons from the APP_LANGUAGES_MAP map and handle the actions on change.
        for(Integer languageId: APP_LANGUAGES_MAP.keySet()) {
            RadioButton languageOptionButton = view.findViewById(languageId);
            // The checked state is set before the listener is attached, so marking the current
            // language does not trigger a language change.
            languageOptionButton.setChecked(Objects.equals(APP_LANGUAGES_MAP.get(languageId), LocaleHelper.getInstance().getLanguage(getContext())));
            languageOptionButton.setOnCheckedChangeListener(this);
        }
        return view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Button is checked only when the switcher is used to select another language since the buttons state changes from not selected to selected.
        if(isChecked) {
            changeLanguage(APP_LANGUAGES_MAP.get(buttonView.getId()));
        }
    }

    // Language change trigger flow.
    private void changeLanguage(String language){
        // Change language based on the following two changes,
        LocaleHelper.getInstance().setNewLocale(getContext(), language);
    
        // 1. Reset Main Activity to force reload and trigger translation updates for loaded views.
        Class<?> mainActivityClass = ContextHelper.getMainActivity().getClass();
        Intent intent = new Intent(getContext(), mainActivityClass);
        // Starts the main activity in a fresh task and drops the existing one, so no screen keeps
        // the old language.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        // 2. Reset Activity holding the language switcher fragment
        requireActivity().finish();

        // Core service call to force re-start for the app memory state and trigger new activities reload.
        System.exit(0);
    }
}
