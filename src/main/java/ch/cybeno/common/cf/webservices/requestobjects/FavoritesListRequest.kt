/*
 * Request that carries a page number, which Gson writes to JSON under the key Page.
 */
package ch.cybeno.common.cf.webservices.requestobjects

import ch.cybeno.framework.webservices.requestobjects.MobileApiRequestBase
import com.google.gson.annotations.SerializedName

class FavoritesListRequest(
  @field:SerializedName("Page")
  val page: Int
) : MobileApiRequestBase()
