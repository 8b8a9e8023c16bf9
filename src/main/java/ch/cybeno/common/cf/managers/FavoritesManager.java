/*
 * Keeps a list of favorite ad ids taken from a legacy SQLite table, stores it in preferences as a
 * comma-separated string together with a flag saying the table was read, and sends the ids to a
 * migration webservice. The singleton loads from preferences on construction. loadOldFavoriteIds
 * reads the table once and persists, then pushOldFavoritesToServer sends the list and clears it on
 * success. A single listener is told after the push succeeds or fails.
 */
package ch.cybeno.common.cf.managers;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import ch.cybeno.common.cf.webservices.CFWebserviceBase;
import ch.cybeno.common.cf.webservices.MigrateFavoritesWebservice;
import ch.cybeno.framework.helpers.ContextHelper;
import ch.cybeno.framework.helpers.PreferencesHelper;
import ch.cybeno.framework.webservices.responseobjects.MobileApiResponseBase;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class FavoritesManager {
    private static final String FAVORITE_AD_IDS_KEY = "ch.cybeno.carfinder.searchcriteria.FAVORITE_AD_IDS_KEY";
    private static final String OLD_FAVORITES_RETREIVED_KEY = "ch.cybeno.carfinder.searchcriteria.OLD_FAVORITES_RETREIVED_KEY";

    private static FavoritesManager INSTANCE;

    public interface FavoritesManagerChangeListener {
        void favoritesChanged();
    }
    /**
     * Only one listener is held; setting another replaces it, and null turns notification off.
     */
    private FavoritesManagerChangeListener mListener;
    public void setFavoritesManagerChangeListener(FavoritesManagerChangeListener listener) {
        mListener = listener;
    }

    private ArrayList<Integer> mFavoriteAdIds;
    /**
     * Set once the legacy table has been read, or has failed to read; it is persisted so the table
     * is not read again after a restart.
     */
    private boolean mOldFavoritesRetreived = false;

    private FavoritesManager() {
        load();
    }

    public static FavoritesManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new FavoritesManager();
        }

        return INSTANCE;
    }

    /**
     * Reports whether any ids are still pending in the list, whether they came from the table or
     * from preferences.
     */
    public boolean oldFavoritesAvailable() {
        return !mFavoriteAdIds.isEmpty();
    }

    public void loadOldFavoriteIds() {
        if (mOldFavoritesRetreived) {
            return;
        }

        try {
            DatabaseHelper dbHelper = new DatabaseHelper();
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Opens carfinder.db at version 7 through DatabaseHelper; because onCreate is empty, a
            // database that does not exist yet has no such table and the query throws
            // SQLiteException.
            Cursor cursor = db.rawQuery("SELECT AdID FROM favorite_ad", null);

            cursor.getColumnCount();

            while (cursor.moveToNext()) {
                int adId = cursor.getInt(cursor.getColumnIndex("AdID"));
                mFavoriteAdIds.add(adId);

                Log.d("FavoritesManager", "Favorite Ad Id: " + adId);
            }

            cursor.close();
        } catch (SQLiteException e) {
            // Any SQLite failure empties the whole list, including ids read before the error, so a
            // partial read is never pushed.
            mFavoriteAdIds.clear();
        }

        // Marked even after a failure, so the legacy table is not retried; persist stores both the
        // ids and this flag.
        mOldFavoritesRetreived = true;
        persist();
    }

    public void pushOldFavoritesToServer() {
        if (mFavoriteAdIds.isEmpty()) {
            return;
        }

        // Copies the boxed list into a primitive array for the webservice, e.g. [12, 34] becomes
        // int[]{12, 34}.
        int[] adIds = new int[mFavoriteAdIds.size()];

        for (int i = 0; i < mFavoriteAdIds.size(); i++) {
            adIds[i] = mFavoriteAdIds.get(i);
        }

        MigrateFavoritesWebservice webservice = new MigrateFavoritesWebservice();

        webservice.migrateFavorites(adIds, new CFWebserviceBase.OnWebserviceResponseListener() {
            @Override
            public void onWebserviceResponseSuccess(MobileApiResponseBase responseBase) {
                Log.d("FavoritesManager", "onResponse: ALL DONE");

                // Cleared only on success; on failure the ids stay in preferences so a later call
                // can push them again.
                mFavoriteAdIds.clear();
                persist();

                if (null != mListener) {
                    mListener.favoritesChanged();
                }
            }

            @Override
            public void onWebserviceResponseFailure() {
                Log.d("FavoritesManager", "onFailure: ALL DONE");

                if (null != mListener) {
                    mListener.favoritesChanged();
                }
            }
        });
    }

    private void load() {
        String adIds = PreferencesHelper.getInstance().getString(FAVORITE_AD_IDS_KEY);
        mFavoriteAdIds = new ArrayList<Integer>();

        // A missing or empty stored string leaves the list empty.
        if (!StringUtils.isEmpty(adIds)) {
            String[] parts = TextUtils.split(adIds, ",");

            for (String part :
                    parts) {
                // Unparsable entries are skipped, e.g. "5,x,7" loads as [5, 7].
                try {
                    int id = Integer.parseInt(part);
                    mFavoriteAdIds.add(id);
                } catch (NumberFormatException numberFormatException) {
                    // Nothing to do beside skipping this value
                }
            }
        }

        mOldFavoritesRetreived = PreferencesHelper.getInstance().getBoolean(OLD_FAVORITES_RETREIVED_KEY);
    }

    private void persist() {
        // Writes the ids comma-separated in the same format load splits, e.g. [5, 7] becomes
        // "5,7".
        PreferencesHelper.getInstance().setString(FAVORITE_AD_IDS_KEY, TextUtils.join(",", mFavoriteAdIds));
        PreferencesHelper.getInstance().setBoolean(OLD_FAVORITES_RETREIVED_KEY, mOldFavoritesRetreived);
    }

    private class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper() {
            // Opens the legacy database by name at version 7 only; onCreate and onUpgrade do
            // nothing, so no schema is created or migrated here.
            super(ContextHelper.getAppContext(), "carfinder.db", null, 7);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
