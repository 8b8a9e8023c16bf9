/*
 * Fills the rating section from a DetailsCybenoRatingModel: the numeric rating with a summary
 * word, the selling and market prices in CHF, and an optional savings amount. A "learn more" link
 * opens an explanatory page in the embedded web view. The summary word comes from
 * getCybenoNoteSummary, which maps the rating onto fixed ranges.
 */
package ch.cybeno.carfinder.adapter.viewholders

import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Group

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.viewmodels.DetailsCybenoRatingModel
import ch.cybeno.carfinder.viewmodels.DetailsModel
import ch.cybeno.common.cf.tracker.CFGATracker
import ch.cybeno.framework.activities.CybenoWebView2Activity
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase
import ch.cybeno.framework.helpers.PriceFormatter
import ch.cybeno.framework.helpers.UrlHelper

class DetailsSectionCybenoRatingViewHolder(view: View)
    : CybenoViewHolderBase<DetailsModel>(view) {

    override fun bindData(data: DetailsModel) {
        // This holder only accepts DetailsCybenoRatingModel; any other DetailsModel subtype
        // makes the cast throw.
        val model = data as DetailsCybenoRatingModel

        view().findViewById<TextView>(R.id.cybenoNoteLearnMore).setOnClickListener {
            // The URL is built on each click, so it uses the language that is current at tap time,
            // not the one at bind time.
            val url = UrlHelper.getHostURLWithCurrentLanguage(
                "/carfinder/autokaufen/cybeno-bewertung?embedded=true"
            )
            CybenoWebView2Activity.start(context(), CFGATracker.addEmbeddedViewUrlParameters(url))
        }

        // The rating is shown with Double.toString, so 5 displays as "5.0".
        view().findViewById<TextView>(R.id.cybenoNotePoints).text = model.rating.toString()
        view().findViewById<TextView>(R.id.cybenoNotePointsSummary).setText(
            getCybenoNoteSummary(model.rating)
        )

        view().findViewById<TextView>(R.id.cybenoNoteSellingPriceValue).text =
            PriceFormatter.format(
                context().getString(R.string.Details_CHF), model.sellingPrice
            )

        view().findViewById<TextView>(R.id.cybenoNoteMarketPriceValue).text =
            PriceFormatter.format(
                context().getString(R.string.Details_CHF), model.marketPrice
            )

        // When savingsPotential is null, the whole constraint Group, label and value together, is
        // set to GONE.
        if (model.savingsPotential != null) {
            view().findViewById<TextView>(R.id.cybenoNoteSavingsValue).text =
                PriceFormatter.format(
                    context().getString(R.string.Details_CHF), model.savingsPotential
                )
        } else {
            view().findViewById<Group>(R.id.cybenoNoteSavingsGroup).visibility = View.GONE
        }
    }

    /**
     * Maps a rating to a summary string resource using closed ranges checked in order. Examples:
     * 5.7 gives veryGood, 5.2 gives good, 4.0 gives adequate, and 3.9 or 6.5 fall to poor.
     */
    @StringRes
    private fun getCybenoNoteSummary(rating: Double): Int {
        return when (rating) {
            in 5.5..6.0 -> R.string.rating_veryGood
            in 5.0..5.4 -> R.string.rating_good
            in 4.5..4.9 -> R.string.rating_satisfactory
            in 4.0..4.4 -> R.string.rating_adequate
            else -> R.string.rating_poor
        }
    }
}
