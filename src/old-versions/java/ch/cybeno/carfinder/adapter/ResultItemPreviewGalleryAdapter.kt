/*
 * Supplies preview image rows for one result entry, giving each ResultItemPreviewImageViewHolder
 * the result model and a listener so its row can act on that result. Images are swapped in as a
 * whole by submitList, which clears, refills and redraws everything. An empty list still reports
 * one row, built from the same layout but never bound.
 */
package ch.cybeno.carfinder.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.adapter.viewholders.ResultItemPreviewImageViewHolder
import ch.cybeno.carfinder.adapter.viewholders.ResultItemViewHolder
import ch.cybeno.carfinder.models.ResultItemModel
import ch.cybeno.carfinder.viewmodels.DetailsImageModel
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase

class ResultItemPreviewGalleryAdapter(
    private val resultItemModel: ResultItemModel,
    private val itemListener: ResultItemViewHolder.Listener
) : RecyclerView.Adapter<CybenoViewHolderBase<DetailsImageModel>>() {

    /**
     * Private, so submitList is the only way to change what is shown, and it notifies on every
     * call.
     */
    private val imageModels: MutableList<DetailsImageModel> = mutableListOf()

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): CybenoViewHolderBase<DetailsImageModel> {
        val view =
            LayoutInflater.from(viewGroup.context)
                .inflate(viewType, viewGroup, false)

        return ResultItemPreviewImageViewHolder(
            view = view,
            resultItemModel = resultItemModel,
            itemListener = itemListener
        )
    }

    override fun onBindViewHolder(holder: CybenoViewHolderBase<DetailsImageModel>, position: Int) {
        // With an empty list, position 0 of the single placeholder row gives null here, so that
        // row returns before binding.
        holder.bindData(imageModels.getOrNull(position) ?: return)
    }

    /**
     * Reports one row when empty, so the gallery keeps one placeholder cell instead of collapsing.
     */
    override fun getItemCount(): Int = if (imageModels.isNotEmpty()) imageModels.size else 1

    /**
     * Every row uses one layout, whose resource id serves as the view type and is inflated as-is
     * in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_preview_gallery_with_transition
    }

    fun submitList(newImages: List<DetailsImageModel>) {
        imageModels.clear()
        imageModels.addAll(newImages)
        notifyDataSetChanged()
    }
}
