/*
 * Binds the rating section from a DetailsCybenoRatingModel. It shows the numeric rating, picks a
 * verbal summary string from the range the rating falls into, and prints the selling price, the
 * market price and the savings as CHF amounts through PriceFormatter. Tapping the learn-more text
 * opens a trackable page in CybenoWebView2Activity and sends a cross-selling tracking event. Every
 * view is looked up with findViewById on each bind.
 */
package ch.cybeno.carfinder.details.view.adapter.viewholders

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.details.model.CrossSellingType
import ch.cybeno.carfinder.details.tracking.DetailsTrackingEvent
import ch.cybeno.carfinder.details.tracking.DetailsTrackingManager
import ch.cybeno.carfinder.viewmodels.DetailsCybenoRatingModel
import ch.cybeno.carfinder.viewmodels.DetailsModel
import ch.cybeno.framework.activities.CybenoWebView2Activity
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase
import ch.cybeno.framework.helpers.PriceFormatter
import ch.cybeno.framework.helpers.UrlHelper

class DetailsSectionCybenoRatingViewHolder(
    view: View,
    private val detailsTrackingManager: DetailsTrackingManager
) : CybenoViewHolderBase<DetailsModel>(view) {

    override fun bindData(data: DetailsModel) {
        // Only a DetailsCybenoRatingModel may be bound here; any other DetailsModel fails the
        // cast.
        data as DetailsCybenoRatingModel
        view().findViewById<TextView>(R.id.cybenoNoteLearnMore).setOnClickListener {
            val url = UrlHelper("CF").buildTrackableUrl("carfinder/autokaufen/cybeno-bewertung")
            CybenoWebView2Activity.start(context(), url.toString())
            detailsTrackingManager.send(DetailsTrackingEvent.DidSelectCrossSelling(CrossSellingType.CYBENO_RATING))
        }
        view().findViewById<TextView>(R.id.cybenoNotePoints).text = data.rating.toString()
        // The ranges are tested top to bottom and include both ends; for example a rating of 5.2
        // matches 5.0..5.4 and shows rating_good, while 3.8 matches none and falls to rating_poor.
        view().findViewById<TextView>(R.id.cybenoNotePointsSummary).setText(
            when (data.rating) {
                in 5.5..6.0 -> R.string.rating_veryGood
                in 5.0..5.4 -> R.string.rating_good
                in 4.5..4.9 -> R.string.rating_satisfactory
                in 4.0..4.4 -> R.string.rating_adequate
                else -> R.string.rating_poor
            }
        )
        view().findViewById<TextView>(R.id.cybenoNoteSellingPriceValue).text =
            PriceFormatter.format(context().getString(R.string.Details_CHF), data.sellingPrice)
        view().findViewById<TextView>(R.id.cybenoNoteMarketPriceValue).text =
            PriceFormatter.format(context().getString(R.string.Details_CHF), data.marketPrice)
        // When savingsPotential is null, the constraint-layout Group is set to GONE, which hides
        // every view the group references instead of printing an empty amount.
        if(data.savingsPotential != null) {
            view().findViewById<TextView>(R.id.cybenoNoteSavingsValue).text =
                PriceFormatter.format(context().getString(R.string.Details_CHF), data.savingsPotential)
        } else {
            view().findViewById<Group>(R.id.cybenoNoteSavingsGroup).visibility = View.GONE
        }
    }
}
