/*
 * Binds a developer-settings row whose switch shows a stored boolean preference and writes the new
 * value back whenever the user toggles it.
 */
package ch.cybeno.carfinder.adapter.viewholders

import android.view.View
import ch.cybeno.carfinder.R
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase
import ch.cybeno.framework.helpers.PreferencesHelper
import com.google.android.material.switchmaterial.SwitchMaterial

class DevSettingsNativeDetailsViewHolder(view: View) : CybenoViewHolderBase<Any>(view) {

    override fun bindData(data: Any) {

        val switch = view().findViewById<SwitchMaterial>(R.id.fakeDetailInformation)

        // Show the saved preference
        val savedIndex = PreferencesHelper.getInstance().getBoolean("PREFERENCES_FAKE_DETAIL_INFORMATION")
        switch.isChecked = savedIndex

        // isChecked is assigned before this bind attaches its listener; each later toggle stores
        // true or false under the same key read above.
        switch.setOnCheckedChangeListener { _, isChecked ->

            if (isChecked) {
                PreferencesHelper.getInstance()
                        .setBoolean("PREFERENCES_FAKE_DETAIL_INFORMATION", true)
            } else {
                PreferencesHelper.getInstance()
                        .setBoolean("PREFERENCES_FAKE_DETAIL_INFORMATION", false)
            }

        }

    }
}
