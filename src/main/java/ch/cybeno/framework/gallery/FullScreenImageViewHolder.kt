/*
 * Binds one gallery URL to a zoomable PhotoView, loading it through ImageHelper and showing the
 * default drawable when the URL is null or loading fails. The item view must be a PhotoView,
 * because bindData casts it unconditionally.
 */
package ch.cybeno.framework.gallery

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase
import ch.cybeno.framework.helpers.ImageHelper
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView

class FullScreenImageViewHolder(
    val view: View,
    val defaultImage: Int
) : CybenoViewHolderBase<String?>(view) {

    override fun bindData(data: String?) {
        val imageView = view as PhotoView
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        // A null URL skips the image request entirely and shows the placeholder straight away.
        if (data == null) {
            imageView.setImageResource(defaultImage)
            return
        }

        ImageHelper.displayUrl(data, 1080, 1080, imageView, object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                // The scale type is set again in both callbacks so that whichever image ends up
                // shown, placeholder or loaded bitmap, is fitted to the view.
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView.setImageResource(defaultImage)
                return true // returning true prevents Glide from setting a default image
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                return false // allow Glide to set the requested image
            }
        })
    }
}
