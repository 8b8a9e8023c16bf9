/*
 * Shows the favorites list and connects it to FavoritesViewModel through its inputs and outputs.
 * User actions (scrolling to the end, pull to refresh, confirming a removal) go to the view
 * model's inputs. The output streams subscribed in onViewCreated drive the list, the refresh
 * spinner, error dialogs and navigation to login, the search tab or details. Every subscription
 * goes into one CompositeDisposable that onDestroyView clears. Results from the details screen are
 * passed back to the same inputs.
 */
package ch.cybeno.carfinder.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ch.cybeno.carfinder.CFApplication
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.activities.DetailsActivity
import ch.cybeno.carfinder.activities.MainActivity
import ch.cybeno.carfinder.adapter.FavoritesAdapter
import ch.cybeno.carfinder.databinding.FragmentFavoritesBinding
import ch.cybeno.carfinder.di.modules.ViewModelFactory
import ch.cybeno.carfinder.helper.EndlessScrollListener
import ch.cybeno.carfinder.viewmodels.FavoritesModel
import ch.cybeno.carfinder.viewmodels.FavoritesViewModel
import ch.cybeno.common.cf.tracker.CFGATracker
import ch.cybeno.framework.activities.CybenoWebView2Activity
import ch.cybeno.framework.helpers.AlertUtil
import ch.cybeno.framework.helpers.UrlHelper
import ch.cybeno.framework.webservices.errors.MobileApiError
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class FavoritesFragment : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentFavoritesBinding

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: FavoritesViewModel
    /**
     * Holds every output subscription made in onViewCreated, so all of them can be dropped
     * together when the view is destroyed.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        (activity?.applicationContext as CFApplication).applicationComponent.inject(this)
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(FavoritesViewModel::class.java)
        return binding.root
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The enter transition waits until updateList has put the first list on screen, so the
        // shared image has a target to animate into.
        postponeEnterTransition()

        binding.favoritesList.layoutManager = LinearLayoutManager(context)
        val scrollListener = EndlessScrollListener()
        // The load-more callback only forwards to the view model; the next items emission reports
        // the load as finished to the listener.
        scrollListener.setOnLoadMore {
            viewModel.inputs.run {
                didScrollToEnd()
            }
        }
        binding.favoritesList.addOnScrollListener(scrollListener)

        binding.favoritesRefreshLayout.setColorSchemeResources(R.color.primary)
        binding.favoritesRefreshLayout.setOnRefreshListener {
            viewModel.inputs.run {
                didPullToRefresh()
            }
        }

        viewModel.outputs.run {

            // Every items emission marks the scroll listener's load as finished before the list is
            // replaced. distinctUntilChanged drops an emission equal to the previous list.
            items().observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged()
                .subscribe(
                    { models ->
                        scrollListener.didFinishLoad()
                        updateList(models)
                    },
                ).also { disposables.add(it) }

            isLoading().observeOn(AndroidSchedulers.mainThread()).subscribe { isLoading ->
                binding.favoritesRefreshLayout.isRefreshing = isLoading
            }.also { disposables.add(it) }

            error().observeOn(AndroidSchedulers.mainThread()).subscribe { error ->
                if (isAdded && isVisible) {
                    when (error) {
                        is MobileApiError.UnknownError, is MobileApiError.WebserviceError ->
                            AlertUtil.dialogError(activity, error.errorMessage, null)
                                .show()
                        is MobileApiError.InternetConnectionError ->
                            AlertUtil.showInternetConnectionError(context)
                    }
                }
            }.also { disposables.add(it) }

            startLoginScreen().observeOn(AndroidSchedulers.mainThread()).subscribe {
                // The auth URL for "CF" gets the tracker's embedded-view parameters added before
                // the web view activity opens it.
                val authUrl = CFGATracker.addEmbeddedViewUrlParameters(UrlHelper.getAuthUrl("CF"))
                CybenoWebView2Activity.start(context, authUrl)
            }.also { disposables.add(it) }

            startSearchScreen().observeOn(AndroidSchedulers.mainThread()).subscribe {
                showSearchTab()
            }.also { disposables.add(it) }

            showDetails().observeOn(AndroidSchedulers.mainThread()).subscribe { model ->
                val intent = Intent(context, DetailsActivity::class.java)
                // The item is passed to DetailsActivity as a Parcelable extra, so the model object
                // must implement Parcelable or the cast fails.
                intent.putExtra(
                    "EXTRA_RESULT_ITEM_MODEL",
                    model.resultItemModel as Parcelable
                )
                // Request code 1006 is the same one onActivityResult checks. The tapped view is
                // the shared element named "image".
                startActivityForResult(
                    intent, 1006,
                    ActivityOptions
                        .makeSceneTransitionAnimation(
                            activity,
                            model.view,
                            "image",
                        ).toBundle()
                )
            }.also { disposables.add(it) }

            askRemoveFavorite().observeOn(AndroidSchedulers.mainThread()).subscribe { adId ->
                if (isAdded && isVisible) {
                    // The dialog needs a MainActivity host. Only the confirm action sends the
                    // removal input and then dismisses the dialog.
                    AlertUtil.showConfirm(
                        activity as MainActivity,
                        R.string.favorites_confirm_remove_favorite_header,
                        R.string.favorites_confirm_remove_favorite_body,
                    ) { dialog: DialogInterface, _: Int ->
                        viewModel.inputs.run {
                            confirmRemoveFavorite(adId)
                        }
                        dialog.dismiss()
                    }
                }
            }.also { disposables.add(it) }
        }
    }

    override fun onDestroyView() {
        // clear() disposes the subscriptions but leaves the container usable, so a recreated view
        // can add new ones in onViewCreated.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen tracks the view again and sends
        // onCreate to the view model again.
        CFGATracker.trackView("/favouritelist/")
        viewModel.inputs.run {
            onCreate()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as a cancelled details screen, is ignored.
        if (resultCode != Activity.RESULT_OK) return

        if (requestCode == 1006 && data != null) {
            val extras = data.extras
            if (extras != null) {
                // getInt returns 0 when the key is missing, so the adId > 0 check skips results
                // that have no ad id.
                val adId = extras.getInt("EXTRA_RESULT_ITEM_ADID")
                if (adId > 0) {
                    // status changed?
                    val galleryStatusChanged =
                        extras.getBoolean("EXTRA_RESULT_ITEM_GALLERY_STATUS_CHANGED")

                    if (galleryStatusChanged) {
                        // The position defaults to 0 if the extra is absent.
                        extras.getInt("EXTRA_GALLERY_CURRENT_POSITION").also { position ->
                            viewModel.inputs.run {
                                refreshGalleryStatus(adId, position)
                            }
                        }
                    }

                    // favorites status changed?
                    val favoriteStatusChanged = extras.getBoolean("EXTRA_RESULT_ITEM_FAVORITE_STATUS_CHANGED")

                    // A favorite change reported by the details screen goes to the same removal
                    // input that the confirm dialog uses, with no extra dialog.
                    if (favoriteStatusChanged) {
                        viewModel.inputs.run {
                            confirmRemoveFavorite(adId)
                        }
                    }
                }
            }
        }
    }

    private fun updateList(models: List<FavoritesModel>) {
        // The adapter is created on the first list and then reused, so later lists only go through
        // submitList.
        if (binding.favoritesList.adapter == null) {
            binding.favoritesList.adapter = FavoritesAdapter(viewModel.inputs)
        }
        val adapter = binding.favoritesList.adapter as FavoritesAdapter
        adapter.submitList(models)
        // Called on every update; after the first one, restarting the postponed transition has no
        // further visible effect.
        startPostponedEnterTransition()
    }

    private fun showSearchTab() {
        (activity as MainActivity).showSearchTab()
    }
}
