/*
 * Feeds a view pager one page per image url: each page is inflated, bound to its url through
 * FullScreenImageViewHolder together with defaultImage, and added to the container. The page view
 * itself serves as the page key, so destroyItem removes that view and isViewFromObject compares by
 * identity.
 */
package ch.cybeno.framework.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import ch.cybeno.framework.R

/**
 * One zoomable page per url; a page whose url fails to load shows defaultImage.
 */
class FullScreenGalleryAdapter(
    private val imageUrls: List<String>,
    private val defaultImage: Int
) : PagerAdapter() {

    override fun getCount(): Int = imageUrls.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(R.layout.item_full_screen_gallery, container, false)
        FullScreenImageViewHolder(view, defaultImage).bindData(imageUrls[position])
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`
}
