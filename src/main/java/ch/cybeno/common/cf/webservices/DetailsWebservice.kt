/*
 * Contract for loading one ad's details by its id, returned as a single DetailsResponse wrapped in
 * a GenericResult.
 */
package ch.cybeno.common.cf.webservices

import ch.cybeno.common.cf.webservices.responseobjects.DetailsResponse
import ch.cybeno.framework.utils.GenericResult
import io.reactivex.rxjava3.core.Single

interface DetailsWebservice {
  fun getDetails(adId: Int): Single<GenericResult<DetailsResponse>>
}
