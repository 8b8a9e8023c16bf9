/*
 * Holds the current search criteria in a lazily created singleton, loaded as JSON from preferences
 * on first use and written back whenever an update differs. Callers receive clones and the stored
 * value is a clone of what they pass in, so the held instance is never shared with them.
 */
package ch.cybeno.common.cf.managers;

import android.text.TextUtils;

import ch.cybeno.common.cf.models.SearchCriteria;
import ch.cybeno.framework.helpers.JsonHelper;
import ch.cybeno.framework.helpers.PreferencesHelper;

import com.google.gson.JsonSyntaxException;

public class SearchCriteriaManager {
    private static final String CURRENT_SEARCH_CRITERIA_KEY = "ch.cybeno.carfinder.searchcriteria.CURRENT_SEARCH_CRITERIA_KEY";

    private static SearchCriteriaManager INSTANCE;

    private SearchCriteria mCurrentSearchCriteria;

    private SearchCriteriaManager() {
        load();
    }

    public static SearchCriteriaManager getInstance() {
        if(INSTANCE == null) {
            INSTANCE = new SearchCriteriaManager();
        }

        return INSTANCE;
    }

    public SearchCriteria getCurrentSearchCriteria() {
        //Return a clone of the actual search criteria to avoid changes in the currently used instance
        return mCurrentSearchCriteria.clone();
    }

    public void updateCurrentSearchCriteria(SearchCriteria searchCriteria) {
        // Equal criteria skip both the copy and the preferences write.
        if(!mCurrentSearchCriteria.equals(searchCriteria)) {
            mCurrentSearchCriteria = searchCriteria.clone();
            persist();
        }
    }

    private void persist() {
        JsonHelper jsonHelper = JsonHelper.getInstance();
        PreferencesHelper.getInstance().setString(CURRENT_SEARCH_CRITERIA_KEY, jsonHelper.getGson().toJson(mCurrentSearchCriteria));
    }

    private void load() {
        String jsonString = PreferencesHelper.getInstance().getString(CURRENT_SEARCH_CRITERIA_KEY);

        // When no JSON is stored, a default SearchCriteria is used.
        if (TextUtils.isEmpty(jsonString)) {
            mCurrentSearchCriteria = new SearchCriteria();
            return;
        }

        JsonHelper jsonHelper = JsonHelper.getInstance();
        try {
            mCurrentSearchCriteria = jsonHelper.getGson().fromJson(jsonString, SearchCriteria.class);
        } catch (JsonSyntaxException e) {
            // Malformed JSON also falls back to defaults; the bad string stays stored until the
            // next differing update is persisted.
            mCurrentSearchCriteria = new SearchCriteria();
        }
    }
}
