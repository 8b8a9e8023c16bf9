/*
 * Shows a result item's preview image, loaded from a URL with a placeholder on failure or set from
 * a drawable resource. Taps go to the item listener. The click is wired once at construction and
 * reports the constructor's result item, not the bound image.
 */
package ch.cybeno.carfinder.adapter.viewholders

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.models.ResultItemModel
import ch.cybeno.carfinder.viewmodels.DetailsImageModel
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase
import ch.cybeno.framework.helpers.ImageHelper
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ResultItemPreviewImageViewHolder(val view: View, private val resultItemModel: ResultItemModel,
                                       private val itemListener: ResultItemViewHolder.Listener): CybenoViewHolderBase<DetailsImageModel>(view) {

    /**
     * The listener captures resultItemModel from the constructor, so rebinding this holder to
     * another image still reports the same item, together with the tapped view.
     */
    init {
        view.setOnClickListener {
            itemListener.didSelectModel(resultItemModel, view)
        }
    }

    override fun bindData(data: DetailsImageModel) {

        // The root view must be an ImageView or this cast throws.
        val imageView = view as ImageView
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP


        if (data is DetailsImageModel.URLImage) {
            // A failed load shows the coming-soon placeholder and returns true so Glide leaves the
            // target alone. A successful load returns false so Glide sets the bitmap itself.
            ImageHelper.displayUrl(data.url, 1080, 1080, imageView, object : RequestListener<Bitmap> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    imageView.setImageResource(R.drawable.placeholder_comingsoon)
                    return true
                }

                override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?,
                                             isFirstResource: Boolean): Boolean {
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    return false
                }

            })
        }

        else if (data is DetailsImageModel.ResourceImage) {
            // Resource images are set directly and load nothing.
            imageView.setImageResource(data.resource)
        }
    }
}
