/*
 * Shows an HTML vehicle description cut to six lines, with an action that expands or collapses it
 * by animating the text view's height. bindData first limits the text to minLines. A block posted
 * to run after layout then checks the line count. If the text reaches six lines, it records the
 * clipped height, records the full layout height plus a fixed margin, removes the line limit and
 * pins the view to the clipped height. The click listener animates between these two recorded
 * heights over 300 ms and flips isExpanded.
 */
package ch.cybeno.carfinder.adapter.viewholders

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.viewmodels.DetailsDescriptionModel
import ch.cybeno.carfinder.viewmodels.DetailsModel
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase
import ch.cybeno.framework.helpers.ResourceUtil

class DetailsSectionDescriptionViewHolder(view: View)
    : CybenoViewHolderBase<DetailsModel>(view) {

    /**
     * Both heights stay 0 until the posted block has measured the description.
     */
    private var collapsedHeight: Int = 0
    private var expandedHeight: Int = 0
    private var isExpanded = false
    private val minLines = 6

    override fun bindData(data: DetailsModel) {
        val model = data as DetailsDescriptionModel

        val description = view().findViewById<TextView>(R.id.vehicleDescription)
        description.text = ResourceUtil.fromHtml(model.description)

        // The line limit is set before layout, so the measuredHeight read inside post is the
        // height of six lines.
        description.maxLines = minLines

        val action = view().findViewById<TextView>(R.id.vehicleDescriptionAction)
        val actionBackground = view().findViewById<View>(R.id.vehicleDescriptionActionBackground)
        action.setOnClickListener {
            val newValue: Int
            if (isExpanded) {
                newValue = collapsedHeight
                action.text = context().getString(R.string.Details_DescriptionExpand)
            } else {
                newValue = expandedHeight
                action.text = context().getString(R.string.Details_DescriptionCollapse)
            }
            // The animation starts from the current measured height, so a tap during a running
            // animation continues from where the view is.
            ValueAnimator.ofInt(description.measuredHeight, newValue).apply {
                addUpdateListener { setNewDescriptionHeight(this.animatedValue as Int) }
                duration = 300
            }.start()

            isExpanded = !isExpanded
        }

        // post defers this block until the view is laid out, so that lineCount, measuredHeight and
        // layout hold real values.
        description.post {
            // Below six lines the text is left with its six-line limit and no pinned height, and
            // the action keeps the visibility set by the layout.
            if (description.lineCount < minLines) {
                return@post
            }

            action.visibility = View.VISIBLE
            actionBackground.visibility = View.VISIBLE

            collapsedHeight = description.measuredHeight
            expandedHeight = description.layout.height + 120

            action.text = context().getString(R.string.Details_DescriptionExpand)
            // The line limit is lifted so the full text can be drawn; from here on, the explicit
            // height set next is what clips it.
            description.maxLines = Integer.MAX_VALUE

            setNewDescriptionHeight(collapsedHeight)
        }
    }

    /**
     * Writes an explicit pixel height into the description's layout params. It is called once
     * after measuring and then on every animation frame.
     */
    private fun setNewDescriptionHeight(newValue: Int) {
        view().findViewById<TextView>(R.id.vehicleDescription).apply {
            val params: ViewGroup.LayoutParams = layoutParams
            params.height = newValue
            layoutParams = params
        }
    }
}
