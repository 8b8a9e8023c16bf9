/*
 * Binds a material switch to the stored boolean "PREFERENCES_FAKE_DETAIL_INFORMATION", first
 * showing the saved value and then saving every toggle back.
 */
package ch.cybeno.carfinder.more.view.adapter.viewholders

import android.view.View

import ch.cybeno.carfinder.R
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase
import ch.cybeno.framework.helpers.PreferencesHelper

import com.google.android.material.switchmaterial.SwitchMaterial

class DevSettingsNativeDetailsViewHolder(view: View) : CybenoViewHolderBase<Any>(view) {

    override fun bindData(data: Any) {
        val fakeSwitch = view().findViewById<SwitchMaterial>(R.id.fakeDetailInformation)
        fakeSwitch.isChecked = PreferencesHelper.getInstance().getBoolean("PREFERENCES_FAKE_DETAIL_INFORMATION")

        // Attached after isChecked is set, so loading the saved value does not write through this
        // listener.
        fakeSwitch.setOnCheckedChangeListener { _, isChecked ->
            PreferencesHelper.getInstance().setBoolean("PREFERENCES_FAKE_DETAIL_INFORMATION", isChecked)
        }
    }
}
