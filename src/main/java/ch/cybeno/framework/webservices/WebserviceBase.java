/*
 * Base for webservice clients, each of which names its own area path. getRetrofitInstance takes
 * the Retrofit builder bound as "cybeno_api" from the singleton component, using the application
 * context. It then sets the base URL to the webservice origin followed by the subclass path and
 * builds a Retrofit instance.
 */
package ch.cybeno.framework.webservices;

import ch.cybeno.framework.helpers.ContextHelper;
import ch.cybeno.framework.helpers.EnvironmentHelper;

import dagger.hilt.EntryPoint;
import dagger.hilt.EntryPoints;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Named;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public abstract class WebserviceBase {
    protected Call<ResponseBody> call;

    /**
     * Gives code that is not injected access to the Retrofit builder bound as "cybeno_api" in
     * the singleton component.
     */
    @EntryPoint
    @InstallIn({SingletonComponent.class})
    interface WebserviceBaseEntryPoint {
        @Named("cybeno_api")
        Retrofit.Builder getCybenoRetrofitBuilder();
    }

    /**
     * Appended to the origin string as it is, with no separator added. Retrofit requires a base
     * URL that ends in '/', so the joined result must end with one.
     */
    public abstract String getApplicationAreaPath();

    /**
     * Builds a new Retrofit on each call and reads the URL again each time, so a changed origin
     * applies to later calls.
     */
    protected synchronized Retrofit getRetrofitInstance() {
        Retrofit.Builder retrofitBuilder = EntryPoints
                .get(ContextHelper.getAppContext(), WebserviceBaseEntryPoint.class)
                .getCybenoRetrofitBuilder();

        return retrofitBuilder.baseUrl(getApplicationWebserviceURL()).build();
    }

    protected String getBaseURL() {
        return EnvironmentHelper.getWebserviceOrigin().toString();
    }

    protected String getApplicationWebserviceURL() {
        return getBaseURL() + getApplicationAreaPath();
    }
}
