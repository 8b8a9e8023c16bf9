/*
 * Shows the preview images of one search result as pages of a RecyclerView, each bound by a
 * ResultItemPreviewImageViewHolder. getItemViewType hands a layout resource to onCreateViewHolder,
 * which inflates it directly as the view type. submitList replaces the whole image list and
 * redraws every page. Every holder gets the same result model and listener, so tapping any page
 * reports that one result.
 */
package ch.cybeno.carfinder.results.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.results.model.ResultItemModel
import ch.cybeno.carfinder.results.view.adapter.viewholders.ResultItemPreviewImageViewHolder
import ch.cybeno.carfinder.results.view.adapter.viewholders.ResultItemViewHolder
import ch.cybeno.carfinder.viewmodels.DetailsImageModel
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase

class ResultItemPreviewGalleryAdapter(
	private val resultItemModel: ResultItemModel,
	private val itemListener: ResultItemViewHolder.Listener
) : RecyclerView.Adapter<CybenoViewHolderBase<DetailsImageModel>>() {

	/**
	 * Adapter-owned copy of the images: submitList clears and refills it rather than keeping the
	 * caller's list.
	 */
	private val imageModels = mutableListOf<DetailsImageModel>()

	override fun onCreateViewHolder(viewGroup: ViewGroup, layout: Int): CybenoViewHolderBase<DetailsImageModel> {
		val view = LayoutInflater.from(viewGroup.context).inflate(layout, viewGroup, false)
		return ResultItemPreviewImageViewHolder(view, resultItemModel, itemListener)
	}

	override fun onBindViewHolder(holder: CybenoViewHolderBase<DetailsImageModel>, position: Int) {
		// getOrNull covers the single page counted for an empty list, which then gets no bindData
		// call.
		imageModels.getOrNull(position)?.let { model ->
			holder.bindData(model)
		}
	}

	fun submitList(newImages: List<DetailsImageModel>) {
		imageModels.clear()
		imageModels.addAll(newImages)
		notifyDataSetChanged()
	}

	// Without images a single unbound page is still shown
	override fun getItemCount(): Int = if (imageModels.isNotEmpty()) imageModels.size else 1

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_preview_gallery_with_transition
    }
}
