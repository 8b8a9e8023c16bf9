/*
 * One page of search results: a nullable ad array, the total result count, the current and total
 * page numbers, and a nullable targeting map from key to values.
 */
package ch.cybeno.common.cf.webservices.responseobjects

import ch.cybeno.common.cf.models.AdBase
import ch.cybeno.framework.webservices.responseobjects.MobileApiResponseBase

class ResultListResponse(
    val totalResultCount: Int,
    val ads: Array<AdBase>?,
    val currentPage: Int,
    val totalPages: Int,
    val googleAdManagerTargetingInformation: Map<String, List<String>>?
) : MobileApiResponseBase()
