/*
 * Wraps the criteria in a ResultListRequest and sends it as JSON in the requestObject query of a
 * GET to resultcount. The parsed ResultCountResponse reaches the listener through
 * CFWebserviceBase.enqueue.
 */
package ch.cybeno.common.cf.webservices;

import ch.cybeno.common.cf.models.SearchCriteria;
import ch.cybeno.common.cf.webservices.requestobjects.ResultListRequest;
import ch.cybeno.common.cf.webservices.responseobjects.ResultCountResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Counts the ads matching the criteria, without loading them.
 */
public class ResultCountWebservice extends CFWebserviceBase {

    interface ResultCountApi {
        @GET("resultcount")
        Call<ResponseBody> getResultCount(@Query("requestObject") String jsonRequestObject);
    }

    public void getResultCount(SearchCriteria searchCriteria, OnWebserviceResponseListener listener) {
        // The page is left at its default of 0, so only the criteria and the header vary between
        // calls.
        ResultListRequest request = new ResultListRequest();
        request.setSearchCriteria(searchCriteria);
        enqueue(getRetrofitInstance().create(ResultCountApi.class).getResultCount(toJson(request)),
                ResultCountResponse.class, listener);
    }
}
