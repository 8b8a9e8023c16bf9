/*
 * Shows the search history as a vertical list with dividers, and closes with RESULT_OK when the
 * view model asks it to. Each emission of the view model's history stream rebuilds the list
 * adapter, and its finish stream ends the activity. Both streams are observed on the main thread
 * before inputs.onCreate() starts the view model. Both subscriptions sit in one
 * CompositeDisposable that onDestroy clears.
 */
package ch.cybeno.carfinder.activities

import android.app.Activity
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.cybeno.carfinder.CFApplication
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.adapter.SearchHistoryAdapter
import ch.cybeno.carfinder.di.modules.ViewModelFactory
import ch.cybeno.carfinder.viewmodels.SearchHistoryViewModel
import ch.cybeno.common.cf.managers.MakesRepository

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

class SearchHistoryActivity : AppCompatActivity() {

  @Inject lateinit var makesRepository: MakesRepository

  private lateinit var viewModel: SearchHistoryViewModel
  private val disposables = CompositeDisposable()
  @Inject lateinit var viewModelFactory: ViewModelFactory

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    (applicationContext as CFApplication).applicationComponent.inject(this)

    viewModel = ViewModelProvider(this, viewModelFactory).get(SearchHistoryViewModel::class.java)

    setContentView(R.layout.activity_search_history)

    supportActionBar?.setTitle(R.string.SearchHistory_Title)

    val historyList = findViewById<RecyclerView>(R.id.searchHistoryList).apply {
      val linearLayoutManager = LinearLayoutManager(this@SearchHistoryActivity)
      layoutManager = linearLayoutManager
      addItemDecoration(DividerItemDecoration(this@SearchHistoryActivity, linearLayoutManager.orientation))
    }

    disposables.add(viewModel.outputs.history()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          // Each emitted history list gets a brand-new adapter, so the list is replaced rather
          // than diffed against what the previous adapter showed.
          historyList.adapter = SearchHistoryAdapter(makesRepository, viewModel.inputs).apply {
            submitList(it)
          }
        })

    disposables.add(viewModel.outputs.finish()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          setResult(Activity.RESULT_OK)
          finish()
        })

    // This call comes after both subscriptions, so any history or finish emission it triggers
    // already has an observer.
    viewModel.inputs.onCreate()
  }

  override fun onDestroy() {
    // Drops both subscriptions so that no later emission touches the destroyed activity or its
    // views.
    disposables.clear()
    super.onDestroy()
  }
}
