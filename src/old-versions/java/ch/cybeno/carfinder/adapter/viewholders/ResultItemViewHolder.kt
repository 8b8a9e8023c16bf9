/*
 * Binds one car search result row: it takes the ResultItemModel out of a result-list or favorites
 * wrapper, fills the text fields, the price trend arrow, the favorite heart and an image carousel,
 * and sends taps to a Listener. bindData must run before any click, because the click handlers
 * read the lateinit model. Each bind creates a new gallery adapter, and displayImages casts the
 * pager's adapter back to that type, so the adapter must be set first. The selected image index is
 * stored on the model, so a rebound row opens on the same page.
 */
package ch.cybeno.carfinder.adapter.viewholders

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.adapter.ResultItemPreviewGalleryAdapter
import ch.cybeno.carfinder.databinding.ItemResultsResultitemRecyclerviewBinding
import ch.cybeno.carfinder.models.ResultItemModel
import ch.cybeno.carfinder.viewmodels.DetailsImageModel
import ch.cybeno.carfinder.viewmodels.FavoritesItemModel
import ch.cybeno.carfinder.viewmodels.ResultListModel
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase
import ch.cybeno.framework.helpers.FormatHelper
import ch.cybeno.framework.helpers.ImageHelper
import ch.cybeno.framework.helpers.PriceFormatter
import ch.cybeno.framework.helpers.ResourceUtil
import ch.cybeno.framework.helpers.TimeUtil

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ResultItemViewHolder(val view: View, val inputs: Listener) : CybenoViewHolderBase<Any>(view) {

    interface Listener {
        fun didPressFavorite(model: ResultItemModel)
        fun didSelectModel(model: ResultItemModel, view: View?)
    }

    val binding = ItemResultsResultitemRecyclerviewBinding.bind(view)
    /**
     * Reassigned on every bind; a click before the first bindData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: ResultItemModel
    /**
     * Remembers the last registered pager callback so displayImages can remove it before adding a
     * new one.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    init {
        // Listeners are set once per holder but read model when clicked, so they always act on the
        // model bound at that moment.
        binding.favoriteToggleButton.itemStatusFavorite.setOnClickListener {
            inputs.didPressFavorite(model)
        }

        view.setOnClickListener {
            // The gallery view is the holder's item view for the visible page, or null if it can't
            // be found.
            inputs.didSelectModel(model, getCurrentGalleryView())
        }
    }

    override fun bindData(data: Any) {

        // Any other input type throws an IllegalStateException with no message.
        model = if (data is ResultListModel.ResultItem) {
            data.model
        } else if (data is FavoritesItemModel) {
            data.model
        } else {
            throw IllegalStateException()
        }

        // A new adapter on every bind resets the pager; displayImages depends on this adapter
        // being in place.
        binding.itemPreviewSection.resultItemImageViewPager.adapter =
            ResultItemPreviewGalleryAdapter(model, inputs)

        displayImages()

        // Title
        binding.titleTextView.text = model.title

        // Also writes the same value back to the model and, when it is a favorite, plays the heart
        // pulse on every bind.
        updateFavoriteStatus(model.isFavorite)

        // Price
        if (model.price != null) {
            val formattedPriceText = ResourceUtil.getString(R.string.ResultItem_CHF)
            binding.priceTextView.text = PriceFormatter.format(formattedPriceText, model.price)
        } else {
            // A null price shows the price-on-request text instead of a formatted amount.
            binding.priceTextView.setText(R.string.ResultItem_ResultItemPriceOnRequest)
        }

        // Mileage
        if (model.milage != null) {
            binding.milageTextView.text =
                ResourceUtil.getString(R.string.ResultItem_KM, FormatHelper.formatNumberInt(model.milage))
        } else {
            // Empty strings clear text left over from the model this recycled row showed before.
            binding.milageTextView.text = ""
        }

        // Registration date
        if (model.firstMatriculationYear != null) {
            // The date needs both year and month; a year without a month leaves the field empty.
            if (model.firstMatriculationMonth != null) {
                binding.firstMatriculationDateTextView.text =
                    TimeUtil.formatMonthYear(model.firstMatriculationMonth, model.firstMatriculationYear)
            } else {
                binding.firstMatriculationDateTextView.text = ""
            }
        } else {
            binding.firstMatriculationDateTextView.text = ""
        }

        // Performance
        if (model.performance != null) {
            binding.performanceTextView.text =
                ResourceUtil.getString(R.string.ResultItem_PS, FormatHelper.formatNumberInt(model.performance))
        } else {
            binding.performanceTextView.text = ""
        }

        //Cybeno Points
        if (model.cybenoPoints != null) {
            binding.cybenoPointsTextView.visibility = View.VISIBLE
            binding.cybenoPointsImageView.visibility = View.VISIBLE
            // The points label and its icon are shown or hidden together.
            binding.cybenoPointsTextView.text = FormatHelper.formatNumberDouble(model.cybenoPoints)
        } else {
            binding.cybenoPointsTextView.visibility = View.GONE
            binding.cybenoPointsImageView.visibility = View.GONE
        }

        //Price Change
        val overallPriceChange = model.overallPriceChange
        if (overallPriceChange != null) {
            binding.priceChangeImageView.visibility = View.VISIBLE
            // The sign picks the arrow, for example -500 gives bottom-right, 300 gives top-right
            // and 0 gives the flat right arrow.
            if (overallPriceChange < 0) {
                binding.priceChangeImageView.setImageResource(R.drawable.ic_round_arrow_bottom_right)
            } else if (overallPriceChange > 0) {
                binding.priceChangeImageView.setImageResource(R.drawable.ic_round_arrow_top_right)
            } else {
                binding.priceChangeImageView.setImageResource(R.drawable.ic_round_arrow_right)
            }
        } else {
            binding.priceChangeImageView.visibility = View.GONE
        }

        //Partner logo download
        if (model.partnerLogoUrl != null) {
            // Captures the model for this request, because the model field changes when the row is
            // rebound.
            val requestedModel = model
            val context = binding.partnerAndFirstSeenDateTextView.context
            ImageHelper.loadDrawableResource(
                context,
                model.partnerLogoUrl, 1080, 1080,
                object : SimpleTarget<Drawable>() {
                    // If the view is rebound to another model before the logo arrives, the result
                    // is ignored.
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>) {
                        // Logo download was successful
                        if (requestedModel !== model) return
                        updateFirstSeenDateTextView(model, resource, binding.partnerAndFirstSeenDateTextView)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // Logo download failed
                        super.onLoadFailed(errorDrawable)
                        if (requestedModel !== model) return
                        updateFirstSeenDateTextView(model, null, binding.partnerAndFirstSeenDateTextView)
                    }
                })
        } else {
            // With no logo URL, the text is set at once and has no start drawable.
            updateFirstSeenDateTextView(model, null, binding.partnerAndFirstSeenDateTextView)
        }
    }

    private fun getCurrentGalleryView(): View? {
        val viewPager = binding.itemPreviewSection.resultItemImageViewPager
        // ViewPager2's first child is its internal RecyclerView, so the holder at currentItem is
        // the visible page; it is null if that page is not laid out.
        val view = viewPager.getChildAt(0)
        return if (view is RecyclerView) {
            val holder = view.findViewHolderForAdapterPosition(viewPager.currentItem)
            return holder?.itemView
        } else {
            null
        }
    }

    fun updateFavoriteStatus(isFavorite: Boolean) {
        // Changes the shared model, so a later bind of the same model shows the same state.
        model.isFavorite = isFavorite
        val loader = binding.favoriteToggleButton.itemLoadingFavorite
        val view = binding.favoriteToggleButton.itemStatusFavorite
        if (isFavorite) {
            view.setImageResource(R.drawable.ic_heart_full)
            view.isVisible = true
            loader.isVisible = false
            // Scales the heart up to 1.2 over 200 ms and then reverses once, so it is back at
            // normal size after 400 ms.
            val anim = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f)
            )
            anim.duration = 200
            anim.repeatCount = 1
            anim.repeatMode = ObjectAnimator.REVERSE
            anim.start()
        } else {
            view.setImageResource(R.drawable.ic_heart_empty)
            view.isVisible = true
            // The loading indicator ends hidden in both branches.
            loader.visibility = View.GONE
        }
    }

    private fun updateFirstSeenDateTextView(
        model: ResultItemModel,
        partnerLogo: Drawable?,
        partnerAndFirstSeenDateTextView: TextView
    ) {

        // The partner name is used only when no logo drawable arrived, so a loaded logo takes the
        // place of the name.
        val partnerName = if (partnerLogo != null) null else model.partnerName

        // With a date and a name "X", the text includes both. With a loaded logo there is no name,
        // so the URL branch shows the date alone. With no name and no URL, the multiple-portals
        // wording is used.
        if (!TextUtils.isEmpty(model.firstSeenDate)) {
            if (!TextUtils.isEmpty(partnerName)) {

                partnerAndFirstSeenDateTextView.text = ResourceUtil.getString(
                    R.string.ResultItem_ResultItemFirstSeenDatePortalName,
                    partnerName,
                    model.firstSeenDate
                )

            } else if (!TextUtils.isEmpty(model.partnerLogoUrl)) {
                partnerAndFirstSeenDateTextView.text =
                    ResourceUtil.getString(R.string.ResultItem_ResultItemFirstSeenDate, model.firstSeenDate)
            } else {
                partnerAndFirstSeenDateTextView.text = ResourceUtil.getString(
                    R.string.ResultItem_ResultItemFirstSeenDateMultiplePortals,
                    model.firstSeenDate
                )
            }
        } else {
            if (!TextUtils.isEmpty(partnerName)) {
                partnerAndFirstSeenDateTextView.text = partnerName
            } else if (!TextUtils.isEmpty(model.partnerLogoUrl)) {
                // When a logo loaded and there is no date, the name is null and the URL is set, so
                // this text appears next to the logo.
                partnerAndFirstSeenDateTextView.setText(R.string.ResultItem_ResultItemMultiplePortals)
            }
        }

        // A null logo clears a drawable left from an earlier bind.
        partnerAndFirstSeenDateTextView.setCompoundDrawablesWithIntrinsicBounds(partnerLogo, null, null, null)
    }

    private fun displayImages() {
        // The checks run in order: a deleted ad shows its placeholder even if it has images, then
        // a null or empty list shows the coming-soon placeholder, and otherwise each URL becomes
        // an image with its index.
        val imageModels = when {
            !model.shouldDisplayAd -> {
                listOf(DetailsImageModel.ResourceImage(R.drawable.placeholder_deleted_ad))
            }
            model.imageUrls.isNullOrEmpty() -> {
                listOf(DetailsImageModel.ResourceImage(R.drawable.placeholder_comingsoon))
            }
            else -> {
                model.imageUrls!!.mapIndexed { index, url -> DetailsImageModel.URLImage(url, index) }
            }
        }

        val viewPager = binding.itemPreviewSection.resultItemImageViewPager
        val adapter = viewPager.adapter as ResultItemPreviewGalleryAdapter
        adapter.submitList(imageModels)

        // selectedImage is zero-based and the indicator is one-based: selectedImage 2 with 5
        // images shows page 3 of 5.
        viewPager.setCurrentItem(model.selectedImage, false)
        updatePageIndicator(model.selectedImage + 1, adapter.itemCount)

        // A new callback is registered on every bind and the previous one is removed first, so
        // only one stays attached to this pager.
        pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            // Fires repeatedly while dragging with the position of the leftmost visible page, so
            // the stored index and the indicator follow the drag.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                model.selectedImage = position
                updatePageIndicator(model.selectedImage + 1, adapter.itemCount)
            }
        }.also { viewPager.registerOnPageChangeCallback(it) }
    }


    /**
     * Both numbers are passed into a localized format string.
     */
    private fun updatePageIndicator(currentPage: Int, totalPages: Int) {
        binding.itemPreviewSection.resultItemPageIndicator.text =
            ResourceUtil.getString(R.string.Details_PageIndicator, currentPage, totalPages)
    }


}
