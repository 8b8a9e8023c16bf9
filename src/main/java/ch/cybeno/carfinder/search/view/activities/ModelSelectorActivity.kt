/*
 * Shows one list of car models for a make and returns either the chosen model group id or the
 * chosen aggregated model id as an activity result. initializeViews sets up the toolbar and makes
 * sure one MakeModelListFragment sits in the container, bound to the view model's inputs. onCreate
 * then subscribes on the main thread to three view model streams: one fills the list, and two
 * finish with a result under different extra keys. Only after that does it send the preselections
 * and the make read from the intent.
 */
package ch.cybeno.carfinder.search.view.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.databinding.ActivityModelSelectorBinding
import ch.cybeno.carfinder.model.toMakeModelItem
import ch.cybeno.carfinder.search.view.fragments.MakeModelListFragment
import ch.cybeno.carfinder.shared.di.modules.ViewModelFactory
import ch.cybeno.carfinder.viewmodels.ModelSelectorViewModel

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.io.Serializable

import javax.inject.Inject

@AndroidEntryPoint
class ModelSelectorActivity : Hilt_ModelSelectorActivity() {
    private lateinit var binding: ActivityModelSelectorBinding
    private lateinit var viewModel: ModelSelectorViewModel
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate because getLayoutView returns binding.root.
        binding = ActivityModelSelectorBinding.inflate(layoutInflater)

        super.onCreate(savedInstanceState)
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(ModelSelectorViewModel::class.java)

        listener = viewModel.inputs

        initializeViews()

        disposables.add(viewModel.outputs.showModels()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { makesModelItems ->
                val frag = supportFragmentManager.findFragmentById(R.id.modelsFragmentContainer)

                if(frag is MakeModelListFragment) {
                    val adapter = frag.adapter

                    adapter?.run {
                        contents.clear()
                        contents.addAll(makesModelItems.toMutableList())

                        notifyDataSetChanged()
                    }
                }
            })

        disposables.add(viewModel.outputs.finishModelGroupSelection()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { selectedItem ->
                val returnData = Intent()

                selectedItem.id?.run {
                    returnData.putExtra("EXTRA_SELECTED_MODEL_GROUP_LABEL", this as Serializable)
                }
                setResult(Activity.RESULT_OK, returnData)
                finish()
            })

        disposables.add(viewModel.outputs.finishAggregatedModelSelection()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { selectedItem ->
                val returnData = Intent()

                // Model group and aggregated model results differ only in the extra key, so the
                // caller tells them apart by which key is present.
                selectedItem.id?.run {
                    returnData.putExtra("EXTRA_SELECTED_MODEL_LABEL", this as Serializable)
                }
                setResult(Activity.RESULT_OK, returnData)
                finish()
            })

        // preselections
        val makeSelected = intent.getIntExtra("EXTRA_SELECTED_MAKE_LABEL", 0)
        val modelGroupId = intent.getIntExtra("EXTRA_SELECTED_MODEL_GROUP_LABEL", 0).toMakeModelItem()
        val modelId = intent.getIntExtra("EXTRA_SELECTED_MODEL_LABEL", 0).toMakeModelItem()

        // True only when extras exist and lack EXTRA_SELECTED_MODEL_LABEL. With no extras at all
        // the elvis yields true and the negation gives false. With the key present the result is
        // false, and with extras that lack it the result is true.
        val isModelGroupSelection = !(intent.extras?.containsKey("EXTRA_SELECTED_MODEL_LABEL") ?: true)

        // Inputs are sent only after every output subscription is in place, so any results they
        // trigger reach the handlers above.
        viewModel.inputs.preselectedModelGroupItem(modelGroupId)
        viewModel.inputs.preselectedAggregatedModelItem(modelId)
        viewModel.inputs.isModelGroupSelection(isModelGroupSelection)
        viewModel.inputs.makeSelected(makeSelected)
    }

    override fun getLayoutView(): View {
        return binding.root
    }

    override fun onDestroy() {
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
        binding.run {
            setSupportActionBar(modelsToolbar.appToolbar)

            val topBar = supportActionBar
            topBar?.run {
                title = getString(R.string.MakeModelType_ModelGroupTitle)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }

        // After recreation the container may already hold a restored list fragment. It gets the
        // listener again, and the early return keeps a second fragment from being stacked in the
        // same container.
        val restored = supportFragmentManager.findFragmentById(R.id.modelsFragmentContainer)
        if (restored is MakeModelListFragment) {
            restored.listener = viewModel.inputs
            return
        }

        // create and add the list fragment
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment = MakeModelListFragment()

        fragment.listener = viewModel.inputs
        // The fragment is added only when no restored instance is present.
        fragmentTransaction.add(R.id.modelsFragmentContainer, fragment).commit()
    }
}
