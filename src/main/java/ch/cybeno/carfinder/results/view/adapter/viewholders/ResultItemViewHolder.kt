/*
 * Binds one search result or favorite entry to a list row. It fills the text fields, badges and
 * partner logos, sets up an image gallery pager, and forwards row taps and heart taps to a
 * Listener. bindData must run before any click, because the click handlers and the page callback
 * read the lateinit model set there. Each bind creates a new gallery adapter, and displayImages
 * fills it, restores the saved page and re-registers one page callback that writes the page back
 * into the model. updateFavoriteStatus can also be called from outside to refresh the heart.
 */
package ch.cybeno.carfinder.results.view.adapter.viewholders

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.databinding.ItemResultsResultitemRecyclerviewBinding
import ch.cybeno.carfinder.results.model.ResultItemModel
import ch.cybeno.carfinder.results.view.adapter.ResultItemPreviewGalleryAdapter
import ch.cybeno.carfinder.viewmodels.DetailsImageModel
import ch.cybeno.carfinder.viewmodels.FavoritesItemModel
import ch.cybeno.carfinder.viewmodels.ResultListModel
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase
import ch.cybeno.framework.helpers.FormatHelper
import ch.cybeno.framework.helpers.ImageHelper
import ch.cybeno.framework.helpers.PriceFormatter
import ch.cybeno.framework.helpers.ResourceUtil
import ch.cybeno.framework.helpers.TimeUtil

/**
 * RecyclerView reuses one holder for many models, so every view touched in bindData is set or
 * reset on each bind.
 */
class ResultItemViewHolder(
	val view: View,
	val inputs: Listener
) : CybenoViewHolderBase<Any>(view) {

	/**
	 * Set by bindData. The click listeners read this field at click time, so they act on the most
	 * recently bound model rather than the one from when init ran.
	 */
	private lateinit var model: ResultItemModel
	val binding = ItemResultsResultitemRecyclerviewBinding.bind(view)
	/**
	 * Null until the first bind. Afterwards it holds the gallery callback from the last bind so
	 * that displayImages can unregister it.
	 */
	private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

	init {
		// Tapping the heart does not change the icon here. The icon changes only when
		// updateFavoriteStatus is called.
		binding.favoriteToggleButton.itemStatusFavorite.setOnClickListener {
			inputs.didPressFavorite(model)
		}

		view.setOnClickListener {
			// The gallery view may be null if the current page's holder is not laid out.
			inputs.didSelectModel(model, getCurrentGalleryView())
		}
	}

	override fun bindData(data: Any) {
		// Only these two wrapper types are accepted. Any other data throws IllegalStateException.
		model = when (data) {
			is ResultListModel.ResultItem -> data.model
			is FavoritesItemModel -> data.model
			else -> throw IllegalStateException()
		}
		(binding.itemPreviewSection.resultItemImageViewPager).let {
			// This must be set before displayImages, which casts the pager's adapter to this type.
			it.adapter = ResultItemPreviewGalleryAdapter(model, inputs)
		}
		displayImages()
		binding.titleTextView.text = model.title
		updateFavoriteStatus(model.isFavorite)

		// A null price shows the price-on-request text instead of a formatted amount.
		if (model.price != null) {
			val price = ResourceUtil.getString(R.string.ResultItem_CHF)
			binding.priceTextView.text = PriceFormatter.format(
					price,
					model.price
			)
		} else {
			binding.priceTextView.setText(R.string.ResultItem_ResultItemPriceOnRequest)
		}

		if (model.mileage != null) {
			binding.mileageTextView.text = ResourceUtil.getString(
					R.string.ResultItem_KM,
					FormatHelper.formatNumberInt(model.mileage)
			)
		} else {
			binding.mileageTextView.text = ""
		}
		// A date is shown only when both year and month are present. A year without a month leaves
		// the field empty.
		if (model.firstMatriculationYear != null) {
			if (model.firstMatriculationMonth != null) {
				binding.firstMatriculationDateTextView.text =
						TimeUtil.formatMonthYear(
								model.firstMatriculationMonth,
								model.firstMatriculationYear
						)
			} else {
				binding.firstMatriculationDateTextView.text = ""
			}
		} else {
			binding.firstMatriculationDateTextView.text = ""
		}

		if (model.performance != null) {
			binding.performanceTextView.text = ResourceUtil.getString(
					R.string.ResultItem_PS,
					FormatHelper.formatNumberInt(model.performance)
			)
		} else {
			binding.performanceTextView.text = ""
		}

		// The text and its icon are shown or hidden together.
		if (model.cybenoPoints != null) {
			binding.cybenoPointsTextView.visibility = View.VISIBLE
			binding.cybenoPointsImageView.visibility = View.VISIBLE
			binding.cybenoPointsTextView.text = FormatHelper.formatNumberDouble(model.cybenoPoints)
		} else {
			binding.cybenoPointsTextView.visibility = View.GONE
			binding.cybenoPointsImageView.visibility = View.GONE
		}

		val overallPriceChange = model.overallPriceChange
		if (overallPriceChange != null) {
			binding.priceChangeImageView.visibility = View.VISIBLE
			// The sign picks the arrow. For example, -500 gives down-right, 200 gives up-right and
			// 0 gives a plain right arrow.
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

		val firstSeenHint = view().findViewById<TextView>(R.id.resultItemFirstSeen)
		if (model.firstSeenDate!= null) {
			firstSeenHint.text = context().getString(R.string.Details_FirstSeenDate, model.firstSeenDate)
			firstSeenHint.visibility = View.VISIBLE
		} else {
			// INVISIBLE keeps the hint's space in the layout, unlike GONE used elsewhere.
			firstSeenHint.visibility = View.INVISIBLE
		}


		val partnerLogo1 = view().findViewById<ImageView>(R.id.resultItemPartnerLogo1)
		val partnerLogo2 = view().findViewById<ImageView>(R.id.resultItemPartnerLogo2)
		val partnerLogo3 = view().findViewById<ImageView>(R.id.resultItemPartnerLogo3)

		// All three logos are hidden first so a recycled row cannot keep logos from an earlier
		// model.
		partnerLogo1.visibility = View.GONE
		partnerLogo2.visibility = View.GONE
		partnerLogo3.visibility = View.GONE

		// Partner logos are filled from the right, at most three are shown
		if (model.partners.isNullOrEmpty().not()) {
			val size = model.partners!!.size

			if (size == 0) {

			} else if (size == 1) {
				// With one partner, its logo goes to the third slot. With two partners, they take
				// the second and third slots in list order.
				ImageHelper.displayUrl(model.partners!![0].logoUrl,
					partnerLogo3, 500, 500)
				partnerLogo3.visibility = View.VISIBLE
			} else if (size == 2) {
				ImageHelper.displayUrl(model.partners!![0].logoUrl,
					partnerLogo2, 500, 500)
				ImageHelper.displayUrl(model.partners!![1].logoUrl,
					partnerLogo3, 500, 500)

				partnerLogo2.visibility = View.VISIBLE
				partnerLogo3.visibility = View.VISIBLE
			} else {
				ImageHelper.displayUrl(model.partners!![0].logoUrl,
					partnerLogo1, 500, 500)
				ImageHelper.displayUrl(model.partners!![1].logoUrl,
					partnerLogo2, 500, 500)
				ImageHelper.displayUrl(model.partners!![2].logoUrl,
					partnerLogo3, 500, 500)

				partnerLogo1.visibility = View.VISIBLE
				partnerLogo2.visibility = View.VISIBLE
				partnerLogo3.visibility = View.VISIBLE
			}
		}
	}

	fun updateFavoriteStatus(isFavorite: Boolean) {
		// The flag is written into the model so it survives later rebinds of the same model.
		model.isFavorite = isFavorite

		val loadingFavorite = binding.favoriteToggleButton.itemLoadingFavorite
		val statusFavorite = binding.favoriteToggleButton.itemStatusFavorite

		if (isFavorite) {
			statusFavorite.setImageResource(R.drawable.ic_heart_full)
			statusFavorite.visibility = View.VISIBLE
			loadingFavorite.visibility = View.GONE

			// The heart grows to 1.2 times its size over 200 ms and then reverses once back to
			// normal. Because bindData calls this method, the pulse also plays whenever a
			// favorited row is bound.
			val anim1: PropertyValuesHolder =
					PropertyValuesHolder.ofFloat("scaleX", 1.2f)
			val anim2: PropertyValuesHolder =
					PropertyValuesHolder.ofFloat("scaleY", 1.2f)
			val objectAnimator: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(statusFavorite, anim1, anim2)
			objectAnimator.duration = 200
			objectAnimator.repeatCount = 1
			objectAnimator.repeatMode = ObjectAnimator.REVERSE
			objectAnimator.start()

		} else {
			statusFavorite.setImageResource(R.drawable.ic_heart_empty)
			statusFavorite.visibility = View.VISIBLE
			loadingFavorite.visibility = View.GONE
		}
	}

	private fun displayImages() {
		// The order of the cases matters. A model that should not display its ad shows only the
		// deleted placeholder, even if it has five image URLs. Null or empty URLs show the
		// coming-soon placeholder.
		val images: List<DetailsImageModel> = when {
			model.shouldDisplayAd.not() -> {
				listOf(DetailsImageModel.ResourceImage(R.drawable.placeholder_deleted_ad))
			}
			model.imageUrls.isNullOrEmpty().not() -> {
				// Each URL keeps its list index as its position.
				model.imageUrls!!.mapIndexed { i, it ->
					DetailsImageModel.URLImage(url = it, position = i)
				}
			}
			else -> listOf(
					DetailsImageModel.ResourceImage(R.drawable.placeholder_comingsoon)
			)
		}

		binding.itemPreviewSection.resultItemImageViewPager.let {
			val adapter = it.adapter as ResultItemPreviewGalleryAdapter
			adapter.submitList(images)
			it.setCurrentItem(model.selectedImage, false)
			// The indicator is 1-based. With selectedImage 0 and three images, it shows page 1 of
			// 3.
			updatePageIndicator(model.selectedImage + 1, adapter.itemCount)
			// The callback from the previous bind is removed before a new one is registered; it
			// writes selectedImage into the model of the current bind.
			pageChangeCallback?.let { cb -> it.unregisterOnPageChangeCallback(cb) }
			pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
				// onPageScrolled fires repeatedly during a swipe, so the saved page and the
				// indicator follow the drag as it happens.
				override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
					model.selectedImage = position
					updatePageIndicator(position + 1, adapter.itemCount)
				}
			}
			it.registerOnPageChangeCallback(pageChangeCallback!!)
		}
	}

	private fun getCurrentGalleryView(): View? {
		var currentGalleryView: View? = null

		binding.itemPreviewSection.resultItemImageViewPager.let {
			(it.getChildAt(0) as? RecyclerView)?.let { rv ->
				currentGalleryView = rv.findViewHolderForAdapterPosition(it.currentItem)?.itemView
			}
		}
		return currentGalleryView
	}

	private fun updatePageIndicator(currentPage: Int, totalPages: Int) {
		binding.itemPreviewSection.resultItemPageIndicator.text = ResourceUtil.getString(
				R.string.Details_PageIndicator,
				currentPage,
				totalPages
		)
	}

	/**
	 * The same listener is also handed to the gallery adapter in bindData.
	 */
	interface Listener {
		fun didSelectModel(resultItem: ResultItemModel, currentGalleryView: View?)
		fun didPressFavorite(resultItem: ResultItemModel)
	}
}
