/*
 * Lets the user pick a car make from two pager tabs, top makes and all makes, and returns the
 * chosen make id to the caller as an activity result. onCreate connects the pager and its
 * MakeModelListFragment pages to the view model's inputs. It then subscribes on the main thread to
 * two view model streams: showMakes selects a tab and fills that tab's list, and finishSelection
 * ends the activity with the result. Page changes flow back into the view model through
 * didSwitchTab, and tracking stays off while setup runs.
 */
package ch.cybeno.carfinder.search.view.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.databinding.ActivityMakeSelectorBinding
import ch.cybeno.carfinder.model.toMakeModelItem
import ch.cybeno.carfinder.search.view.adapter.MakesModelsListAdapterListener
import ch.cybeno.carfinder.search.view.fragments.MakeModelListFragment
import ch.cybeno.carfinder.shared.di.modules.ViewModelFactory
import ch.cybeno.carfinder.viewmodels.MakeSelectorViewModel
import ch.cybeno.carfinder.viewmodels.MakesInformation
import ch.cybeno.carfinder.viewmodels.MakesTab

import com.google.android.material.tabs.TabLayoutMediator

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.io.Serializable

import javax.inject.Inject

@AndroidEntryPoint
class MakeSelectorActivity : Hilt_MakeSelectorActivity() {
    private lateinit var binding: ActivityMakeSelectorBinding
    private lateinit var viewModel: MakeSelectorViewModel
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate because getLayoutView returns binding.root, and reading
        // the lateinit any earlier would throw.
        binding = ActivityMakeSelectorBinding.inflate(layoutInflater)

        super.onCreate(savedInstanceState)
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(MakeSelectorViewModel::class.java)

        // Tracking stays off while setup selects tabs, which fires page callbacks; it is turned
        // back on 500 ms later below.
        viewModel.inputs.shouldLogTrackingEvents(false)
        listener = viewModel.inputs

        val adapter = MakesTabsAdapter(supportFragmentManager, lifecycle, viewModel.inputs)
        binding.makesViewPager.adapter = adapter
        initializeViews()

        viewModel.outputs.showMakes()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { makesInformation ->
                showMakes(makesInformation)
            }.also { disposables.add(it) }

        viewModel.outputs.finishSelection()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { selectedItem ->
                val returnData = Intent()

                // With a null id the result is still RESULT_OK but carries no extra.
                selectedItem.id?.run {
                    returnData.putExtra("EXTRA_SELECTED_MAKE_LABEL", this as Serializable)
                }
                setResult(Activity.RESULT_OK, returnData)
                finish()
            }.also { disposables.add(it) }

        // A missing extra reads as 0, which is converted like any other id.
        val makeId = intent.getIntExtra("EXTRA_SELECTED_MAKE_LABEL", 0).toMakeModelItem()
        viewModel.inputs.preselectedMakeItem(makeId)
        // Sent once the pager has laid out its pages: showMakes drops a list whose page does not
        // exist yet.
        binding.makesViewPager.post { viewModel.inputs.didSwitchTab(MakesTab.TopMakes) }
        Handler().postDelayed({
            viewModel.inputs.shouldLogTrackingEvents(true)
        }, 500)
    }

    override fun getLayoutView(): View {
        return binding.root
    }

    override fun onDestroy() {
        // Subscriptions are cleared before super.onDestroy so no stream calls back into the
        // finishing activity.
        disposables.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        window.statusBarColor = resources.getColor(R.color.brand_green_100)

        // clear the light status bar flag so the status bar icons are drawn light
        window.decorView.apply {
            systemUiVisibility = systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    private fun initializeViews() {
        viewModel.inputs.shouldLogTrackingEvents(false)
        val topBar = supportActionBar
        topBar?.run {
            title = getString(R.string.MakeModelType_MakesTitle)
        }

        binding.run {
            makesViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Page 0 maps to TopMakes and every other page to AllMakes; the tab titles
                    // below use the same split, so the two must change together.
                    val switchedTab = if (position == 0) {
                        MakesTab.TopMakes
                    } else {
                        MakesTab.AllMakes
                    }
                    viewModel.inputs.didSwitchTab(switchedTab)
                }
            })
            TabLayoutMediator(
                makesTabs, makesViewPager,
                TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                    tab.text = if (position == 0) {
                        getString(R.string.MakeModelType_MakesTabTopMakes)
                    } else {
                        getString(R.string.MakeModelType_MakesTabAllMakes)
                    }
                }
            ).attach()

            // Selecting tab 1 moves the pager through the mediator, so onPageSelected reports
            // AllMakes before the posted TopMakes switch from onCreate runs.
            val initialTab = makesTabs.getTabAt(1)
            initialTab?.run { select() }
        }
    }

    private fun showMakes(makesInformation: MakesInformation) {

        val tab = makesInformation.tabSelected
        binding.run {
            // The tab is selected from the emitted state so that the visible tab matches the list
            // being shown.
            val updatedTab = makesTabs.getTabAt(tab.position)
            updatedTab?.run { select() }
        }

        // Pages are found by their order in the fragment manager, which assumes that order matches
        // the pager positions; getOrNull gives null for a page that is not there, and the update
        // is skipped.
        val existingFragments = supportFragmentManager.fragments.filterIsInstance<MakeModelListFragment>()
        val selectedFragment = existingFragments.getOrNull(tab.position)

        selectedFragment?.run {
            adapter?.run {
                // The list is replaced in place and the whole adapter is redrawn, since
                // notifyDataSetChanged carries no per-item changes.
                contents.clear()
                contents.addAll(makesInformation.list.toMutableList())

                notifyDataSetChanged()
                refreshListView()
            }
        }
    }

    class MakesTabsAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        private val adapterListener: MakesModelsListAdapterListener): FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun getItemCount(): Int {
            return 2 // we have 2 tabbed layouts
        }

        override fun createFragment(position: Int): Fragment {
            // Each page is a new list fragment that shares one listener, the view model's inputs,
            // so taps on either tab reach the same view model.
            val fragment = MakeModelListFragment()

            fragment.listener = adapterListener
            return fragment
        }
    }
}
