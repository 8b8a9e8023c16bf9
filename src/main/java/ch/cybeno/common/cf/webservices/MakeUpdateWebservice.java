package ch.cybeno.common.cf.webservices;

import ch.cybeno.common.cf.webservices.responseobjects.MakeUpdateResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Loads the current makes, model groups and models, in the form of the bundled makes file.
 */
public class MakeUpdateWebservice extends CFWebserviceBase {

    interface MakeUpdateApi {
        @GET("getmakeupdate")
        Call<ResponseBody> getMakeUpdate(@Query("requestObject") String jsonRequestObject);
    }

    public void getMakeUpdate(OnWebserviceResponseListener listener) {
        // The request carries only the header. On success the listener receives a
        // MakeUpdateResponse.
        enqueue(getRetrofitInstance().create(MakeUpdateApi.class).getMakeUpdate(toJson(new HeaderRequest())),
                MakeUpdateResponse.class, listener);
    }
}
