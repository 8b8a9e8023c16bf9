package ch.cybeno.common.cf.webservices.requestobjects

import ch.cybeno.common.cf.models.SearchCriteria
import ch.cybeno.framework.webservices.requestobjects.MobileApiRequestBase

/**
 * Gson writes the criteria under "SearchCriteria" and the zero-based page under "Page".
 */
class ResultListRequest : MobileApiRequestBase() {
    lateinit var searchCriteria: SearchCriteria

    /**
     * Zero-based: 0 asks for the first page.
     */
    var page: Int = 0
}
