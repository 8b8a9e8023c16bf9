/*
 * Shows an HTML vehicle description limited to six lines, with an expand/collapse action that
 * animates the text view's height. After the first layout pass, bindData measures the collapsed
 * and the full height, lifts the line limit and pins the view to the collapsed height through its
 * layout params. Clicks then animate between the two stored heights and send expand or collapse
 * tracking events, and isExpanded decides which way the next click goes.
 */
package ch.cybeno.carfinder.details.view.adapter.viewholders

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.details.tracking.DetailsTrackingEvent
import ch.cybeno.carfinder.details.tracking.DetailsTrackingManager
import ch.cybeno.carfinder.viewmodels.DetailsDescriptionModel
import ch.cybeno.carfinder.viewmodels.DetailsModel
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase
import ch.cybeno.framework.helpers.ResourceUtil

class DetailsSectionDescriptionViewHolder(
    view: View,
    private val detailsTrackingManager: DetailsTrackingManager
) : CybenoViewHolderBase<DetailsModel>(view) {

    private var isExpanded = false
    private val minLines = 6
    /**
     * Both heights stay 0 until the posted measurement runs, and they are only filled when the
     * text reaches minLines.
     */
    private var expandedHeight = 0
    private var collapsedHeight = 0

    override fun bindData(data: DetailsModel) {
        data as DetailsDescriptionModel
        val description = view().findViewById<TextView>(R.id.vehicleDescription)
        description.text = ResourceUtil.fromHtml(data.description)
        description.maxLines = minLines

        val action = view().findViewById<TextView>(R.id.vehicleDescriptionAction)
        val actionBackground = view().findViewById<View>(R.id.vehicleDescriptionActionBackground)
        action.setOnClickListener {
            val newValue: Int
            if (isExpanded) {
                newValue = collapsedHeight
                action.text = context().getString(R.string.Details_DescriptionExpand)
                detailsTrackingManager.send(DetailsTrackingEvent.DidCollapseDescription)
            } else {
                newValue = expandedHeight
                action.text = context().getString(R.string.Details_DescriptionCollapse)
                detailsTrackingManager.send(DetailsTrackingEvent.DidExpandDescription)
            }
            val anim: ValueAnimator = ValueAnimator.ofInt(description.measuredHeight, newValue)
            anim.addUpdateListener { valueAnimator ->
                val `val` = valueAnimator.animatedValue as Int
                setNewDescriptionHeight(`val`)
            }
            anim.duration = 300
            anim.start()

            isExpanded = !isExpanded
        }

        // post defers the measurement until the view has been laid out, so lineCount,
        // measuredHeight and layout reflect the text under the six-line limit.
        description.post {
            if (description.lineCount < minLines) {
                return@post
            }
            action.visibility = View.VISIBLE
            actionBackground.visibility = View.VISIBLE
            collapsedHeight = description.measuredHeight
            expandedHeight = description.layout.height + 120
            action.text = context().getString(R.string.Details_DescriptionExpand)
            // Removing the line limit lets the full text render, while the fixed height set next
            // keeps it visually collapsed.
            description.maxLines = Int.MAX_VALUE
            setNewDescriptionHeight(collapsedHeight)
        }
    }

    /**
     * Writes newValue as a fixed pixel height and reassigns layoutParams so that the view lays out
     * again; each animation frame calls this method.
     */
    private fun setNewDescriptionHeight(newValue: Int) {
        val vehicleDescription = view().findViewById<TextView>(R.id.vehicleDescription)
        val layoutParams: ViewGroup.LayoutParams = vehicleDescription.layoutParams
        layoutParams.height = newValue
        vehicleDescription.layoutParams = layoutParams
    }
}
