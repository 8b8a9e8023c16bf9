/*
 * Shows the details screen for the result item passed in the launching intent: a swipeable image
 * preview, a list of detail sections, a contact button and favorite and share actions in the
 * toolbar. onCreate sets up the views, subscribes to each DetailsViewModel output on the main
 * thread, and only then hands the item to the view model and signals its onCreate. Favorite and
 * sharing state arrive as fields and are drawn when invalidateOptionsMenu makes the framework call
 * onPrepareOptionsMenu. Favorite and gallery changes collect in extrasBundle, which onBackPressed
 * returns as the activity result. All subscriptions live in one CompositeDisposable that onDestroy
 * clears.
 */
package ch.cybeno.carfinder.details.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.databinding.ActivityDetailsBinding
import ch.cybeno.carfinder.details.tracking.DetailsTrackingEvent
import ch.cybeno.carfinder.details.tracking.DetailsTrackingManager
import ch.cybeno.carfinder.details.view.adapter.DetailsAdapter
import ch.cybeno.carfinder.details.view.adapter.PreviewGalleryAdapter
import ch.cybeno.carfinder.results.model.ResultItemModel
import ch.cybeno.carfinder.shared.di.modules.ViewModelFactory
import ch.cybeno.carfinder.viewmodels.DetailsContactFormModel
import ch.cybeno.carfinder.viewmodels.DetailsImageModel
import ch.cybeno.carfinder.viewmodels.DetailsInformation
import ch.cybeno.carfinder.viewmodels.DetailsOptionModel
import ch.cybeno.carfinder.viewmodels.DetailsViewModel
import ch.cybeno.framework.activities.CybenoWebView2Activity
import ch.cybeno.framework.gallery.BasicFullScreenGalleryActivity
import ch.cybeno.framework.helpers.AlertUtil
import ch.cybeno.framework.helpers.UrlHelper
import ch.cybeno.framework.helpers.circularReveal
import ch.cybeno.framework.webservices.errors.MobileApiError

import com.google.android.material.appbar.AppBarLayout

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

import kotlin.math.abs

@AndroidEntryPoint
class DetailsActivity : Hilt_DetailsActivity() {

    companion object {

        /**
         * Matches the full screen gallery's result in onActivityResult, where it is used to sync
         * the preview pager.
         */
        private const val REQUEST_CODE_FULL_SCREEN_GALLERY = 1001
    }

    /**
     * Assigned in onCreate; every view access goes through it, so no method that touches views may
     * run before onCreate.
     */
    private lateinit var binding: ActivityDetailsBinding

    /**
     * Stays empty unless a favorite or gallery change arrives; onBackPressed returns RESULT_OK
     * with these extras only when it is not empty.
     */
    private lateinit var extrasBundle: Bundle

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var detailsTrackingManager: DetailsTrackingManager

    private lateinit var viewModel: DetailsViewModel

    /**
     * Latest favorite state from the view model. While it is null, displayFavorite hides both the
     * heart icon and the spinner.
     */
    private var favoritesMenuItem: DetailsOptionModel.FavoriteItem? = null

    /**
     * Latest sharing state. The share action is visible only when this is set and its content is
     * not null.
     */
    private var sharingMenuItem: DetailsOptionModel.SharingItem? = null

    /**
     * Taken from the intent's item and stays 0 when the extra is missing.
     */
    private var adId: Int = 0

    /**
     * onActivityResult sets this to false so returning from another activity sends no extra
     * DidView; onResume sets it back to true after checking it.
     */
    private var shouldLogScreenView: Boolean = true

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The enter transition waits until displayImages has filled the preview pager, which then
        // calls startPostponedEnterTransition.
        postponeEnterTransition()
        extrasBundle = Bundle()

        binding = ActivityDetailsBinding.inflate(layoutInflater)
        // Scoped to this activity, so the same view model instance is kept across configuration
        // changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(DetailsViewModel::class.java)

        setContentView(binding.root)
        // The toolbar becomes the action bar, so onCreateOptionsMenu inflates into it and the home
        // button arrives in onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(binding.content.detailToolbar)

        // enable home button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        val activity = this@DetailsActivity

        // light status bar and dark toolbar icons once the app bar is scrolled past 70%
        binding.content.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val isFullyScrolled = abs(verticalOffset) >= binding.content.appBarLayout.totalScrollRange * 0.7
            // verticalOffset is zero or negative. With totalScrollRange 400 the threshold is 280,
            // so an offset of -300 counts as scrolled and -200 does not.
            val iconColor = activity.getColor(
                when {
                    isFullyScrolled -> R.color.dark_green_100

                    else -> R.color.white_100
                }
            )
            // Transparent lets the header image show behind the status bar until the bar is mostly
            // collapsed.
            activity.window.statusBarColor = when {
                isFullyScrolled -> activity.getColor(R.color.black_6)
                else -> Color.TRANSPARENT
            }
            // When scrolled, the flags are set to exactly the light status bar flag. Otherwise
            // only that bit is cleared and the other flags are kept.
            activity.window.decorView.systemUiVisibility = when {
                isFullyScrolled -> View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                else -> activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }

            // The menu items may not exist yet before the menu is inflated, so each findItem
            // result is null-checked.
            binding.content.detailToolbar.let { toolbar ->

                // back icon
                toolbar.navigationIcon?.setTint(iconColor)

                // share icon
                toolbar.menu.findItem(R.id.action_share)?.let { shareItem ->
                    shareItem.icon?.setTint(iconColor)
                }

                // favorites icon
                toolbar.menu.findItem(R.id.action_favorite)?.let { favoriteMenuItem ->
                    favoriteMenuItem.actionView?.findViewById<ImageView>(R.id.item_status_favorite)?.drawable?.setTint(iconColor)
                }
            }
        })

        binding.content.detailPreviewSection.detailImageViewPager.apply {
            adapter = PreviewGalleryAdapter(viewModel.inputs)
        }

        binding.content.detailContents.apply {
            adapter = DetailsAdapter(detailsTrackingManager)
        }

        // decorations
        binding.content.detailContents.itemAnimator = DefaultItemAnimator()
        // Draws a divider between the vertical rows of detail sections.
        binding.content.detailContents.addItemDecoration(DividerItemDecoration(this, RecyclerView.VERTICAL))

        binding.content.detailContactFormButtonLayout.contactButton.let {
            // The button stays hidden until displayContactButton shows it for details that carry a
            // contact form model. A click first plays the reveal animation, which then opens the
            // form.
            it.hide()
            it.setText(R.string.Details_ContactFormTitle)
            it.setOnClickListener { view ->
                activity.performCircularRevealAnimation(view)
                activity.detailsTrackingManager.send(DetailsTrackingEvent.DidTapContact)
            }
        }

        // parsing result item from intent's passed extra
        val resultItemModel = intent.getParcelableExtra<ResultItemModel>("EXTRA_RESULT_ITEM_MODEL")

        // Without the extra, none of the subscriptions below are made and the view model is never
        // started.
        resultItemModel?.let { model ->

            adId = model.adId

            disposables.add(viewModel.outputs.detailInformation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { detailsInformation ->
                    activity.displayInformation(detailsInformation)
                })

            // error handling
            disposables.add(viewModel.outputs.error()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { error ->
                    when (error) {

                        // MobileApi error
                        is MobileApiError.UnknownError, is MobileApiError.WebserviceError -> {
                            // Unknown and webservice errors show the error message. Dismissing the
                            // dialog also finishes the activity. Error types not listed here are
                            // ignored.
                            AlertUtil.dialogError(
                                this@DetailsActivity,
                                error.errorMessage,
                            ) { dialog, _ ->
                                dialog.dismiss()
                                activity.finish()
                            }.show()
                        }

                        // Internet error
                        is MobileApiError.InternetConnectionError -> {
                            // Dismissing the connection error dialog also finishes the activity.
                            AlertUtil.showInternetConnectionError(this) { dialog, _ ->
                                dialog.dismiss()
                                activity.finish()
                            }
                        }

                        // fallback
                        else -> Unit
                    }
                })

            // start full screen gallery
            disposables.add(viewModel.outputs.startFullScreenGallery()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    val intent = Intent(this, BasicFullScreenGalleryActivity::class.java).apply {
                        // The URL list is passed as an array.
                        putExtra("EXTRA_GALLERY_IMAGE_URLS", event.imageUrls.toTypedArray())
                        putExtra("EXTRA_GALLERY_CURRENT_POSITION", event.currentPosition)
                        putExtra("EXTRA_GALLERY_DEFAULT_IMAGE", R.drawable.placeholder_comingsoon)
                    }
                    // Started for a result so onActivityResult can move the preview to the page
                    // the user last viewed in the gallery.
                    startActivityForResult(intent, REQUEST_CODE_FULL_SCREEN_GALLERY)

                    detailsTrackingManager.send(DetailsTrackingEvent.DidViewFullscreenGallery)
                })

            disposables.add(viewModel.outputs.favoriteMenuItem()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // invalidateOptionsMenu makes the framework call onPrepareOptionsMenu, which
                    // redraws the heart from this field.
                    favoritesMenuItem = it
                    invalidateOptionsMenu()
                })

            disposables.add(viewModel.outputs.sharingMenuItem()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    sharingMenuItem = it
                    invalidateOptionsMenu()
                })

            disposables.add(viewModel.outputs.notifyFavoriteStatusChange()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { favEventActivityResult ->
                    if (favEventActivityResult.isChanged) {
                        // Only changed events are recorded, and entries are never removed. A later
                        // event overwrites the values, but the changed flag stays true.
                        extrasBundle.apply {
                            putBoolean("EXTRA_RESULT_ITEM_FAVORITE_STATUS_CHANGED", true)
                            putInt("EXTRA_RESULT_ITEM_ADID", favEventActivityResult.event.adId)
                            putBoolean("EXTRA_RESULT_ITEM_FAVORITE_STATUS", favEventActivityResult.event.isFavorite)
                        }
                    }
                })

            disposables.add(viewModel.outputs.notifyGalleryStatusChange()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { galleryEventModel ->
                    extrasBundle.apply {
                        // Always recorded. EXTRA_RESULT_ITEM_ADID is shared with the favorite
                        // branch, so whichever writes last sets it.
                        putBoolean("EXTRA_RESULT_ITEM_GALLERY_STATUS_CHANGED", true)
                        putInt("EXTRA_RESULT_ITEM_ADID", galleryEventModel.adId)
                        putInt("EXTRA_GALLERY_CURRENT_POSITION", galleryEventModel.selectedImage)
                    }
                })

            disposables.add(viewModel.outputs.showLoginScreen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Opens the authentication URL in the framework's web view activity.
                    CybenoWebView2Activity.start(
                        this,
                        UrlHelper("CF").authUrl
                    )
                })

            disposables.add(viewModel.outputs.showSharingContent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { content ->
                    val intent = Intent()
                    // content.subject is a string resource id resolved here, while content.text is
                    // used as given. The chooser has no title.
                    intent.type = "text/plain"
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_SUBJECT, this.getString(content.subject))
                    intent.putExtra(Intent.EXTRA_TEXT, content.text)
                    startActivity(Intent.createChooser(intent, null))
                })

            // init view model with result item
            viewModel.inputs.resultItemModel(model)
            // The item is handed over before onCreate is signaled, and both calls come after all
            // subscriptions above.
            viewModel.inputs.onCreate()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // collapsing toolbar height:
        // width * 3/4
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        // The division happens first, so the remainder is dropped: a width of 1080 gives 270 × 3 =
        // 810, and 1081 also gives 810. Resources.getSystem reports the whole display's metrics.
        val newHeight = screenWidth / 4 * 3
        binding.content.detailCollapsingToolbar.layoutParams.height = newHeight

        // hide title
        binding.content.detailCollapsingToolbar.title = ""
        // Both titles are cleared so no text shows over the header image.
        binding.content.detailToolbar.title = ""
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_details, menu)
        // Returning true lets the inflated menu be shown; onPrepareOptionsMenu then fills in its
        // state.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)

        // Returns false, so no menu is shown, when the menu or either item is missing.
        // displayFavorite returns Unit, which is non-null, so the elvis only fires on a missing
        // item.
        menu?.findItem(R.id.action_favorite)?.let { favoriteItem ->
            displayFavorite(favoriteItem)
        } ?: return false

        menu?.findItem(R.id.action_share)?.let { sharingItem ->
            displaySharingButton(sharingItem)
        } ?: return false

        return true
    }

    private fun displayFavorite(favoriteItemMenu: MenuItem) {
        // Without an action view there is nothing to draw, so the item is left as it is.
        val favoriteItemActionView = favoriteItemMenu.actionView ?: return

        // find the default view
        val loading: ProgressBar = favoriteItemActionView.findViewById(R.id.item_loading_favorite)
        val statusIcon: ImageView = favoriteItemActionView.findViewById(R.id.item_status_favorite)

        val activity = this@DetailsActivity
        // The listener is set again on every menu preparation, which replaces the previous one.
        statusIcon.setOnClickListener {
            activity.viewModel.inputs.didPressFavorite()
        }

        // true shows a full heart with a pulse, false shows an empty heart, and null hides both
        // the heart and the spinner.
        favoritesMenuItem?.let { favoriteItem ->
            when (favoriteItem.isFavorite) {
                true -> {
                    statusIcon.setImageResource(R.drawable.ic_heart_full)
                    statusIcon.visibility = View.VISIBLE
                    loading.visibility = View.GONE

                    // play animation
                    ObjectAnimator.ofPropertyValuesHolder(
                        statusIcon,
                        PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                        PropertyValuesHolder.ofFloat("scaleY", 1.2f))
                        .apply {
                            // Scales to 1.2, then reverses back once, for 400 ms in total. It
                            // plays on every menu preparation while the item is a favorite, not
                            // only when it is toggled.
                            duration = 200
                            repeatCount = 1
                            repeatMode = ObjectAnimator.REVERSE
                            start()
                        }
                }
                else -> {
                    statusIcon.setImageResource(R.drawable.ic_heart_empty)
                    statusIcon.visibility = View.VISIBLE
                    loading.visibility = View.GONE
                }
            }
        } ?: {
            // The elvis branch builds a lambda and invokes it immediately. It runs only when
            // favoritesMenuItem is null, because both when branches yield a non-null value.
            loading.visibility = View.GONE
            statusIcon.visibility = View.GONE
        }()
    }

    /**
     * Hidden when no sharing state has arrived yet or when its content is null.
     */
    private fun displaySharingButton(sharingItemMenu: MenuItem) {
        sharingItemMenu.let { item ->
            item.isVisible = sharingMenuItem?.let { it.content != null } ?: false
        }
    }

    override fun onResume() {
        super.onResume()

        // the reveal animation should have been ended
        // just in case it's not, set the visibility to invisible
        binding.circularRevealView.visibility = View.INVISIBLE

        // Sends DidView on first display and on each return, except right after onActivityResult
        // cleared the flag.
        if (shouldLogScreenView) {
            detailsTrackingManager.send(DetailsTrackingEvent.DidView)
        }
        shouldLogScreenView = true
    }

    override fun onDestroy() {
        // Clearing first stops the subscriptions from touching views while the activity is being
        // torn down.
        disposables.clear()
        super.onDestroy()
    }

    private fun displayInformation(detailsInformation: DetailsInformation) {
        // Images are filled first, then the contact button is shown if there is a form, then the
        // section list is submitted.
        displayImages(detailsInformation.galleryModel.imageModels, detailsInformation.galleryModel.selectedImage)

        detailsInformation.contactFormModel?.let {
            displayContactButton(it)
        }

        (binding.content.detailContents.adapter as DetailsAdapter).submitList(detailsInformation.sectionModels)
    }

    private fun displayImages(images: List<DetailsImageModel>, selectedImage: Int) {
        binding.content.detailPreviewSection.detailImageViewPager.let { viewPager ->
            val adapter = viewPager.adapter as PreviewGalleryAdapter
            // When the pager already holds real images, later emissions do not reset it or
            // register another page callback; they only release the transition. An empty list, or
            // a list holding only the placeholder resource image, is replaced.
            if (adapter.imageModels.isNotEmpty() && !adapter.imageModels.containsOnlyDefaultImage()) {
                startPostponedEnterTransition()
                return
            }

            adapter.submitList(images)
            viewPager.setCurrentItem(selectedImage, false)
            // The indicator is 1-based: selectedImage 0 of 5 images shows page 1 of 5.
            updatePageIndicator(selectedImage + 1, adapter.itemCount)
            binding.content.detailPreviewSection.detailImageViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                // This is called repeatedly while dragging, with position being the leftmost
                // visible page. It reports from images, the list captured when the callback was
                // registered.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    updatePageIndicator(position + 1, adapter.itemCount)
                    viewModel.inputs.didSwipeGallery(images[position])
                }
            })

            startPostponedEnterTransition()
        }
    }

    private fun List<DetailsImageModel>.containsOnlyDefaultImage(): Boolean {
        // True only for a list of exactly one element that is a ResourceImage.
        return size == 1 && find { it is DetailsImageModel.ResourceImage } != null
    }

    private fun displayContactButton(detailsContactFormModel: DetailsContactFormModel) {
        binding.content.detailContactFormButtonLayout.contactButton.let {
            it.show()
            // The URL is kept in the view tag and read back as a String in
            // performCircularRevealAnimation.
            it.tag = detailsContactFormModel.url
        }
    }

    private fun updatePageIndicator(currentPage: Int, totalPages: Int) {
        binding.content.detailPreviewSection.detailPageIndicator.text =
            getString(R.string.Details_PageIndicator, currentPage, totalPages)
    }

    private fun performCircularRevealAnimation(view: View) {
        val circularRevealView = binding.circularRevealView

        // The contact form opens only when the reveal ends. onResume resets the reveal view to
        // invisible when the user comes back.
        circularRevealView.circularReveal(view, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                startActivity(
                    Intent(view.context, ContactFormEmbeddedActivity::class.java)
                        .putExtra("EXTRA_CONTACT_FORM_URL", view.tag as String)
                )
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any activity result, not only the gallery's, suppresses the next DidView in onResume.
        shouldLogScreenView = false

        when (requestCode) {
            REQUEST_CODE_FULL_SCREEN_GALLERY -> {
                // Missing data or a missing extra both give position 0.
                val newPosition = data?.getIntExtra("EXTRA_GALLERY_CURRENT_POSITION", 0) ?: 0
                binding.content.detailPreviewSection.detailImageViewPager.setCurrentItem(newPosition)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Routed through onBackPressed so the collected result extras are returned here as
            // well.
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            // Share falls through and returns the result of super.
            R.id.action_share -> viewModel.inputs.didPressShare()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // With nothing recorded, no result is set and the caller gets the default RESULT_CANCELED.
        if (!extrasBundle.isEmpty) {
            val intent = Intent()
            setResult(Activity.RESULT_OK, intent.putExtras(extrasBundle))
        }
        super.onBackPressed()
    }
}
