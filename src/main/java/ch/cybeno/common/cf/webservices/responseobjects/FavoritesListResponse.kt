/*
 * One page of favorites: a nullable ad array plus the total result count, the current page and the
 * total number of pages.
 */
package ch.cybeno.common.cf.webservices.responseobjects

import ch.cybeno.common.cf.models.AdBase
import ch.cybeno.framework.webservices.responseobjects.MobileApiResponseBase

class FavoritesListResponse(
  val ads: Array<AdBase>?,
  val totalResultCount: Int,
  val currentPage: Int,
  val totalPages: Int) : MobileApiResponseBase()
