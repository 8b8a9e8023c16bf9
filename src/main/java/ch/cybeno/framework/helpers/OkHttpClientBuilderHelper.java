package ch.cybeno.framework.helpers;

import android.util.Log;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Adds header handling to an OkHttp client builder.
 */
public class OkHttpClientBuilderHelper {

    private static final String TAG = "OkHttpClientBuilder";

    /**
     * Every request built by the client carries these headers, replacing any of the same name.
     */
    public static void injectRequestHeadersBuilder(OkHttpClient.Builder builder, final Map<String, String> headers) {
        // The map is read on every request, so entries changed after this call reach later
        // requests.
        builder.addInterceptor(chain -> {
            Request.Builder requestBuilder = chain.request().newBuilder();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header() replaces a header of the same name; addHeader would keep both.
                requestBuilder.header(header.getKey(), header.getValue());
            }
            return chain.proceed(requestBuilder.build());
        });
    }

    /**
     * Logs the headers of every response the client receives.
     */
    public static void injectResponseHeadersBuilder(OkHttpClient.Builder builder) {
        builder.addInterceptor(chain -> {
            // The response's request can differ from chain.request(), for example after a
            // redirect, so the logged url is the final one.
            okhttp3.Response response = chain.proceed(chain.request());
            Log.d(TAG, response.request().url() + " " + response.code() + "\n" + response.headers());
            return response;
        });
    }
}
