/*
 * Shows a developer settings list with three rows: the environment, a specific ad id picker and a
 * native details toggle. onCreate inflates the binding, installs the adapter with this activity as
 * the ad id listener, and then submits the rows. Picking an ad id rebuilds the rows and opens the
 * details screen for that id. The adapter maps each row's type to a layout, and each layout to a
 * view holder, so both mappings must be kept in step.
 */
package ch.cybeno.carfinder.more.view

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.databinding.ActivityDeveloperSettingsBinding
import ch.cybeno.carfinder.details.view.DetailsActivity
import ch.cybeno.carfinder.more.view.adapter.viewholders.DevSettingsNativeDetailsViewHolder
import ch.cybeno.carfinder.results.model.ResultItemModel
import ch.cybeno.framework.adapter.CybenoListAdapter
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase
import ch.cybeno.framework.adapter.viewholders.EmptyViewHolder
import ch.cybeno.framework.adapter.viewholders.EnvironmentSettingModel
import ch.cybeno.framework.adapter.viewholders.EnvironmentSettingViewHolder
import ch.cybeno.framework.adapter.viewholders.SelectSpecificAdId
import ch.cybeno.framework.adapter.viewholders.SelectSpecificAdIdViewHolder
import ch.cybeno.framework.adapter.viewholders.SelectSpecificAdIdViewHolderListener
import ch.cybeno.framework.helpers.EnvironmentHelper
import ch.cybeno.framework.helpers.PreferencesHelper

class DeveloperSettingsActivity : AppCompatActivity(), SelectSpecificAdIdViewHolderListener {

    private lateinit var binding: ActivityDeveloperSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeveloperSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.title = "Developer Settings"
        binding.developerSettingsList.adapter =
            DeveloperSettingsAdapter(this)
        displaySections()
    }

    /**
     * Builds a fresh list on every call from the current environment and stored preferences, with
     * 0 as the ad id when none is stored; EnvironmentHelper.environment must be set before this
     * screen opens or the !! throws.
     */
    private fun displaySections() {
        val sections = mutableListOf(
            EnvironmentSettingModel(EnvironmentHelper.environment!!),
            SelectSpecificAdId(PreferencesHelper.getInstance().getInt("PREFERENCES_LAST_SELECTED_AD_ID", 0)),
            DevSettingsNativeDetailsModel
        )
        (binding.developerSettingsList.adapter as DeveloperSettingsAdapter).submitList(sections)
    }

    /**
     * The list is rebuilt before navigating so the rows reflect current preferences. For example,
     * adId 42 sends ResultItemModel(42, "") under "EXTRA_RESULT_ITEM_MODEL".
     */
    override fun onSelectedAdId(adId: Int) {
        displaySections()
        val resultItemModel = ResultItemModel(adId, "")
        startActivity(
            Intent(this, DetailsActivity::class.java)
                .putExtra(
                    "EXTRA_RESULT_ITEM_MODEL",
                    resultItemModel
                )
        )
    }


    /**
     * A single stateless marker item; its only role is to select the native details row through
     * the type check in layout.
     */
    object DevSettingsNativeDetailsModel

    class DeveloperSettingsAdapter(private val selectAdIdListener: SelectSpecificAdIdViewHolderListener) :
        CybenoListAdapter<Any>() {

        /**
         * Any item type without a branch here throws, so a new section needs a case both here and
         * in viewHolder.
         */
        override fun layout(position: Int): Int {
            return when (currentList.getOrNull(position)) {
                is EnvironmentSettingModel -> R.layout.holder_developer_environment
                is SelectSpecificAdId -> R.layout.holder_developer_select_specific_ad
                is DevSettingsNativeDetailsModel -> R.layout.holder_developer_native_details

                else -> throw Exception()
            }
        }

        /**
         * Unknown layouts get an EmptyViewHolder instead of throwing.
         */
        override fun viewHolder(layout: Int, view: View): CybenoViewHolderBase<Any> {
            return when (layout) {
                R.layout.holder_developer_environment -> EnvironmentSettingViewHolder(view)
                R.layout.holder_developer_select_specific_ad -> SelectSpecificAdIdViewHolder(
                    view, selectAdIdListener
                )

                R.layout.holder_developer_native_details -> DevSettingsNativeDetailsViewHolder(view)

                else -> EmptyViewHolder(view)
            }
        }
    }
}
