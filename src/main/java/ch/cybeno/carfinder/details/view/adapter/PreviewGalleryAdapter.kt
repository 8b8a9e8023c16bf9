/*
 * Supplies image previews to a RecyclerView, each bound by a PreviewImageViewHolder that receives
 * the details view model inputs. Every position uses the same layout id as its view type, and
 * onCreateViewHolder inflates that id directly. submitList replaces the contents in place and
 * refreshes all items.
 */
package ch.cybeno.carfinder.details.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.results.view.adapter.viewholders.PreviewImageViewHolder
import ch.cybeno.carfinder.viewmodels.DetailsImageModel
import ch.cybeno.carfinder.viewmodels.DetailsViewModelInputs
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase

class PreviewGalleryAdapter(private val viewModelInputs: DetailsViewModelInputs) :
    RecyclerView.Adapter<CybenoViewHolderBase<DetailsImageModel>>() {
    /**
     * submitList clears and refills this same list instance rather than assigning a new one.
     */
    var imageModels: MutableList<DetailsImageModel> = ArrayList()

    override fun onCreateViewHolder(viewGroup: ViewGroup, layout: Int): CybenoViewHolderBase<DetailsImageModel> {
        val inflater = LayoutInflater.from(viewGroup.context)
        val itemView = inflater.inflate(layout, viewGroup, false)
        return PreviewImageViewHolder(itemView, viewModelInputs)
    }

    override fun onBindViewHolder(holder: CybenoViewHolderBase<DetailsImageModel>, position: Int) {
        // With no images, the placeholder at position 0 has no model, so binding returns early and
        // leaves the holder as it is.
        val item = imageModels.getOrNull(position) ?: return
        holder.bindData(item)
    }

    fun submitList(newImages: List<DetailsImageModel>) {
        val oldImages = imageModels
        oldImages.clear()
        oldImages.addAll(newImages)
        // Every item is redrawn, which also covers switching between the placeholder and real
        // images.
        notifyDataSetChanged()
    }

    // With no images, one placeholder item is still shown
    override fun getItemCount() = if (imageModels.isNotEmpty()) imageModels.size else 1

    /**
     * The view type is a layout id so that onCreateViewHolder can inflate it without a lookup.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_preview_gallery_with_transition
    }
}
