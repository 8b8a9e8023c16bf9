/*
 * Shows a paged list of search results and connects its views to a view model through RxJava
 * streams. onCreate injects dependencies and builds the view model. It then forwards user events
 * to the view model's inputs: reaching the end of the list, pull-to-refresh, sort-menu choices and
 * returns from the details screen. It also subscribes to the outputs to update the list, title,
 * spinner, dialogs and navigation. Every subscription goes into one CompositeDisposable that
 * onDestroy clears, and the enter transition postponed at creation resumes when updateList submits
 * a list.
 */
package ch.cybeno.carfinder.activities

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ch.cybeno.carfinder.CFApplication
import ch.cybeno.carfinder.adapter.ResultsAdapter
import ch.cybeno.carfinder.databinding.ActivityResultsBinding
import ch.cybeno.carfinder.di.modules.ViewModelFactory
import ch.cybeno.carfinder.helper.EndlessScrollListener
import ch.cybeno.carfinder.viewmodels.ResultListModel
import ch.cybeno.carfinder.viewmodels.ResultsViewModel
import ch.cybeno.common.cf.managers.AppRater
import ch.cybeno.common.cf.managers.SearchCriteriaManager
import ch.cybeno.common.cf.tracker.CFGATracker
import ch.cybeno.framework.activities.CybenoWebView2Activity
import ch.cybeno.framework.helpers.AlertUtil
import ch.cybeno.framework.helpers.FormatHelper
import ch.cybeno.framework.helpers.UrlHelper
import ch.cybeno.framework.webservices.errors.MobileApiError
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ResultsActivity : AppCompatActivity() {

    /**
     * Filled in by the inject call in onCreate, which must run before the ViewModelProvider line
     * reads this property, or the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: ActivityResultsBinding
    private lateinit var viewModel: ResultsViewModel
    /**
     * Holds every output subscription made in onCreate so that onDestroy can drop them together.
     */
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var appRater: AppRater

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Holds the shared-element enter transition until updateList has put rows into the list.
        postponeEnterTransition()
        (this.applicationContext as CFApplication).applicationComponent!!.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[ResultsViewModel::class.java]
        binding = ActivityResultsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val actionBar = supportActionBar
        actionBar?.setTitle("")
        // Its load-more callback forwards to the view model. The items subscription below calls
        // didFinishLoad each time a new list arrives.
        val endlessScrollListener = EndlessScrollListener()
        endlessScrollListener.setOnLoadMore { viewModel?.inputs?.didScrollToEnd() }
        binding.resultsList.layoutManager = LinearLayoutManager(this)
        binding.resultsList.addOnScrollListener(endlessScrollListener)

        binding.resultsRefreshLayout.setColorSchemeResources(ch.cybeno.carfinder.R.color.primary)
        binding.resultsRefreshLayout.setOnRefreshListener { viewModel?.inputs?.didPullToRefresh() }

        appRater.didPerformSearch(this)

        // Debounce lets only the last of a burst through: two emissions 40 ms apart render only
        // the second. Debounce delivers on a background scheduler, hence observeOn before touching
        // views.
        viewModel?.outputs?.items()
                ?.debounce(100L, TimeUnit.MILLISECONDS)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe {
                    endlessScrollListener.didFinishLoad()
                    updateList(it)
                }?.let { disposables.add(it) }
        viewModel?.outputs?.resultCount()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe {
                    updateTitle(it)
                }?.let { disposables.add(it) }
        viewModel?.outputs?.isLoading()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe {
                    binding.resultsRefreshLayout.isRefreshing = it
                }?.let { disposables.add(it) }
        viewModel?.outputs?.showSearchScreen()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe {
                    finish()
                }?.let { disposables.add(it) }
        viewModel?.outputs?.showDetails()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe {
                    val intent = Intent(this, DetailsActivity::class.java)
                    intent.putExtra("EXTRA_RESULT_ITEM_MODEL", it.resultItemModel)
                    // The view carried by the event is paired with the transition name "image" for
                    // the shared-element animation.
                    val options = ActivityOptions.makeSceneTransitionAnimation(this, it.view, "image")
                    // request code of the details screen
                    startActivityForResult(intent, 1006, options.toBundle())
                }?.let { disposables.add(it) }
        viewModel?.outputs?.error()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe {
                    // Only these three error kinds show anything; any other MobileApiError subtype
                    // is ignored.
                    when (it) {
                        is MobileApiError.UnknownError, is MobileApiError.WebserviceError -> AlertUtil.dialogError(this, it.errorMessage, null).show()
                        is MobileApiError.InternetConnectionError -> AlertUtil.showInternetConnectionError(this)
                    }
                }?.let { disposables.add(it) }
        viewModel?.outputs?.showLoginScreen()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe {
                    CybenoWebView2Activity.start(this, CFGATracker.addEmbeddedViewUrlParameters(UrlHelper.getAuthUrl("CF")))
                }?.let { disposables.add(it) }
        // Sent after every output is subscribed, so emissions it triggers find subscribers in
        // place.
        viewModel?.inputs?.onCreate()
    }

    /**
     * Example: 0 gives the empty-list title, and 1234 picks the plural form for 1234 with the
     * number run through FormatHelper. A negative count clears the title.
     */
    private fun updateTitle(count: Int) {
        supportActionBar?.setTitle(when {
            count == 0 -> getString(ch.cybeno.carfinder.R.string.Results_ResultsEmptyListTitle)
            count > 0 -> resources.getQuantityString(ch.cybeno.carfinder.R.plurals.Results_ResultsTitle, count, FormatHelper.formatNumberInt(count))
            else -> ""
        })
    }

    override fun onResume() {
        super.onResume()
        CFGATracker.trackView("/list/")
    }

    override fun onDestroy() {
        // Clearing drops all subscriptions so no callback touches the views after destruction.
        disposables.clear()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(ch.cybeno.carfinder.R.menu.menu_results, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Maps the stored sort code to its menu item. These code-to-item pairs must match the
        // reverse table in onOptionsItemSelected; an unlisted code leaves no item checked.
        val sortOrder = SearchCriteriaManager.getInstance().currentSearchCriteria.sortOrder
        var item: MenuItem? = null
        when (sortOrder) {
            10 -> {
                item = menu?.findItem(ch.cybeno.carfinder.R.id.action_sort_order_first_matriculation_asc)
            }
            4 -> {
                item = menu?.findItem(ch.cybeno.carfinder.R.id.action_sort_order_first_matriculation_desc)
            }
            3 -> {
                item = menu?.findItem(ch.cybeno.carfinder.R.id.action_sort_order_date_of_issue)
            }
            5 -> {
                item = menu?.findItem(ch.cybeno.carfinder.R.id.action_sort_order_mileage_asc)
            }
            11 -> {
                item = menu?.findItem(ch.cybeno.carfinder.R.id.action_sort_order_mileage_desc)
            }
            2 -> {
                item = menu?.findItem(ch.cybeno.carfinder.R.id.action_sort_order_price_asc)
            }
            9 -> {
                item = menu?.findItem(ch.cybeno.carfinder.R.id.action_sort_order_price_desc)
            }
            1 -> {
                item = menu?.findItem(ch.cybeno.carfinder.R.id.action_sort_order_price_rating)
            }
        }
        item?.isChecked = true

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Reverse of the table in onPrepareOptionsMenu. Items outside it yield null and fall
        // through to the superclass.
        val sortOrder = when (item.itemId) {
            ch.cybeno.carfinder.R.id.action_sort_order_first_matriculation_asc -> 10
            ch.cybeno.carfinder.R.id.action_sort_order_first_matriculation_desc -> 4
            ch.cybeno.carfinder.R.id.action_sort_order_date_of_issue -> 3
            ch.cybeno.carfinder.R.id.action_sort_order_mileage_asc -> 5
            ch.cybeno.carfinder.R.id.action_sort_order_mileage_desc -> 11
            ch.cybeno.carfinder.R.id.action_sort_order_price_asc -> 2
            ch.cybeno.carfinder.R.id.action_sort_order_price_desc -> 9
            ch.cybeno.carfinder.R.id.action_sort_order_price_rating -> 1
            else -> null
        }
        if (sortOrder != null) {
            item.isChecked = true
            // Removing the adapter makes updateList build a fresh one, so the re-sorted list is
            // not diffed against rows in the old order.
            binding.resultsList.setAdapter(null)
            viewModel?.inputs?.didChangeSortOrder(sortOrder)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /*
 * Detail screen
 */

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        // Ignored unless the details screen returned RESULT_OK with extras.
        if (resultCode == RESULT_OK) {
            data?.extras?.let { extras ->
                val adId = extras.getInt("EXTRA_RESULT_ITEM_ADID")
                if (adId > 0) {
                    val galleryStatusChanged = extras.getBoolean("EXTRA_RESULT_ITEM_GALLERY_STATUS_CHANGED")
                    // Each status is read only when its changed-flag is set and stays null
                    // otherwise. Example: favorite changed to true and gallery unchanged gives
                    // refreshItem(adId, true, null).
                    val galleryPosition = if (galleryStatusChanged) extras.getInt("EXTRA_GALLERY_CURRENT_POSITION") else null
                    val favoriteStatusChanged = extras.getBoolean("EXTRA_RESULT_ITEM_FAVORITE_STATUS_CHANGED")
                    val favorited = if (favoriteStatusChanged) extras.getBoolean("EXTRA_RESULT_ITEM_FAVORITE_STATUS") else null
                    // No refresh is sent when neither status changed.
                    if (galleryPosition != null || favorited != null) {
                        viewModel?.inputs?.refreshItem(adId, favorited, galleryPosition)
                    }
                }
            }
        }
    }

    private fun updateList(models: List<ResultListModel>) {

        // Built lazily on the first list or after a sort change cleared it, with the view model
        // inputs so rows can send events back.
        if (binding.resultsList.adapter == null) {
            binding.resultsList.adapter = ResultsAdapter(viewModel.inputs)
        }

        val adapter = binding.resultsList.adapter as ResultsAdapter
        adapter.submitList(models)
        // Releases the transition held in onCreate; it runs on every submitted list.
        startPostponedEnterTransition()
    }
}
