/*
 * Feeds a RecyclerView of preview images for a details screen, creating each
 * PreviewImageViewHolder with the shared view-model inputs. Data arrives through submitList, which
 * replaces the whole list and redraws every row. When there are no images the adapter still
 * reports one row, which gets a holder but is left unbound.
 */
package ch.cybeno.carfinder.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.adapter.viewholders.PreviewImageViewHolder
import ch.cybeno.carfinder.viewmodels.DetailsImageModel
import ch.cybeno.carfinder.viewmodels.DetailsViewModelInputs
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase

class PreviewGalleryAdapter(
    private val viewModelInputs: DetailsViewModelInputs
) : RecyclerView.Adapter<CybenoViewHolderBase<DetailsImageModel>>() {

    /**
     * This list is public and mutable, but submitList is the path that also notifies the
     * RecyclerView; edits made directly here are not shown until a notify call.
     */
    var imageModels: MutableList<DetailsImageModel> = mutableListOf()

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): CybenoViewHolderBase<DetailsImageModel> {
        val view =
            LayoutInflater.from(viewGroup.context).inflate(viewType, viewGroup, false)

        return PreviewImageViewHolder(
            view = view,
            viewModelInputs = viewModelInputs
        )
    }

    override fun onBindViewHolder(holder: CybenoViewHolderBase<DetailsImageModel>, position: Int) {
        // getOrNull covers the placeholder row: with an empty list the count is 1 and position 0
        // finds nothing, so binding is skipped.
        holder.bindData(imageModels.getOrNull(position) ?: return)
    }

    override fun getItemCount(): Int = if (imageModels.isNotEmpty()) imageModels.size else 1

    /**
     * The layout resource doubles as the view type, which onCreateViewHolder inflates directly.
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
