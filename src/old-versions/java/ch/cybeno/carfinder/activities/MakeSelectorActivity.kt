/*
 * Lets the user pick a car make from two pager tabs, top makes and all makes, and returns the
 * choice to the caller as an activity result. The view model drives both directions. Page changes
 * and list events go into viewModel.inputs. Its showMakes stream refills the list fragment of the
 * tab it names, and its finishSelection stream ends the activity. Both subscriptions are held in a
 * CompositeDisposable that onDestroy clears.
 */
package ch.cybeno.carfinder.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import ch.cybeno.carfinder.CFApplication
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.adapter.MakesModelsListAdapterListener
import ch.cybeno.carfinder.databinding.ActivityMakeSelectorBinding
import ch.cybeno.carfinder.di.modules.ViewModelFactory
import ch.cybeno.carfinder.fragments.MakeModelListFragment
import ch.cybeno.carfinder.models.MakeModelItem
import ch.cybeno.carfinder.models.toMakeModelItem
import ch.cybeno.carfinder.viewmodels.MakeSelectorViewModel
import ch.cybeno.carfinder.viewmodels.MakesInformation
import ch.cybeno.carfinder.viewmodels.MakesTab

import com.google.android.material.tabs.TabLayoutMediator

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.io.Serializable

import javax.inject.Inject

/**
 * Provides a separate view to pick a [MakeModelItem] which consists of a selected make,
 * with tabs for top makes and all makes.
 */
class MakeSelectorActivity : SearchableActivity() {

    private lateinit var binding: ActivityMakeSelectorBinding

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: MakeSelectorViewModel

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate because getLayoutView returns binding.root, and reading
        // the lateinit property before this assignment would throw.
        binding = ActivityMakeSelectorBinding.inflate(layoutInflater)
        (applicationContext as CFApplication).applicationComponent.inject(this)
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(MakeSelectorViewModel::class.java)
        super.onCreate(savedInstanceState)
        // Hands viewModel.inputs to the base class as its listener; each tab fragment also
        // receives this same object through MakesTabsAdapter.
        super.setListener(viewModel.inputs)
        val adapter = MakesTabsAdapter(supportFragmentManager, lifecycle, viewModel.inputs)
        binding.makesViewPager.adapter = adapter
        initializeViews()

        viewModel.outputs.showMakes().observeOn(AndroidSchedulers.mainThread())
            .subscribe { showMakes(it) }
            .also { disposables.add(it) }

        viewModel.outputs.finishSelection().observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val resultIntent = Intent()
                // When the selected item has no id, the result intent carries no extra, but the
                // caller still receives RESULT_OK.
                it.id?.let { make ->
                    resultIntent.putExtra("EXTRA_SELECTED_MAKE_LABEL", make as Serializable)
                }
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
            .also { disposables.add(it) }

        // The same extra key is read here as an Int and written back as a Serializable id on
        // finish; without the extra, the preselection is built from 0.
        val preselectedMake =
            intent.getIntExtra("EXTRA_SELECTED_MAKE_LABEL", 0).toMakeModelItem()
        viewModel.inputs.preselectedMakeItem(preselectedMake)
        // Sent after initializeViews has selected tab 1 and after both subscriptions exist. Any
        // showMakes output it causes therefore reaches showMakes, which selects the tab named in
        // that output.
        viewModel.inputs.didSwitchTab(MakesTab.TopMakes)
    }

    override fun getLayoutView(): View {
        return binding.root
    }

    override fun onDestroy() {
        // Disposes both subscriptions so later emissions no longer reach this activity.
        disposables.clear()
        super.onDestroy()
    }

    private fun initializeViews() {
        supportActionBar?.title =
            getString(R.string.MakeModelType_MakesTitle)

        binding.makesViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Position 0 is the top makes page, and any other position, which with two pages
                // can only be 1, is all makes.
                val tab = if (position == 0) MakesTab.TopMakes else MakesTab.AllMakes
                viewModel.inputs.didSwitchTab(tab)
            }
        })

        // The tab labels use the same mapping as the page callback, with 0 as top makes and 1 as
        // all makes.
        TabLayoutMediator(
            binding.makesTabs,
            binding.makesViewPager
        ) { tab, position ->
            tab.text = if (position == 0) {
                getString(R.string.MakeModelType_MakesTabTopMakes)
            } else {
                getString(R.string.MakeModelType_MakesTabAllMakes)
            }
        }
            .attach()
        // set all makes tab to be selected
        binding.makesTabs.getTabAt(1)?.select()
    }

    private fun showMakes(makesInformation: MakesInformation) {
        // The tab position from the view model also names the page fragment, which
        // FragmentStateAdapter tags as "f" followed by its item id (the position here).
        binding.makesTabs.getTabAt(makesInformation.tabSelected.position)?.select()
        val fragment = supportFragmentManager
            .findFragmentByTag("f${makesInformation.tabSelected.position}") as? MakeModelListFragment
        // If that page's fragment has not been created yet, the lookup yields null and this output
        // is dropped without updating any list.
        fragment?.adapter?.let { adapter ->
            adapter.contents.clear()
            makesInformation.list.toMutableList().let { adapter.contents.addAll(it) }
            adapter.notifyDataSetChanged()
            fragment.refreshListView()
        }
    }

    class MakesTabsAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        private val adapterListener: MakesModelsListAdapterListener
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {
        /**
         * Fixed at two pages, matching positions 0 and 1 used by the page callback and tab labels.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            // A new fragment is made for each page, and every one receives the same listener.
            val fragment = MakeModelListFragment()
            fragment.setListener(adapterListener)
            return fragment
        }
    }
}
