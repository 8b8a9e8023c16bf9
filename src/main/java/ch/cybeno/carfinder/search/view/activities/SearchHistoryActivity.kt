/*
 * Shows the saved search history as a vertical list with dividers, and closes itself when the view
 * model asks it to. The view model comes from the injected factory. Each emission of its history
 * stream replaces the list adapter. Its finish stream sets an OK result and ends the activity.
 * Both subscriptions sit in one disposable set that is cleared on destroy, and the view model's
 * onCreate input is sent only after they are attached.
 */
package ch.cybeno.carfinder.search.view.activities

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.databinding.ActivitySearchHistoryBinding
import ch.cybeno.carfinder.search.view.adapter.SearchHistoryAdapter
import ch.cybeno.carfinder.shared.di.modules.ViewModelFactory
import ch.cybeno.carfinder.viewmodels.SearchHistoryViewModel
import ch.cybeno.common.cf.managers.MakesRepository
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

@AndroidEntryPoint
class SearchHistoryActivity : Hilt_SearchHistoryActivity() {

    @Inject lateinit var makesRepository: MakesRepository
    @Inject lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: SearchHistoryViewModel

    private lateinit var binding : ActivitySearchHistoryBinding

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory).get(SearchHistoryViewModel::class.java)
        binding = ActivitySearchHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.searchHistoryToolbar.appToolbar)
        supportActionBar?.apply {
            title = getString(R.string.SearchHistory_Title)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        val searchHistoryList = binding.searchHistoryList

        val lm = LinearLayoutManager(this)
        searchHistoryList.layoutManager = lm

        val dividerItemDecoration = DividerItemDecoration(this, lm.orientation)
        searchHistoryList.addItemDecoration(dividerItemDecoration)

        // Each new history list builds a fresh adapter instead of updating the old one, and hands
        // it the makes repository and view model inputs for its rows.
        disposables.add(viewModel.outputs.history().observeOn(AndroidSchedulers.mainThread()).subscribe {
            searchHistoryList.adapter = SearchHistoryAdapter(makesRepository, viewModel.inputs).apply { submitList(it) }
        })

        disposables.add(viewModel.outputs.finish().observeOn(AndroidSchedulers.mainThread()).subscribe {
            setResult(RESULT_OK)
            finish()
        })

        viewModel.inputs.onCreate()
    }

    override fun onResume() {
        super.onResume()

        window.statusBarColor = resources.getColor(R.color.brand_green_100)
        // Clears only the light-status-bar bit and keeps the other flags, so icons are drawn light
        // on the green bar.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility.and(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
    }

    override fun onDestroy() {
        // Disposes both subscriptions so no callback reaches the destroyed activity.
        disposables.clear()
        super.onDestroy()
    }
}
