/*
 * Keeps the makes catalog as JSON files in app-private storage, one file per data version, and
 * caches the parsed response in memory. initDefaultMakes seeds version 0 from a bundled raw
 * resource. updateMakes downloads a newer catalog, writes it under the new version, deletes the
 * file of the version SettingsManager currently records, and clears both the cache and the image
 * cache. getMakeResponse reads the file for the recorded version and falls back to version 0, so
 * the caller must store the new version after the listener fires.
 */
package ch.cybeno.common.cf.managers;

import android.content.Context;
import android.util.Log;

import ch.cybeno.common.cf.R;
import ch.cybeno.common.cf.webservices.CFWebserviceBase;
import ch.cybeno.common.cf.webservices.MakeUpdateWebservice;
import ch.cybeno.common.cf.webservices.responseobjects.MakeUpdateResponse;
import ch.cybeno.framework.helpers.ContextHelper;
import ch.cybeno.framework.helpers.ImageHelper;
import ch.cybeno.framework.helpers.JsonHelper;
import ch.cybeno.framework.webservices.responseobjects.MobileApiResponseBase;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

public class MakesManager {
    private final static String TAG = MakesManager.class.getName();

    public interface MakesManagerListener {
        void onMakeUpdateSuccessful();
    }

    private static MakesManager INSTANCE;

    /**
     * Positional format, e.g. version 3 gives eurotax3_v3.json.
     */
    private final String makesPathFormat = "eurotax3_v%1$d.json";
    /**
     * In-memory cache; null means the next getMakeResponse reads from disk.
     */
    private MakeUpdateResponse makeResponse;

    public static MakesManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MakesManager();
        }

        return INSTANCE;
    }

    private MakesManager() {}

    public void updateMakes(final int newVersion, final MakesManagerListener listener) {
        MakeUpdateWebservice webservice = new MakeUpdateWebservice();

        webservice.getMakeUpdate(new CFWebserviceBase.OnWebserviceResponseListener() {
            @Override
            public void onWebserviceResponseSuccess(MobileApiResponseBase responseBase) {
                // Any other response type is ignored and the listener is not called.
                if (responseBase instanceof MakeUpdateResponse) {
                    MakeUpdateResponse makeResponse = (MakeUpdateResponse) responseBase;

                    if (saveMakeUpdate(makeResponse, newVersion)) {
                        // Still the old version at this point, because SettingsManager stores the
                        // new one only after the listener runs, so the superseded file is the one
                        // removed; with version 0 this removes the seeded default, which
                        // initDefaultMakes recreates on its next call.
                        int currentVersion = SettingsManager.getInstance().getEurotaxDataReferenceVersion();

                        deleteFile(String.format(makesPathFormat, currentVersion));

                        // Drops the cache so a later getMakeResponse reads the new file once the
                        // version is stored.
                        MakesManager.this.makeResponse = null;

                        // Clear the image cache after a successful makes update.
                        ImageHelper.clear(ContextHelper.getAppContext());

                        // Called on the success path only; failures just log, so the listener
                        // never hears of them.
                        listener.onMakeUpdateSuccessful();

                        Log.d(TAG, "Updated makes to version " + newVersion);
                    } else {
                        Log.d(TAG, "Updated makes to version " + newVersion + " failed (logic error)");
                    }
                }
            }

            @Override
            public void onWebserviceResponseFailure() {
                Log.d(TAG, "Updated makes to version " + newVersion + "failed (webservice error)");
            }
        });
    }

    public void initDefaultMakes() {
        // The default is always saved as version 0 and written only when that file is missing, so
        // existing data is kept.
        String fileName = String.format(makesPathFormat, 0);

        if (isFileExisting(fileName)) {
            return;
        }

        InputStream inputStream = ContextHelper.getAppContext().getResources().openRawResource(R.raw.getmakeupdate);
        InputStreamReader streamReader = new InputStreamReader(inputStream);
        MakeUpdateResponse makeResponse = JsonHelper.getInstance().getGson().fromJson(streamReader, MakeUpdateResponse.class);
        // Cached right away, so getMakeResponse returns it without rereading the file just
        // written.
        this.makeResponse = makeResponse;

        if (makeResponse != null) {
            // A failed write is ignored here; the cache still holds the parsed data for this run.
            saveMakeUpdate(makeResponse, 0);

            Log.d(TAG, "Default makes loaded");
        } else {
            Log.d(TAG, "Loading of default makes failed");
        }
    }

    public MakeUpdateResponse getMakeResponse() {
        if (makeResponse != null) {
            return makeResponse;
        }

        try {
            int version = SettingsManager.getInstance().getEurotaxDataReferenceVersion();
            String fileName = String.format(makesPathFormat, version);

            // If the file for the stored version is missing, e.g. version 5 with no
            // eurotax3_v5.json, the version 0 file is read instead.
            if (isFileExisting(fileName)) {
                makeResponse = readFile(fileName,
                        new TypeToken<MakeUpdateResponse>() {
                        }.getType());
            }
            else {
                String defaultFileName = String.format(makesPathFormat, 0);
                makeResponse = readFile(defaultFileName,
                        new TypeToken<MakeUpdateResponse>() {
                        }.getType());
            }

            return makeResponse;
        } catch (Exception e) {
            // Any exception while reading or parsing returns null and caches nothing, so the next
            // call tries the disk again.
            return null;
        }
    }

    // Private methods

    private boolean saveMakeUpdate(MakeUpdateResponse makeUpdateResponse, int version) {
        String json = JsonHelper.getInstance().getGson().toJson(makeUpdateResponse);
        String fileName = String.format(makesPathFormat, version);
        // Returns false when the write fails, which updateMakes uses to keep the old file.
        return writeFile(fileName, json);
    }

    private boolean writeFile(String fileName, String json) {
        Log.d(TAG, "writing file " + fileName);
        try {
            FileOutputStream outputStream =
                    ContextHelper.getAppContext().openFileOutput(fileName, Context.MODE_PRIVATE);
            // getBytes uses the platform default charset, the same one readFile's
            // InputStreamReader decodes with.
            outputStream.write(json.getBytes());
            outputStream.close();
        } catch (IOException e) {
            Log.e(TAG, "Writing to file " + fileName + " failed - " + e.getMessage());
            e.printStackTrace();
            return false;
        }

        return true;
    }

    private <T> T readFile(String path, Type t) {
        Log.d(TAG, "reading file " + path);
        try {
            FileInputStream inputStream =
                    ContextHelper.getAppContext().openFileInput(path);
            InputStreamReader streamReader = new InputStreamReader(inputStream);
            // Only a missing file is caught here; Gson parse errors propagate to getMakeResponse's
            // catch.
            return JsonHelper.getInstance().getGson().fromJson(streamReader, t);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "reading from file " + path + " failed - " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    private void deleteFile(String fileName) {
        Log.d(TAG, "deleting file " + fileName);
        try {
            // Context.deleteFile returns false for a missing file instead of throwing, so that
            // case is not logged.
            ContextHelper.getAppContext().deleteFile(fileName);
        } catch (Exception e) {
            Log.e(TAG, "deleting file " + fileName + " failed - " + e.getMessage());
            e.printStackTrace();
        }
    }

    private boolean isFileExisting(String fileName) {
        // Checks the same app files directory that openFileOutput and openFileInput use.
        File file = new File(ContextHelper.getAppContext().getFilesDir(), fileName);
        return file.exists();
    }
}
