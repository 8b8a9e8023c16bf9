/*
 * Lists, adds and removes favorites on the single path favorite, where only the HTTP method
 * chooses the action: GET returns a page of favorites, PUT adds one and DELETE removes one. Each
 * method builds a request object and serializes it with the injected Gson into the requestObject
 * query parameter. It then lifts the nullable response into a GenericResult.
 */
package ch.cybeno.common.cf.webservices

import ch.cybeno.common.cf.webservices.requestobjects.DetailsRequest
import ch.cybeno.common.cf.webservices.requestobjects.FavoritesListRequest
import ch.cybeno.common.cf.webservices.responseobjects.FavoritesListResponse
import ch.cybeno.framework.utils.GenericResult
import ch.cybeno.framework.webservices.GenericResultOperator
import ch.cybeno.framework.webservices.responseobjects.MobileApiResponseBase
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

class CarfinderFavoriteWebservice(private val gson: Gson): CFWebserviceBase(),
  FavoriteWebservice {

  /**
   * Created once, when the service is constructed, from the base class's Retrofit instance.
   */
  private var favoritesApi: FavoritesApi = getRetrofitInstance().create(FavoritesApi::class.java)

  override fun getAllFavorites(page: Int): Single<GenericResult<FavoritesListResponse>> {
      val request = FavoritesListRequest(page)
      val jsonRequestObject= gson.toJson(request)
      return favoritesApi.getAllFavorites(jsonRequestObject).lift(GenericResultOperator())
  }

  override fun addFavorite(adId: Int): Single<GenericResult<MobileApiResponseBase>> {
      // Adding and removing both reuse DetailsRequest, so the two calls send the same AdId JSON
      // and differ only in their HTTP method.
      val request = DetailsRequest(adId)
      val jsonRequestObject= gson.toJson(request)
      return favoritesApi.addFavorite(jsonRequestObject).lift(GenericResultOperator())
  }

  override fun removeFavorite(adId: Int): Single<GenericResult<MobileApiResponseBase>> {
      val request = DetailsRequest(adId)
      val jsonRequestObject= gson.toJson(request)
    return  favoritesApi.deleteFavorite(jsonRequestObject).lift(GenericResultOperator())
  }

  interface FavoritesApi {
      @GET("favorite")
      fun getAllFavorites(@Query("requestObject") jsonRequestObject: String?): Single<FavoritesListResponse?>

      @PUT("favorite")
      fun addFavorite(@Query("requestObject") jsonRequestObject: String?): Single<MobileApiResponseBase?>

      @DELETE("favorite")
      fun deleteFavorite(@Query("requestObject") jsonRequestObject: String?): Single<MobileApiResponseBase?>

  }
}
