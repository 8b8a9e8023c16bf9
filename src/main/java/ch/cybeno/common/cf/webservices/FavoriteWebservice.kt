/*
 * Contract for a paged list of favorites and for adding or removing one ad by id; add and remove
 * return only the base response type.
 */
package ch.cybeno.common.cf.webservices

import ch.cybeno.common.cf.webservices.responseobjects.FavoritesListResponse
import ch.cybeno.framework.utils.GenericResult
import ch.cybeno.framework.webservices.responseobjects.MobileApiResponseBase
import io.reactivex.rxjava3.core.Single

interface FavoriteWebservice {

    fun getAllFavorites(page: Int): Single<GenericResult<FavoritesListResponse>>

    fun addFavorite(adId: Int): Single<GenericResult<MobileApiResponseBase>>

    fun removeFavorite(adId: Int): Single<GenericResult<MobileApiResponseBase>>

}
