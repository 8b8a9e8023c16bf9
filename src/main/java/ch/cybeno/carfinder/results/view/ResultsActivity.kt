/*
 * Shows a paged, sortable list of search results driven by ResultsViewModel. onCreate sends UI
 * events (scrolling to the end, pull to refresh) to viewModel.inputs, and the menu does the same
 * for sort choices. It also subscribes to viewModel.outputs on the main thread; those streams
 * update the list, title and spinner, open other screens, show errors and request banner ads.
 * Every subscription goes into one CompositeDisposable, which is released in onDestroy. When the
 * details screen returns, onActivityReenter passes changed favorite or gallery state back to the
 * view model.
 */
package ch.cybeno.carfinder.results.view

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.databinding.ActivityResultsBinding
import ch.cybeno.carfinder.details.view.DetailsActivity
import ch.cybeno.carfinder.results.tracking.ResultsTrackingEvent
import ch.cybeno.carfinder.results.tracking.ResultsTrackingManager
import ch.cybeno.carfinder.results.view.adapter.ResultsAdapter
import ch.cybeno.carfinder.shared.di.modules.ViewModelFactory
import ch.cybeno.carfinder.shared.helper.ActivityRequestCodes
import ch.cybeno.carfinder.shared.helper.EndlessScrollListener
import ch.cybeno.carfinder.viewmodels.ResultListModel
import ch.cybeno.carfinder.viewmodels.ResultsViewModel
import ch.cybeno.carfinder.viewmodels.ShowDetailScreenModel
import ch.cybeno.common.cf.managers.AppRater
import ch.cybeno.common.cf.managers.SearchCriteriaManager
import ch.cybeno.common.cf.models.SortOrder
import ch.cybeno.framework.activities.CybenoWebView2Activity
import ch.cybeno.framework.helpers.AlertUtil
import ch.cybeno.framework.helpers.ContextHelper
import ch.cybeno.framework.helpers.FormatHelper
import ch.cybeno.framework.helpers.ResourceUtil
import ch.cybeno.framework.helpers.UrlHelper
import ch.cybeno.framework.managers.CybenoAdBannerManagerDelegate
import ch.cybeno.framework.managers.GoogleAdBannerManager
import ch.cybeno.framework.webservices.errors.MobileApiError
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class ResultsActivity : Hilt_ResultsActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var resultsTrackingManager: ResultsTrackingManager

    @Inject
    lateinit var appRater: AppRater

    /**
     * Created from the injected factory in onCreate; touching it earlier throws because it is
     * lateinit.
     */
    private lateinit var viewModel: ResultsViewModel

    private lateinit var binding: ActivityResultsBinding

    /**
     * Holds each subscription made in onCreate so that all of them can be released together in
     * onDestroy.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter transition stays paused until updateList calls startPostponedEnterTransition,
        // so it waits until the list has content.
        postponeEnterTransition()
        viewModel = ViewModelProvider(this, viewModelFactory).get(ResultsViewModel::class.java)
        binding = ActivityResultsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appToolbar)
        // The title stays blank until resultCount emits and updateTitle replaces it.
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The scroll listener calls onLoadMore when the list nears its end; didFinishLoad in the
        // items subscription clears its loading state so the next end can trigger again.
        val onLoadMoreListener = EndlessScrollListener().apply {
            onLoadMore = {
                viewModel.inputs.didScrollToEnd()
            }
        }

        binding.resultsList.layoutManager = LinearLayoutManager(this)
        binding.resultsList.addOnScrollListener(onLoadMoreListener)

        binding.resultsRefreshLayout.setColorSchemeResources(R.color.dark_green_100)
        binding.resultsRefreshLayout.setOnRefreshListener {
            viewModel.inputs.didPullToRefresh()
        }

        appRater.didPerformSearch(this)

        // Debounce keeps only the last list of a burst: lists emitted at 0 ms and 50 ms give one
        // delivery of the second list at about 150 ms.
        viewModel.outputs.items().debounce(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { items: List<ResultListModel> ->
            onLoadMoreListener.didFinishLoad()
            updateList(items)
        }.let { disposables.add(it) }

        viewModel.outputs.resultCount().observeOn(AndroidSchedulers.mainThread()).subscribe { count: Int ->
            updateTitle(count)
        }.let { disposables.add(it) }

        viewModel.outputs.isLoading().observeOn(AndroidSchedulers.mainThread()).subscribe { isLoading: Boolean ->
            binding.resultsRefreshLayout.isRefreshing = isLoading
        }.let { disposables.add(it) }

        // A request for the search screen just finishes this activity.
        viewModel.outputs.showSearchScreen().observeOn(AndroidSchedulers.mainThread()).subscribe {
            finish()
        }.let { disposables.add(it) }

        // Opens the details screen with a shared-element transition from the tapped view under the
        // name "image"; changes made there come back through onActivityReenter.
        viewModel.outputs.showDetails().observeOn(AndroidSchedulers.mainThread()).subscribe { detailScreenModel: ShowDetailScreenModel ->
            val intent = Intent(this, DetailsActivity::class.java)
            intent.putExtra("EXTRA_RESULT_ITEM_MODEL", detailScreenModel.resultItemModel)
            val options = ActivityOptions.makeSceneTransitionAnimation(this,
                    detailScreenModel.view,
                    "image")
            startActivityForResult(intent, ActivityRequestCodes.SHOW_DETAIL_VIEW, options.toBundle())
        }.let { disposables.add(it) }

        // Only these three error types produce UI; any other MobileApiError is ignored.
        viewModel.outputs.error().observeOn(AndroidSchedulers.mainThread()).subscribe { error: MobileApiError ->
            when (error) {
                is MobileApiError.UnknownError, is MobileApiError.WebserviceError ->
                    AlertUtil.dialogError(this, error.getErrorMessage(), null).show()
                is MobileApiError.InternetConnectionError ->
                    AlertUtil.showInternetConnectionError(this)
                else -> {}
            }
        }.let { disposables.add(it) }

        viewModel.outputs.showLoginScreen().observeOn(AndroidSchedulers.mainThread()).subscribe {
            CybenoWebView2Activity.start(this, UrlHelper("CF").authUrl)
        }.let { disposables.add(it) }

        viewModel.outputs.loadNewBannerAd().observeOn(AndroidSchedulers.mainThread()).subscribe {
            createNewBannerAd()
        }.let { disposables.add(it) }

        // Called after every output is subscribed, so the subscribers are already in place when
        // work starts.
        viewModel.inputs.onCreate()
    }

    override fun onDestroy() {
        // Subscriptions are released before the activity is torn down, so no emission reaches
        // destroyed views.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Count 0 shows the empty-list title. A positive count picks a plural form, with the number
     * formatted by FormatHelper, so 1234 is passed both as quantity and as formatted text. A
     * negative count leaves the title blank.
     */
    private fun updateTitle(count: Int) {
        supportActionBar?.setTitle(if (count == 0) {
            getString(R.string.Results_ResultsEmptyListTitle)
        } else if (count > 0) {
            resources.getQuantityString(R.plurals.Results_ResultsTitle, count, FormatHelper.formatNumberInt(count))
        } else {
            ""
        })
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so coming back from the details screen counts as a new view.
        resultsTrackingManager.send(ResultsTrackingEvent.DidView)
        window.apply {
            statusBarColor = resources.getColor(R.color.black_6)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_results, menu)
        return true
    }

    /**
     * Checks the menu entry that matches the sort order stored in the SearchCriteriaManager
     * singleton; an order not listed here leaves no entry checked.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val checkedItem = when (SearchCriteriaManager.getInstance().getCurrentSearchCriteria().getSortOrder()) {
            SortOrder.PRICE -> menu?.findItem(R.id.action_sort_order_price_asc)
            SortOrder.PRICE_DESC -> menu?.findItem(R.id.action_sort_order_price_desc)
            SortOrder.MILEAGE -> menu?.findItem(R.id.action_sort_order_mileage_asc)
            SortOrder.PRICE_RATING -> menu?.findItem(R.id.action_sort_order_price_rating)
            SortOrder.MILEAGE_DESC -> menu?.findItem(R.id.action_sort_order_mileage_desc)
            SortOrder.DATE_OF_ISSUE -> menu?.findItem(R.id.action_sort_order_date_of_issue)
            SortOrder.FIRST_MATRICULATION -> menu?.findItem(R.id.action_sort_order_first_matriculation_desc)
            SortOrder.FIRST_MATRICULATION_ASC -> menu?.findItem(R.id.action_sort_order_first_matriculation_asc)
            else -> null
        }
        checkedItem?.isChecked = true
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Maps the chosen menu id to a SortOrder. Ids that are not sort entries give null and fall
        // through to super. Note that the _desc first-matriculation id maps to
        // FIRST_MATRICULATION.
        return when (val sortOrder = when (item.itemId) {
            R.id.action_sort_order_price_asc -> SortOrder.PRICE
            R.id.action_sort_order_price_desc -> SortOrder.PRICE_DESC
            R.id.action_sort_order_mileage_asc -> SortOrder.MILEAGE
            R.id.action_sort_order_price_rating -> SortOrder.PRICE_RATING
            R.id.action_sort_order_mileage_desc -> SortOrder.MILEAGE_DESC
            R.id.action_sort_order_date_of_issue -> SortOrder.DATE_OF_ISSUE
            R.id.action_sort_order_first_matriculation_desc -> SortOrder.FIRST_MATRICULATION
            R.id.action_sort_order_first_matriculation_asc -> SortOrder.FIRST_MATRICULATION_ASC
            else -> null
        }) {
            is SortOrder -> {
                item.isChecked = true
                // Dropping the adapter makes updateList build a new ResultsAdapter for the
                // re-sorted results, instead of diffing them against the old order.
                binding.resultsList.adapter = null
                viewModel.inputs.didChangeSortOrder(sortOrder.value)
                resultsTrackingManager.send(ResultsTrackingEvent.DidChangeSortOrder(sortOrder))
                true
            }
            else -> {
                // Items that are not sort entries, such as home-up, go to the default handling.
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        // Only a RESULT_OK return from the details screen carries updates.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        data?.extras?.run {
            val adId = getInt("EXTRA_RESULT_ITEM_ADID")
            // Bundle.getInt gives 0 when the key is missing, so a missing ad id skips the refresh.
            if (adId > 0) {
                val galleryStatusChanged = getBoolean("EXTRA_RESULT_ITEM_GALLERY_STATUS_CHANGED")
                // Each value is read only when its changed flag is set; otherwise it stays null.
                // If only the favorite was toggled, the call is refreshItem(adId, status, null).
                val currentIndex = if (galleryStatusChanged) getInt("EXTRA_GALLERY_CURRENT_POSITION") else null

                val favoriteStatusChanged = getBoolean("EXTRA_RESULT_ITEM_FAVORITE_STATUS_CHANGED")
                val favoriteStatus = if (favoriteStatusChanged) getBoolean("EXTRA_RESULT_ITEM_FAVORITE_STATUS") else null

                // The view model is asked to refresh only when at least one of the two values
                // changed.
                if (currentIndex != null || favoriteStatus != null) {
                    viewModel.inputs.refreshItem(adId, favoriteStatus, currentIndex)
                }
            }
        }
    }

    /**
     * Builds the adapter on the first call or after a sort change cleared it, then hands it the
     * new list.
     */
    fun updateList(models: List<ResultListModel>?) {
        if (binding.resultsList.adapter == null) {
            binding.resultsList.adapter = ResultsAdapter(viewModel.inputs)
        }

        (binding.resultsList.adapter as ResultsAdapter).submitList(models)
        // Calls after the first have no extra effect once the postponed transition has started.
        startPostponedEnterTransition()
    }

    private fun createNewBannerAd() {
        // The banner manager uses the application context, the ad unit from resources, index 0 and
        // three accepted ad sizes.
        val manager = GoogleAdBannerManager(ContextHelper.getAppContext(),
                ResourceUtil.getString(R.string.google_ad_manager_ad_unit_id),
                0,
                AdSize(300, 250),
                AdSize(320, 160),
                AdSize(320, 416))
        manager.setDelegate(object : CybenoAdBannerManagerDelegate {
            override fun didLoadAdBanner(index: Int, bannerView: AdManagerAdView) {
                // The loaded view is wrapped as a BannerAd list item so the view model can place
                // it among the results.
                viewModel.inputs.didLoadBannerAd(ResultListModel.BannerAd(bannerView))
            }

            override fun didFailToLoadAdBanner() {
                // no op
            }
        })
        // Targeting data comes from the view model, so the ad request reflects the current search.
        manager.loadNewAdBanner(viewModel.googleAdManagerTargetingInformation)
    }
}
