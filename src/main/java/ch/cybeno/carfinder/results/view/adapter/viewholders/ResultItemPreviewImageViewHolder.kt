/*
 * Shows one preview image of a search result and reports a tap on it as selecting the whole
 * result. Binding works as in PreviewImageViewHolder. URL images load through ImageHelper and fall
 * back to a coming-soon placeholder on failure, and resource images are set directly.
 */
package ch.cybeno.carfinder.results.view.adapter.viewholders

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.results.model.ResultItemModel
import ch.cybeno.carfinder.viewmodels.DetailsImageModel
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase
import ch.cybeno.framework.helpers.ImageHelper
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ResultItemPreviewImageViewHolder(
	val view: View,
	private val resultItemModel: ResultItemModel,
	private val itemListener: ResultItemViewHolder.Listener
) : CybenoViewHolderBase<DetailsImageModel>(view) {

	init {
		// The listener is set once at creation rather than on each bind, because the result model
		// is fixed per holder. Every gallery page therefore selects the same result and passes the
		// tapped view along.
		view.setOnClickListener {
			itemListener.didSelectModel(resultItemModel, view)
		}
	}

	override fun bindData(data: DetailsImageModel) {
		val imageView = view as ImageView
		imageView.scaleType = ImageView.ScaleType.CENTER_CROP
		when (data) {
			is DetailsImageModel.URLImage -> ImageHelper.displayUrl(data.url, 1080, 1080, imageView, object : RequestListener<Bitmap> {
				override fun onLoadFailed(
					e: GlideException?,
					model: Any?,
					target: Target<Bitmap>,
					isFirstResource: Boolean
				): Boolean {
					imageView.scaleType = ImageView.ScaleType.CENTER_CROP
					imageView.setImageResource(R.drawable.placeholder_comingsoon)
					// Returning true stops Glide's own failure handling from replacing the
					// placeholder.
					return true
				}

				override fun onResourceReady(
					resource: Bitmap,
					model: Any,
					target: Target<Bitmap>?,
					dataSource: DataSource,
					isFirstResource: Boolean
				): Boolean {
					imageView.scaleType = ImageView.ScaleType.CENTER_CROP
					// Returning false lets Glide display the loaded bitmap itself.
					return false
				}
			})
			is DetailsImageModel.ResourceImage -> {
				imageView.setImageResource(data.resource)
			}
		}
	}
}
