/*
 * Shows the detail screen for one search result passed in through the intent. It wires a view
 * model's Rx outputs to views, menu items, dialogs and other activities, and sends user actions
 * back to the view model's inputs. onCreate sets up views and adapters first, then subscribes to
 * every output, and only then hands over the result item and calls onCreate on the inputs, so no
 * emission arrives before its subscriber exists. Favorite and sharing states are cached in fields
 * and applied when the options menu is invalidated and prepared again. Favorite and gallery
 * changes collect in a bundle that becomes the activity result on back press, and all
 * subscriptions live in one CompositeDisposable that is disposed in onDestroy.
 */
package ch.cybeno.carfinder.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.viewpager2.widget.ViewPager2
import ch.cybeno.carfinder.CFApplication
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.adapter.DetailsAdapter
import ch.cybeno.carfinder.adapter.PreviewGalleryAdapter
import ch.cybeno.carfinder.databinding.ActivityDetailsBinding
import ch.cybeno.carfinder.di.modules.ViewModelFactory
import ch.cybeno.carfinder.models.ResultItemModel
import ch.cybeno.carfinder.viewmodels.DetailsContactFormModel
import ch.cybeno.carfinder.viewmodels.DetailsImageModel
import ch.cybeno.carfinder.viewmodels.DetailsInformation
import ch.cybeno.carfinder.viewmodels.DetailsOptionModel
import ch.cybeno.carfinder.viewmodels.DetailsViewModel
import ch.cybeno.common.cf.tracker.CFGATracker
import ch.cybeno.framework.activities.CybenoWebView2Activity
import ch.cybeno.framework.gallery.BasicFullScreenGalleryActivity
import ch.cybeno.framework.helpers.AlertUtil
import ch.cybeno.framework.helpers.circularReveal
import ch.cybeno.framework.helpers.UrlHelper
import ch.cybeno.framework.webservices.errors.MobileApiError
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class DetailsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDetailsBinding

    /**
     * Filled by the application component's inject call in onCreate. That call must run before the
     * ViewModelProvider line reads this field, or the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: DetailsViewModel

    /**
     * Last emitted favorite state. Null means none has arrived yet, and displayFavorite then hides
     * both the heart and the progress bar.
     */
    private var favoritesMenuItem: DetailsOptionModel.FavoriteItem? = null
    /**
     * Last emitted sharing state. The share action stays visible only while its content is
     * non-null.
     */
    private var sharingMenuItem: DetailsOptionModel.SharingItem? = null
    /**
     * Copied from the intent extra in onCreate. It stays 0 when the extra is missing.
     */
    private var adId: Int = 0
    /**
     * Collects every output subscription, so that the single dispose call in onDestroy ends all of
     * them.
     */
    private val disposables = CompositeDisposable()

    // this bundle will be returned to result-screen on backpress to notify about
    // changes, such as saving/deleting adId as a favorite
    private lateinit var extrasBundle: Bundle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Required to wait for a shared element until the transition will occur
        postponeEnterTransition()

        // Starts empty. onBackPressed sets a result only after some subscriber has put a key in
        // it.
        extrasBundle = Bundle()

        binding = ActivityDetailsBinding.inflate(layoutInflater)
        (applicationContext as CFApplication).applicationComponent.inject(this)
        // The provider scopes the view model to this activity and builds it through the injected
        // factory, so the injection above must already have run.
        viewModel = ViewModelProvider(this, viewModelFactory).get(DetailsViewModel::class.java)

        setContentView(binding.root)
        setSupportActionBar(binding.content.detailToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The adapter must stay a PreviewGalleryAdapter, because displayImages casts it back to
        // that type.
        binding.content.detailPreviewSection.detailImageViewPager.adapter = PreviewGalleryAdapter(viewModel.inputs)
        // displayInformation casts this adapter back to DetailsAdapter before submitting sections,
        // so the type must match.
        binding.content.detailContents.adapter = DetailsAdapter()
        binding.content.detailContents.itemAnimator = DefaultItemAnimator()
        binding.content.detailContents.addItemDecoration(
                DividerItemDecoration(
                        this@DetailsActivity,
                        DividerItemDecoration.VERTICAL
                )
        )
        // The button stays hidden until displayContactButton runs with a contact form model.
        // Details without a form never show it.
        binding.content.detailContactFormButtonLayout.contactButton.hide()
        binding.content.detailContactFormButtonLayout.contactButton.setText(R.string.Details_ContactFormTitle)

        binding.content.detailContactFormButtonLayout.contactButton.setOnClickListener {
            // The clicked button is both the reveal origin and the carrier of the form URL in its
            // tag.
            performCircularRevealAnimation(it)
        }

        val parcelableExtra = intent.getParcelableExtra<ResultItemModel?>("EXTRA_RESULT_ITEM_MODEL")
        // Without the extra, nothing is subscribed and the view model gets no input, so the screen
        // keeps only the setup above.
        if (parcelableExtra == null) {
            return
        }

        adId = parcelableExtra.adId

        //
        // Outputs
        //
        disposables.add(viewModel.outputs.detailInformation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::displayInformation))

        // Unknown and webservice errors show a dialog with the error's own message. Internet
        // connection errors show a dedicated dialog. In either dialog, the button dismisses it and
        // finishes the activity, and any other error type is ignored.
        disposables.add(viewModel.outputs.error()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { errorMessage ->
                    if (errorMessage is MobileApiError.UnknownError || errorMessage is MobileApiError.WebserviceError) {
                        AlertUtil.dialogError(this,
                                errorMessage.errorMessage,
                                DialogInterface.OnClickListener { di, which ->
                                    di.dismiss()
                                    finish()
                                }).show()
                    } else if (errorMessage is MobileApiError.InternetConnectionError) {
                        AlertUtil.showInternetConnectionError(this) { dialogInterface: DialogInterface, i: Int ->
                            dialogInterface.dismiss()
                            finish()
                        }
                    }
                })

        disposables.add(viewModel.outputs.startFullScreenGallery()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    CFGATracker.trackView("/detail/pictures")
                    val intent = Intent(this, BasicFullScreenGalleryActivity::class.java)
                    intent.putExtra("EXTRA_GALLERY_IMAGE_URLS", it.imageUrls.toTypedArray())
                    intent.putExtra("EXTRA_GALLERY_CURRENT_POSITION", it.currentPosition)
                    intent.putExtra("EXTRA_GALLERY_DEFAULT_IMAGE", R.drawable.placeholder_comingsoon)
                    // Request code 1001 is matched in onActivityResult, which moves the pager to
                    // the position the gallery returns.
                    startActivityForResult(intent, 1001)
                })

        disposables.add(viewModel.outputs.favoriteMenuItem()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    favoritesMenuItem = it
                    // Invalidating makes the framework call onPrepareOptionsMenu again, and that
                    // method reads the field just stored.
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
                .subscribe {
                    // Only real changes are recorded. A later toggle overwrites the same keys, so
                    // the result carries the last status.
                    if (it.isChanged) {
                        extrasBundle.putBoolean("EXTRA_RESULT_ITEM_FAVORITE_STATUS_CHANGED", true)
                        extrasBundle.putInt("EXTRA_RESULT_ITEM_ADID", it.event.adId)
                        extrasBundle.putBoolean("EXTRA_RESULT_ITEM_FAVORITE_STATUS", it.event.isFavorite)
                    }
                })

        disposables.add(viewModel.outputs.notifyGalleryStatusChange()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    extrasBundle.putBoolean("EXTRA_RESULT_ITEM_GALLERY_STATUS_CHANGED", true)
                    // Shares the adId key with the favorite branch, so whichever subscriber writes
                    // last sets the value.
                    extrasBundle.putInt("EXTRA_RESULT_ITEM_ADID", it.adId)
                    extrasBundle.putInt("EXTRA_GALLERY_CURRENT_POSITION", it.selectedImage)
                })

        disposables.add(viewModel.outputs.showLoginScreen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    CybenoWebView2Activity.start(
                            this,
                            CFGATracker.addEmbeddedViewUrlParameters(UrlHelper.getAuthUrl("CF")))
                })

        disposables.add(viewModel.outputs.showSharingContent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val intent = Intent()
                    intent.type = "text/plain"
                    // A plain-text ACTION_SEND is wrapped in a chooser with no title. The subject
                    // arrives as a string resource id and is resolved here.
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(it.subject))
                    intent.putExtra(Intent.EXTRA_TEXT, it.text)
                    startActivity(Intent.createChooser(intent, null))
                })

        //
        // Inputs
        //
        viewModel.inputs.resultItemModel(parcelableExtra)
        viewModel.inputs.onCreate()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Set the toolbar's height to 4:3 for the 'collapsed' state
        Resources.getSystem().displayMetrics.let {
            // Dividing before multiplying drops the remainder. A width of 1080 gives 270 × 3 =
            // 810, and a width of 1081 also gives 810.
            binding.content.detailCollapsingToolbar.layoutParams.height = it.widthPixels / 4 * 3
            // Both titles are cleared, so no text is drawn over the collapsing image area.
            binding.content.detailCollapsingToolbar.title = ""
            binding.content.detailToolbar.title = ""
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_details, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)

        // Returning false when either item is missing means the menu is not shown for this pass.
        val favoriteMenu = menu?.findItem(R.id.action_favorite) ?: return false
        displayFavorite(favoriteMenu)

        val sharingMenu = menu?.findItem(R.id.action_share) ?: return false
        displaySharingButton(sharingMenu)

        return true
    }

    private fun displayFavorite(favoriteItemMenu: MenuItem) {

        // The favorite item is bound through its custom action view. Without one, nothing here
        // applies.
        val view = favoriteItemMenu.actionView ?: return

        val loadingFavorite: ProgressBar = view.findViewById(R.id.item_loading_favorite)
        val statusFavorite: ImageView = view.findViewById(R.id.item_status_favorite)

        // The listener is set again on every menu preparation and replaces the previous one on the
        // same view.
        statusFavorite.setOnClickListener {
            viewModel.inputs.didPressFavorite()
        }

        val favoriteItem: DetailsOptionModel.FavoriteItem? = this.favoritesMenuItem

        if (favoriteItem == null) {
            loadingFavorite.visibility = View.GONE
            statusFavorite.visibility = View.GONE
            return
        }

        // The full heart pulses. ofFloat with one value animates from the current scale up to 1.2
        // over 200 ms, and REVERSE with repeatCount 1 plays it back, about 400 ms in total. The
        // pulse runs on every preparation while the ad is a favorite.
        if (true == this.favoritesMenuItem?.let { it.isFavorite }) {
            statusFavorite.setImageResource(R.drawable.ic_heart_full)
            statusFavorite.visibility = View.VISIBLE
            loadingFavorite.visibility = View.GONE
            val pulseAnimation: ObjectAnimator?
            pulseAnimation = ObjectAnimator.ofPropertyValuesHolder(statusFavorite,
                    PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                    PropertyValuesHolder.ofFloat("scaleY", 1.2f))
            pulseAnimation.duration = 200
            pulseAnimation.repeatCount = 1
            pulseAnimation.repeatMode = ObjectAnimator.REVERSE
            pulseAnimation.start()
        } else {
            statusFavorite.setImageResource(R.drawable.ic_heart_empty)
            statusFavorite.visibility = View.VISIBLE
            loadingFavorite.visibility = View.GONE
        }
    }

    private fun displaySharingButton(sharingItemMenu: MenuItem) {
        // A null state or null content hides the share action, including before any sharing state
        // arrives.
        sharingItemMenu.isVisible = this.sharingMenuItem?.content != null
    }

    override fun onResume() {
        super.onResume()
        CFGATracker.trackView("/detail/")
        // Resets the overlay used by the circular reveal, so it is hidden whenever the activity
        // comes back to the front.
        binding.circularRevealView.visibility = View.INVISIBLE
    }

    override fun onDestroy() {
        // Disposing before super stops the subscribers from touching views once destruction
        // begins.
        disposables.dispose()
        super.onDestroy()
    }

    private fun displayInformation(detailsInformation: DetailsInformation) {
        // Images are shown first. The contact button appears only when a form model is present,
        // and the section list then goes to the details adapter.
        displayImages(
                detailsInformation.galleryModel.imageModels,
                detailsInformation.galleryModel.selectedImage)
        detailsInformation.contactFormModel?.let {
            displayContactButton(it)
        }
        val detailsAdapter = binding.content.detailContents.adapter as DetailsAdapter
        detailsAdapter.submitList(detailsInformation.sectionModels)
    }

    private fun displayImages(models: List<DetailsImageModel>, selectedImage: Int) {
        val detailImageViewPager = binding.content.detailPreviewSection.detailImageViewPager

        val previewGalleryAdapter = detailImageViewPager.adapter as PreviewGalleryAdapter

        // Once the adapter holds real images, later emissions don't replace them, and only the
        // postponed transition is started. One ResourceImage alone gets replaced, but two images,
        // or a single non-resource image, are kept.
        if (previewGalleryAdapter.imageModels.isNotEmpty()) {
            // Contains "real" pictures if we have more than one picture
            // or at least a single image, which is from the response
            if (previewGalleryAdapter.imageModels.size > 1 || !previewGalleryAdapter.imageModels.containsOnlyDefaultImage()) {
                startPostponedEnterTransition()
                return
            }
        }

        previewGalleryAdapter.submitList(models)

        // Passing false jumps straight to the page without a smooth scroll.
        detailImageViewPager.setCurrentItem(selectedImage, false)

        // The indicator is one-based. A selectedImage of 0 with 5 items passes 1 and 5 to the
        // format string.
        updatePageIndicator(selectedImage + 1, previewGalleryAdapter.itemCount)

        // The callback is registered only on the path that submits a list. Each scroll event
        // updates the indicator and reports the image at that position to the view model.
        detailImageViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                updatePageIndicator(position + 1, previewGalleryAdapter.itemCount)
                // The adapter's current list is read, so position indexes the images shown now.
                viewModel.inputs.didSwipeGallery(previewGalleryAdapter.imageModels[position])
            }
        })

        // The transition starts only after the pager has its list, so the shared element can be
        // found.
        startPostponedEnterTransition()
    }

    /**
     * True if the list holds exactly one image and that image is a placeholder resource image.
     */
    private fun List<DetailsImageModel>.containsOnlyDefaultImage() =
            this.size == 1 && this.firstOrNull { it is DetailsImageModel.ResourceImage } != null

    private fun displayContactButton(model: DetailsContactFormModel) {
        binding.content.detailContactFormButtonLayout.contactButton.show()
        // performCircularRevealAnimation casts this tag back to String, so the cast relies on
        // model.url being stored here.
        binding.content.detailContactFormButtonLayout.contactButton.tag = model.url
    }

    private fun updatePageIndicator(currentPage: Int, totalPages: Int) {
        binding.content.detailPreviewSection.detailPageIndicator.text =
                getString(R.string.Details_PageIndicator, currentPage, totalPages)
    }

    private fun performCircularRevealAnimation(startingPoint: View) {
        val circularRevealView = binding.circularRevealView
        // The contact form activity starts from onAnimationEnd, so it opens only after the reveal
        // has finished.
        circularReveal(circularRevealView, startingPoint, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                startActivity(
                        Intent(startingPoint.context, ContactFormEmbeddedActivity::class.java)
                                .putExtra("EXTRA_CONTACT_FORM_URL", startingPoint.tag as String)
                )
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            // Missing result data sends the pager back to the first page, index 0.
            val selectedPosition = if (data != null) {
                data.getIntExtra("EXTRA_GALLERY_CURRENT_POSITION", 0)
            } else 0
            // The one-argument setCurrentItem scrolls smoothly to the returned position.
            binding.content.detailPreviewSection.detailImageViewPager.setCurrentItem(selectedPosition)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The Up arrow goes through onBackPressed, so the favorite and gallery result is
                // set there as well.
                onBackPressed()
                return true
            }
            R.id.action_share -> {
                // After notifying the view model, this falls through to the super call instead of
                // returning true.
                viewModel.inputs.didPressShare()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // An empty bundle means nothing changed, so the default result is left as it is.
        if (!extrasBundle.isEmpty) {
            val resultIntent = Intent().putExtras(extrasBundle)
            setResult(Activity.RESULT_OK, resultIntent)
        }
        super.onBackPressed()
    }
}
