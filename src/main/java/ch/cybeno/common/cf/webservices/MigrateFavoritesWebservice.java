/*
 * Builds a request with the ad ids and serializes it with Gson into the requestObject query of a
 * PUT to migratefavorites. CFWebserviceBase.enqueue then parses the reply and notifies the
 * listener. Only the header's success status is read, so the plain MobileApiResponseBase is the
 * parse target.
 */
package ch.cybeno.common.cf.webservices;

import ch.cybeno.framework.webservices.requestobjects.MobileApiRequestBase;
import ch.cybeno.framework.webservices.responseobjects.MobileApiResponseBase;

import com.google.gson.annotations.SerializedName;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Hands the favourites stored on the device by older app versions to the user's favourites on the
 * server.
 */
public class MigrateFavoritesWebservice extends CFWebserviceBase {

    static class MigrateFavoritesRequest extends MobileApiRequestBase {
        /**
         * Gson writes the ids as a JSON array under AdIds, beside the header fields of
         * MobileApiRequestBase.
         */
        @SerializedName("AdIds")
        final int[] adIds;

        MigrateFavoritesRequest(int[] adIds) {
            this.adIds = adIds;
        }
    }

    interface MigrateFavoritesApi {
        @PUT("migratefavorites")
        Call<ResponseBody> migrateFavorites(@Query("requestObject") String jsonRequestObject);
    }

    public void migrateFavorites(int[] adIds, OnWebserviceResponseListener listener) {
        enqueue(getRetrofitInstance().create(MigrateFavoritesApi.class)
                        .migrateFavorites(toJson(new MigrateFavoritesRequest(adIds))),
                MobileApiResponseBase.class, listener);
    }
}
