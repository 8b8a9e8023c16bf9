/*
 * Details response: the ad plus targeting values keyed by name, with an empty map as the
 * constructor default.
 */
package ch.cybeno.common.cf.webservices.responseobjects

import ch.cybeno.common.cf.models.Ad
import ch.cybeno.framework.webservices.responseobjects.MobileApiResponseBase

class DetailsResponse(
    val ad: Ad,
    var googleAdManagerTargetingInformation: Map<String, List<String>> = emptyMap()
) : MobileApiResponseBase()
