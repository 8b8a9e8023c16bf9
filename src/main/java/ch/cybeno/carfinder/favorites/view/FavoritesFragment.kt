/*
 * Shows the user's favorite listings in a paged, pull-to-refresh list driven by
 * FavoritesViewModel. User gestures go to viewModel.inputs. The fragment subscribes to
 * viewModel.outputs on the main thread to update the list, the refresh spinner, error and confirm
 * dialogs, and navigation to login, search or details. All subscriptions are made in onViewCreated
 * and cleared in onDestroyView through one CompositeDisposable. Results coming back from the
 * details screen are turned into gallery refreshes or favorite removals on the view model.
 */
package ch.cybeno.carfinder.favorites.view

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.adapter.FavoritesAdapter
import ch.cybeno.carfinder.databinding.FragmentFavoritesBinding
import ch.cybeno.carfinder.details.view.DetailsActivity
import ch.cybeno.carfinder.favorites.tracking.FavoritesTrackingEvent
import ch.cybeno.carfinder.favorites.tracking.FavoritesTrackingManager
import ch.cybeno.carfinder.main.MainActivity
import ch.cybeno.carfinder.shared.di.modules.ViewModelFactory
import ch.cybeno.carfinder.shared.helper.ActivityRequestCodes
import ch.cybeno.carfinder.shared.helper.EndlessScrollListener
import ch.cybeno.carfinder.viewmodels.FavoritesModel
import ch.cybeno.carfinder.viewmodels.FavoritesViewModel
import ch.cybeno.framework.activities.CybenoWebView2Activity
import ch.cybeno.framework.helpers.AlertUtil
import ch.cybeno.framework.helpers.UrlHelper
import ch.cybeno.framework.webservices.errors.MobileApiError
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

@AndroidEntryPoint
class FavoritesFragment : Hilt_FavoritesFragment() {

    @Inject
    lateinit var favoritesTrackingManager: FavoritesTrackingManager

    private lateinit var binding: FragmentFavoritesBinding
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: FavoritesViewModel
    /**
     * Uses clear() rather than dispose() in onDestroyView, so the same container stays usable when
     * the view is recreated and onViewCreated subscribes again.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        // Scoped to this fragment, so the same view model outlives view recreation while the
        // subscriptions below are rebuilt for each new view.
        viewModel = ViewModelProvider(this, viewModelFactory).get(FavoritesViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Holds the enter transition until updateList submits a list, so the shared image does not
        // animate into an empty list.
        postponeEnterTransition()

        binding.favoritesList.layoutManager = LinearLayoutManager(context)

        // One listener per view: reaching the end asks the view model for more items, and
        // didFinishLoad is called on each items emission to re-arm it.
        val listener = EndlessScrollListener()
        listener.onLoadMore = { viewModel.inputs.didScrollToEnd() }
        binding.favoritesList.addOnScrollListener(listener)

        binding.favoritesRefreshLayout.setColorSchemeResources(R.color.dark_green_100)
        binding.favoritesRefreshLayout.setOnRefreshListener {
            viewModel.inputs.didPullToRefresh()
        }

        // distinctUntilChanged drops a list equal to the previous one, so identical re-emissions
        // neither resubmit nor restart the transition.
        disposables.add(viewModel.outputs.items()
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe {
                listener.didFinishLoad()
                updateList(it)
            })
        disposables.add(viewModel.outputs.isLoading()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.favoritesRefreshLayout.isRefreshing = it })
        disposables.add(viewModel.outputs.error()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { error ->
                if (isAdded && isVisible) {
                    // Errors arriving while the fragment is detached or hidden are dropped.
                    // Unknown and webservice errors show their own message, a connection error
                    // shows the generic connection alert, and any other error kind shows nothing.
                    if (error is MobileApiError.UnknownError || error is MobileApiError.WebserviceError) {
                        AlertUtil.dialogError(activity, error.errorMessage, null).show()
                    } else if (error is MobileApiError.InternetConnectionError) {
                        AlertUtil.showInternetConnectionError(context)
                    }
                }
            })
        disposables.add(viewModel.outputs.startLoginScreen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                CybenoWebView2Activity.start(context, UrlHelper("CF").authUrl)
            })
        disposables.add(viewModel.outputs.startSearchScreen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                showSearchTab()
            })
        disposables.add(viewModel.outputs.showDetails()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The tapped view is used as the shared element named "image". The request code
                // lets onActivityResult recognise this screen's result.
                with(Intent(context, DetailsActivity::class.java)) {
                    this.putExtra("EXTRA_RESULT_ITEM_MODEL", it.resultItemModel)
                    val options = ActivityOptions.makeSceneTransitionAnimation(
                        activity,
                        it.view,
                        "image"
                    )
                    startActivityForResult(
                        this,
                        ActivityRequestCodes.SHOW_DETAIL_VIEW,
                        options.toBundle()
                    )
                }
            })
        disposables.add(viewModel.outputs.askRemoveFavorite()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (isAdded && isVisible) {
                    // The cast requires the host to be MainActivity. Only the confirm button
                    // forwards the emitted value to confirmRemoveFavorite, and it closes the
                    // dialog itself.
                    AlertUtil.showConfirm(activity as MainActivity, R.string.favorites_confirm_remove_favorite_header, R.string.favorites_confirm_remove_favorite_body) { dialog, _ -> viewModel.inputs.confirmRemoveFavorite(it); dialog.dismiss() }
                }
            })
    }

    override fun onDestroyView() {
        // Cleared before the view is torn down, so no subscriber touches the old binding
        // afterwards.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so returning to the tab both tracks a view and
        // tells the view model to load.
        favoritesTrackingManager.send(FavoritesTrackingEvent.DidView)
        viewModel.inputs.onCreate()
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result from the details screen is handled. Any other request code or result
        // code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                ActivityRequestCodes.SHOW_DETAIL_VIEW -> {
                    if (data != null) {
                        data.extras?.run {
                            // get item id
                            val adId = getInt("EXTRA_RESULT_ITEM_ADID")
                            // getInt returns 0 when the key is absent, so a result without an ad
                            // id changes nothing.
                            if (adId > 0) {

                                // check for gallery status
                                val isGalleryStatusChanged = getBoolean(
                                    "EXTRA_RESULT_ITEM_GALLERY_STATUS_CHANGED",
                                    false
                                )
                                if (isGalleryStatusChanged) {
                                    // Example: extras with gallery changed set to true and
                                    // position 3 lead to refreshGalleryStatus(adId, 3).
                                    val galleryPosition = getInt(
                                        "EXTRA_GALLERY_CURRENT_POSITION"
                                    )
                                    viewModel.inputs.refreshGalleryStatus(adId, galleryPosition)
                                }

                                // check for favorite status
                                val isFavoriteStatusChanged = getBoolean(
                                    "EXTRA_RESULT_ITEM_FAVORITE_STATUS_CHANGED",
                                    false
                                )
                                if (isFavoriteStatusChanged) {
                                    // Calls removal directly and skips the askRemoveFavorite
                                    // dialog, because the status was already changed on the
                                    // details screen.
                                    viewModel.inputs.confirmRemoveFavorite(adId)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Update the Adapter with the new List
    fun updateList(models: List<FavoritesModel>) {
        // The adapter is created on the first emission and reused afterwards. It receives
        // viewModel.inputs, so actions on list items reach the view model.
        if (binding.favoritesList.adapter == null) {
            binding.favoritesList.adapter = FavoritesAdapter(viewModel.inputs)
        }

        (binding.favoritesList.adapter as FavoritesAdapter).submitList(models)
        startPostponedEnterTransition()
    }

    /**
     * Requires the host activity to be MainActivity, otherwise the cast throws.
     */
    private fun showSearchTab() {
        (activity as MainActivity).showSearchTab()
    }

}
