package ch.cybeno.common.cf.webservices;

import ch.cybeno.framework.helpers.JsonHelper;
import ch.cybeno.framework.webservices.WebserviceBase;
import ch.cybeno.framework.webservices.requestobjects.MobileApiRequestBase;
import ch.cybeno.framework.webservices.responseobjects.MobileApiResponseBase;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the carfinder webservices: all of them live under the carfinder mobile API path.
 */
public class CFWebserviceBase extends WebserviceBase {

    /**
     * Told the outcome of a callback-style call, on the main thread.
     */
    public interface OnWebserviceResponseListener {
        /**
         * response is an instance of the responseClass given to enqueue, so the caller may cast it
         * to that type.
         */
        void onWebserviceResponseSuccess(MobileApiResponseBase response);

        void onWebserviceResponseFailure();
    }

    /**
     * A request that carries only the header.
     */
    static class HeaderRequest extends MobileApiRequestBase {
    }

    @Override
    public String getApplicationAreaPath() {
        return "carfinder/api/v2/mobile/";
    }

    /**
     * Runs the call and parses its body as responseClass. Only a response whose header reports
     * success reaches onWebserviceResponseSuccess; HTTP errors, unreadable bodies and failed
     * statuses go to onWebserviceResponseFailure.
     */
    protected void enqueue(Call<ResponseBody> call,
                           final Class<? extends MobileApiResponseBase> responseClass,
                           final OnWebserviceResponseListener listener) {
        // Only the latest call is kept here; a second enqueue on the same instance replaces the
        // reference.
        this.call = call;
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                MobileApiResponseBase result = null;
                // Closes the body on every path, including when parsing throws; a null body from
                // an error response is simply not closed.
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        // An empty body makes Gson return null, which then counts as a failure.
                        result = JsonHelper.getInstance().getGson().fromJson(body.charStream(), responseClass);
                    }
                } catch (RuntimeException e) {
                    // Catches Gson's syntax and IO exceptions, so a malformed body becomes a
                    // failure rather than a crash.
                    result = null;
                }

                // The header is tested first so isSuccess() is never asked of a response that has
                // none.
                if (result != null && result.getHeader() != null && result.isSuccess()) {
                    listener.onWebserviceResponseSuccess(result);
                } else {
                    listener.onWebserviceResponseFailure();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network errors and cancelled calls both end up here.
                listener.onWebserviceResponseFailure();
            }
        });
    }

    /**
     * Services send this JSON as the "requestObject" query parameter rather than as a body.
     */
    protected String toJson(MobileApiRequestBase request) {
        return JsonHelper.getInstance().getGson().toJson(request);
    }
}
