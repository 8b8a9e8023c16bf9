/*
 * Lets the user pick a model group or an aggregated model for a make and returns the choice to the
 * calling activity as a result. onCreate injects the factory, obtains ModelSelectorViewModel and
 * connects its inputs to the search toolbar and the list fragment. Three output streams are
 * observed on the main thread. One refills the fragment's list, and the other two end the activity
 * with an OK result. The intent extras are read last and pushed into the inputs, with the make
 * sent after the preselections and the mode.
 */
package ch.cybeno.carfinder.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import ch.cybeno.carfinder.CFApplication
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.databinding.ActivityModelSelectorBinding
import ch.cybeno.carfinder.di.modules.ViewModelFactory
import ch.cybeno.carfinder.fragments.MakeModelListFragment
import ch.cybeno.carfinder.models.toMakeModelItem
import ch.cybeno.carfinder.viewmodels.ModelSelectorViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.Serializable
import javax.inject.Inject

class ModelSelectorActivity: SearchableActivity() {

    private lateinit var binding: ActivityModelSelectorBinding

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: ModelSelectorViewModel

    private val disposables = CompositeDisposable()

    public override fun onCreate(savedInstanceState: Bundle?) {
        // binding is assigned before super.onCreate because getLayoutView reads it, and reading a
        // lateinit property before it is assigned throws.
        binding = ActivityModelSelectorBinding.inflate(layoutInflater)

        // Get ViewModel
        (applicationContext as CFApplication).applicationComponent.inject(this)
        // viewModelFactory is only filled by the inject call above, so this lookup must come after
        // it.
        viewModel = ViewModelProvider(
            owner = this,
            factory = viewModelFactory
        ).get(ModelSelectorViewModel::class.java)

        super.onCreate(savedInstanceState)

        super.setListener(viewModel.inputs)

        initializeViews()

        disposables.add(viewModel.outputs.showModels()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { models ->
                (supportFragmentManager.findFragmentById(R.id.modelsFragmentContainer) as? MakeModelListFragment)?.adapter?.let {
                    it.contents.clear()
                    it.contents.addAll(models.toMutableList())
                    it.notifyDataSetChanged()
                }
            })

        disposables.add(viewModel.outputs.finishModelGroupSelection()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val intent = Intent()
                // A null id still finishes with RESULT_OK, only without the label extra.
                if (it.id != null) {
                    intent.putExtra("EXTRA_SELECTED_MODEL_GROUP_LABEL", it.id as Serializable)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            })

        disposables.add(viewModel.outputs.finishAggregatedModelSelection()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val intent = Intent()
                if (it.id != null) {
                    intent.putExtra("EXTRA_SELECTED_MODEL_LABEL", it.id as Serializable)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            })

        // Missing extras read as 0, and that 0 is still converted with toMakeModelItem like any
        // real label.
        val make = intent.getIntExtra("EXTRA_SELECTED_MAKE_LABEL", 0)
        val preselectedGroupLabel = intent.getIntExtra("EXTRA_SELECTED_MODEL_GROUP_LABEL", 0).toMakeModelItem()
        val preselectedAggregatedModelItem = intent.getIntExtra("EXTRA_SELECTED_MODEL_LABEL", 0).toMakeModelItem()

        // If EXTRA_SELECTED_MODEL_LABEL is present, this is true and the view model gets
        // isModelGroupSelection(false). If extras exist without that key, it is false, giving
        // true. If there are no extras at all, it defaults to true, giving false.
        val isModelGroupPreselected = intent.extras?.containsKey("EXTRA_SELECTED_MODEL_LABEL") ?: true

        viewModel.inputs.preselectedModelGroupItem(preselectedGroupLabel)
        viewModel.inputs.preselectedAggregatedModelItem(preselectedAggregatedModelItem)
        viewModel.inputs.isModelGroupSelection(!isModelGroupPreselected)
        viewModel.inputs.makeSelected(make)
    }

    override fun getLayoutView(): View {
        return binding.root
    }

    override fun onDestroy() {
        // Clearing ends the subscriptions so they can no longer call finish or touch the fragment
        // once the activity is destroyed.
        disposables.clear()
        super.onDestroy()
    }

    private fun initializeViews() {
        setSupportActionBar(binding.modelsToolbar.searchableToolbar)
        supportActionBar?.title = this.getString(R.string.MakeModelType_ModelGroupTitle)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        binding.modelsToolbar.searchableInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The whole current text is sent on every change, not only the edited part.
                viewModel.inputs.didEnterFilter(s.toString())
            }
        })

        supportFragmentManager.beginTransaction()
            .replace(R.id.modelsFragmentContainer, MakeModelListFragment().apply {
                // The fragment reports to the same inputs object as the search field and the base
                // activity.
                setListener(viewModel.inputs)
            })
            .commit()
    }
}
