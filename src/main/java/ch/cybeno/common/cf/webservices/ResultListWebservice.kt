/*
 * Contract for fetching one page of ads that match a SearchCriteria, returned as a single
 * ResultListResponse wrapped in a GenericResult.
 */
package ch.cybeno.common.cf.webservices

import ch.cybeno.common.cf.models.SearchCriteria
import ch.cybeno.common.cf.webservices.responseobjects.ResultListResponse
import ch.cybeno.framework.utils.GenericResult
import io.reactivex.rxjava3.core.Single

interface ResultListWebservice {
    fun getResultList(searchCriteria: SearchCriteria, page:Int): Single<GenericResult<ResultListResponse>>
}
