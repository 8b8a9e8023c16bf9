/*
 * Fetches one page of search results: the criteria and the page number are set on a
 * ResultListRequest, serialized by the injected Gson and sent as the requestObject query parameter
 * of a GET to resultlist.
 */
package ch.cybeno.common.cf.webservices

import ch.cybeno.common.cf.models.SearchCriteria
import ch.cybeno.common.cf.webservices.requestobjects.ResultListRequest
import ch.cybeno.common.cf.webservices.responseobjects.ResultListResponse
import ch.cybeno.framework.utils.GenericResult
import ch.cybeno.framework.webservices.GenericResultOperator
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

class CarfinderResultListWebservice(private val gson: Gson): CFWebserviceBase(),
  ResultListWebservice {

  private var resultListApi: ResultListApi = getRetrofitInstance().create(ResultListApi::class.java)

  override fun getResultList(searchCriteria: SearchCriteria, page:Int): Single<GenericResult<ResultListResponse>>  {
    // Both fields are assigned after construction, so they must be set before the toJson call
    // below, or they will be missing from the query.
    val request = ResultListRequest()
    request.searchCriteria = searchCriteria
    request.page = page
    val jsonRequestObject= gson.toJson(request)
    return resultListApi.getResultList(jsonRequestObject).lift(GenericResultOperator())
    }

  interface ResultListApi {
    @GET("resultlist")
    fun getResultList(@Query("requestObject") jsonFilters: String?): Single<ResultListResponse?>
  }

}
