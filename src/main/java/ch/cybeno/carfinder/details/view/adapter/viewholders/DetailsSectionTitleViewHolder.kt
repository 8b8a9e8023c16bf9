/*
 * Binds a DetailsTitleModel into the title section of the details list: title, first-seen date, up
 * to three partner logos, a points badge with a check icon, three fact chips, the price, a
 * price-change arrow and an inactive-ad notice. Each block looks up its views through view() and
 * sets both content and visibility on every bind, so a recycled holder does not keep values from
 * the previous vehicle. A missing value hides its block, with two exceptions: the price falls back
 * to a request-price text, and the first-seen date is made INVISIBLE so its space is kept.
 */
package ch.cybeno.carfinder.details.view.adapter.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.viewmodels.DetailsModel
import ch.cybeno.carfinder.viewmodels.DetailsTitleModel
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase
import ch.cybeno.framework.helpers.FormatHelper
import ch.cybeno.framework.helpers.ImageHelper
import ch.cybeno.framework.helpers.PriceFormatter
import ch.cybeno.framework.helpers.TimeUtil

class DetailsSectionTitleViewHolder(view: View)
    : CybenoViewHolderBase<DetailsModel>(view) {

    override fun bindData(data: DetailsModel) {
        // The cast throws ClassCastException if this holder is handed any other DetailsModel
        // subtype.
        val model = data as DetailsTitleModel

        view().findViewById<TextView>(R.id.detailTitle).text = model.title

        view().findViewById<TextView>(R.id.detailFirstSeen).also {
            if (model.firstSeenDate != null) {
                it.text = context().getString(
                    R.string.Details_FirstSeenDate,
                    model.firstSeenDate
                )
                it.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the line's height, so the views around it stay
                // where they are when no date is known.
                it.visibility = View.INVISIBLE
            }
        }

        // Up to three partner logos, filled from the right (logo 3 first). Logos without a
        // partner are removed from the layout entirely.
        val partnerLogos = listOf(R.id.detailPartnerLogo3, R.id.detailPartnerLogo2, R.id.detailPartnerLogo1)
        // Partners without a logoUrl are dropped before indexing, so the shown logos stay packed
        // together. For example, partners with URLs [a, null, b] give logoUrls [a, b]: logo 3
        // shows a, logo 2 shows b and logo 1 is GONE. A null partners list gives an empty list and
        // hides all three.
        val logoUrls = model.partners.orEmpty().mapNotNull { it.logoUrl }
        partnerLogos.forEachIndexed { index, logoId ->
            val imageView = view().findViewById<ImageView>(logoId)
            // getOrNull returns null past the end of the list, so any URL beyond the third is
            // ignored, and missing ones leave their slots hidden.
            val logoUrl = logoUrls.getOrNull(index)
            if (logoUrl != null) {
                // The logo is loaded at 500 by 500.
                ImageHelper.displayUrl(logoUrl, imageView, 500, 500)
                imageView.visibility = View.VISIBLE
            } else {
                imageView.visibility = View.GONE
            }
        }

        // The points text and the check icon share one condition, so they are always shown or
        // hidden together. The points are rendered with toString, without any number formatting.
        view().findViewById<TextView>(R.id.detailCybenoNote).also { cybenoNote ->
            view().findViewById<ImageView>(R.id.detailCybenoCheck).let { check ->
                if (model.cybenoPoints != null) {
                    cybenoNote.text = model.cybenoPoints.toString()
                    cybenoNote.visibility = View.VISIBLE
                    check.visibility = View.VISIBLE
                } else {
                    cybenoNote.visibility = View.GONE
                    check.visibility = View.GONE
                }
            }
        }

        // Each chip uses the same inner ids, detailChipText and detailChipIcon, so these lookups
        // run on the chip view to reach that chip's own children.
        view().findViewById<View>(R.id.detailFirstChip).also { chip: View ->
            if (model.mileage != null) {
                chip.findViewById<TextView>(R.id.detailChipText).text =
                    context().getString(R.string.ResultItem_KM, FormatHelper.formatNumberInt(model.mileage))
                chip.findViewById<ImageView>(R.id.detailChipIcon)
                    .setImageResource(R.drawable.ic_road)
                chip.visibility = View.VISIBLE
            } else {
                chip.visibility = View.GONE
            }
        }

        view().findViewById<View>(R.id.detailSecondChip).also { chip: View ->
            if (model.firstMatriculationYear != null && model.firstMatriculationMonth != null) {
                chip.findViewById<TextView>(R.id.detailChipText).text = TimeUtil.formatMonthYear(
                    model.firstMatriculationMonth,
                    model.firstMatriculationYear
                )
                chip.findViewById<ImageView>(R.id.detailChipIcon)
                    .setImageResource(R.drawable.ic_calendar)
                chip.visibility = View.VISIBLE
            } else {
                chip.visibility = View.GONE
            }
        }

        view().findViewById<View>(R.id.detailThirdChip).also { chip: View ->
            if (model.performance != null) {
                chip.findViewById<TextView>(R.id.detailChipText).text = context().getString(
                    R.string.ResultItem_PS,
                    FormatHelper.formatNumberInt(model.performance)
                )
                chip.findViewById<ImageView>(R.id.detailChipIcon)
                    .setImageResource(R.drawable.ic_performance)
                chip.visibility = View.VISIBLE
            } else {
                chip.visibility = View.GONE
            }
        }

        view().findViewById<TextView>(R.id.detailPrice).also { price: TextView ->
            if (model.price != null) {
                // The price field is never hidden: with no price it shows the request-price text
                // instead.
                price.text = PriceFormatter.format(
                    context().getString(R.string.Details_CHF), model.price!!
                )
            } else {
                price.text = context().getString(R.string.Details_NoPrice_RequestPrice)
            }
        }

        view().findViewById<ImageView>(R.id.detailPriceChange).also { priceChange: ImageView ->
            if (model.overallPriceChange != null) {
                priceChange.visibility = View.VISIBLE
                // Only the sign picks the arrow: positive gives up-right, negative gives
                // down-right, and zero gives a flat right arrow. The size of the change is not
                // shown.
                if (model.overallPriceChange > 0) {
                    priceChange.setImageResource(R.drawable.ic_round_arrow_top_right)
                } else if (model.overallPriceChange < 0) {
                    priceChange.setImageResource(R.drawable.ic_round_arrow_bottom_right)
                } else {
                    priceChange.setImageResource(R.drawable.ic_round_arrow_right)
                }
            } else {
                priceChange.visibility = View.GONE
            }
        }

        view().findViewById<TextView>(R.id.detailAdInactiveMessage).also { adInactiveMessage: TextView ->
            if (model.isAdActive) {
                adInactiveMessage.visibility = View.GONE
            } else {
                adInactiveMessage.visibility = View.VISIBLE
            }
        }
    }
}
