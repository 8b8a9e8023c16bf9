/*
 * Binds one image URL into a zoomable PhotoView page, loading it through ImageHelper at a
 * requested 1080 by 1080 with a Glide listener. A null URL or a failed load shows the default
 * drawable instead. The scale type is set to FIT_CENTER before loading and again in both
 * callbacks.
 */
package ch.cybeno.carfinder.adapter.viewholders

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase
import ch.cybeno.framework.helpers.ImageHelper
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView

class FullScreenImageViewHolder(val view: View, @DrawableRes val defaultImage: Int) :
    CybenoViewHolderBase<String?>(view) {

    override fun bindData(data: String?) {
        // Smart cast: the holder's view must be a PhotoView, otherwise this throws
        // ClassCastException.
        view as PhotoView
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        if (data == null) {
            ImageHelper.displayResource(defaultImage, view)
        } else {
            ImageHelper.displayUrl(data, 1080, 1080, view, object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    view.scaleType = ImageView.ScaleType.FIT_CENTER
                    ImageHelper.displayResource(defaultImage, view)
                    // Returning true tells Glide the failure is handled, so it does not apply its
                    // own error handling to the target.
                    return true
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    view.scaleType = ImageView.ScaleType.FIT_CENTER
                    // Returning false lets Glide place the bitmap in the view as usual.
                    return false
                }
            })
        }
    }
}
