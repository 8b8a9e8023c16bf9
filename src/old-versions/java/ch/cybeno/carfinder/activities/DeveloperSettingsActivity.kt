/*
 * Shows a developer settings screen as a list of three rows: the current environment, a picker for
 * a specific ad id seeded from preferences, and a native details row. displaySections builds the
 * row models and submits them to DeveloperSettingsAdapter. The adapter's layout method picks a
 * layout from each model's type, and its viewHolder method maps that layout back to a holder. A
 * choice from the ad id picker arrives in onSelectedAdId, which rebuilds the list and opens that
 * ad's details screen.
 */
package ch.cybeno.carfinder.activities

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.adapter.viewholders.DevSettingsNativeDetailsViewHolder
import ch.cybeno.carfinder.databinding.ActivityDeveloperSettingsBinding
import ch.cybeno.carfinder.models.ResultItemModel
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
        // The activity itself is the listener, so selections made in the ad id holder arrive in
        // onSelectedAdId.
        binding.developerSettingsList.adapter = DeveloperSettingsAdapter(this)
        displaySections()
    }

    private fun displaySections() {
        val prod = EnvironmentSettingModel(EnvironmentHelper.getEnvironment())
        // When no id was stored before, the picker starts at 0.
        val lastSelectedId = PreferencesHelper.getInstance().getInt(
            "PREFERENCES_LAST_SELECTED_AD_ID",
            0
        )
        val selectSpecificAdIdModel = SelectSpecificAdId(lastSelectedId)
        // The singleton object itself is the list item; it carries no data and only selects the
        // native details layout.
        val nativeDetails = DevSettingsNativeDetailsModel

        val settingStuff = mutableListOf(prod, selectSpecificAdIdModel, nativeDetails)

        (binding.developerSettingsList.adapter as DeveloperSettingsAdapter).submitList(settingStuff)
    }

    override fun onSelectedAdId(adId: Int) {
        // Rebuilds the rows from the stored preference before the details screen opens.
        displaySections()
        // Only the id is filled in; the second value is an empty string.
        val model = ResultItemModel(adId, "")
        startActivity(Intent(this, DetailsActivity::class.java).putExtra("EXTRA_RESULT_ITEM_MODEL", model))
    }

    object DevSettingsNativeDetailsModel {}

    class DeveloperSettingsAdapter(private val selectAdIdListener: SelectSpecificAdIdViewHolderListener) :
        CybenoListAdapter<Any>() {

        /**
         * Picks the layout from the type of the item at this position; an item of any other type
         * throws, and so does a position outside the list, because getOrNull yields null there.
         */
        override fun layout(position: Int): Int {
            val item = currentList.getOrNull(position)
            return when (item) {
                is EnvironmentSettingModel -> R.layout.holder_developer_environment
                is SelectSpecificAdId -> R.layout.holder_developer_select_specific_ad
                is DevSettingsNativeDetailsModel -> R.layout.holder_developer_native_details
                else -> throw Exception()
            }
        }

        /**
         * Reverses the mapping in layout; an unknown layout id falls back to EmptyViewHolder
         * instead of throwing.
         */
        override fun viewHolder(layout: Int, view: View): CybenoViewHolderBase<Any> {
            return when (layout) {
                R.layout.holder_developer_environment -> EnvironmentSettingViewHolder(view)
                R.layout.holder_developer_select_specific_ad -> SelectSpecificAdIdViewHolder(
                    view,
                    selectAdIdListener
                )
                R.layout.holder_developer_native_details -> DevSettingsNativeDetailsViewHolder(view)
                else -> EmptyViewHolder(view)
            } as CybenoViewHolderBase<Any>
        }
    }
}
