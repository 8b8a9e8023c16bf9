/*
 * Sends a header-only request as JSON in the requestObject query of a GET to settings. enqueue
 * parses the body as SettingsResponse and reports success only when the response header does.
 */
package ch.cybeno.common.cf.webservices;

import ch.cybeno.common.cf.webservices.responseobjects.SettingsResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Loads the app settings: the ad switches and the current makes data version.
 */
public class SettingsWebservice extends CFWebserviceBase {

    interface SettingsApi {
        @GET("settings")
        Call<ResponseBody> getSettings(@Query("requestObject") String jsonRequestObject);
    }

    public void getSettings(OnWebserviceResponseListener listener) {
        enqueue(getRetrofitInstance().create(SettingsApi.class).getSettings(toJson(new HeaderRequest())),
                SettingsResponse.class, listener);
    }
}
