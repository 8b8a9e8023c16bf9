/*
 * Request that carries one ad id, which Gson writes to JSON under the key AdId.
 */
package ch.cybeno.common.cf.webservices.requestobjects

import ch.cybeno.framework.webservices.requestobjects.MobileApiRequestBase
import com.google.gson.annotations.SerializedName

class DetailsRequest(
    @field:SerializedName("AdId") val adId: Int
) : MobileApiRequestBase()
