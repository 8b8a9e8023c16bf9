package ch.cybeno.framework.helpers;

import android.text.TextUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpCookie;
import java.util.HashMap;
import java.util.Map;

public class JsonHelper {

    private static JsonHelper sInstance;
    private Gson mGson;

    public JsonHelper() {
        // Field names map to UpperCamelCase JSON keys, and dates use a pattern without a time
        // zone.
        this.mGson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
    }

    /**
     * Not synchronized; concurrent first calls may create separate instances.
     */
    public static JsonHelper getInstance() {
        if (sInstance == null) {
            sInstance = new JsonHelper();
        }
        return sInstance;
    }

    /**
     * Gets Gson object
     *
     * @return Gson object
     */
    public Gson getGson() {
        return mGson;
    }

    /**
     * Converts a json string into HashMap<String, HttpCookie>.
     * @param jsonString json string to be converted
     * @return Map<String, HttpCookie>
     */
    public Map<String, HttpCookie> jsonToCookieHashMap(String jsonString) {
        Type type = new TypeToken<Map<String, HttpCookie>>() {}.getType();
        // Null or empty JSON yields an empty map instead of null.
        Map<String, HttpCookie> map = getGson().fromJson(jsonString, type);
        if (map == null) {
            map = new HashMap<>();
        }

        return map;
    }

    /**
     * Check if passed json can be converted to the specific classMapping
     * @param json The json string to be checked
     * @param classMapping The mapping class you want to test
     * @return whether the json could be parsed
     */
    public boolean isJSONValid(String json, Class<?> classMapping) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }

        try {
            this.getGson().fromJson(json, classMapping);
            return true;
        } catch (JsonSyntaxException e) {
            return false;
        }
    }
}
