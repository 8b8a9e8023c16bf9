/*
 * Row kinds for a result list. Because the class is sealed, a when expression over it is checked
 * for all four kinds.
 */
package ch.cybeno.carfinder.viewmodels

import ch.cybeno.carfinder.results.model.ResultItemModel
import ch.cybeno.common.cf.models.SearchCriteria

import com.google.android.gms.ads.admanager.AdManagerAdView

sealed class ResultListModel {
    class BannerAd(val bannerView: AdManagerAdView?): ResultListModel()
    object LoadingIndicator : ResultListModel()
    class ResultItem(val model: ResultItemModel): ResultListModel()
    class EmptyResult(
            val criteria: SearchCriteria,
            val makeModelSpecification: String? // Combination of Make and ModelGroup
    ): ResultListModel()
}
