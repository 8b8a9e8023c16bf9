package ch.cybeno.framework.adapter.viewholders

import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import ch.cybeno.framework.R
import ch.cybeno.framework.databinding.HolderDeveloperEnvironmentBinding
import ch.cybeno.framework.helpers.EnvironmentHelper

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Developer row to switch the webservice environment: Live and Development apply at once, Custom
 * first asks for the host to use.
 */
class EnvironmentSettingViewHolder(view: View) : CybenoViewHolderBase<Any>(view) {

    /**
     * Entry point of this holder into the singleton component; the holder itself needs no bindings
     * from it.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface EnvironmentSettingViewHolderEntryPoint

    private val binding = HolderDeveloperEnvironmentBinding.bind(view)

    override fun bindData(data: Any) {
        // Rows bound here must carry an EnvironmentSettingModel; any other data throws
        // ClassCastException.
        val model = data as EnvironmentSettingModel
        val group = binding.developerEnvironmentRadioGroup
        // The listener is removed while the stored environment is shown, so binding saves nothing.
        group.setOnCheckedChangeListener(null)
        group.check(buttonId(model.currentEnvironment))
        group.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.developerEnvironmentLive -> EnvironmentHelper.environment = EnvironmentHelper.Environment.LIVE
                R.id.developerEnvironmentDevelopment -> EnvironmentHelper.environment = EnvironmentHelper.Environment.DEVELOPMENT
                // Custom does not switch the environment yet; that waits for the host to be
                // confirmed in the dialog.
                R.id.developerEnvironmentCustom -> askCustomHost()
            }
        }
    }

    private fun askCustomHost() {
        val text = EditText(context())
        // Prefilled with the stored host, or empty when none is set.
        text.setText(EnvironmentHelper.customWebserviceURL.orEmpty())
        // Cancel goes through cancel() rather than dismiss() so the cancel listener runs. Back and
        // outside taps reach it as well.
        AlertDialog.Builder(context())
            .setTitle("Enter host")
            .setView(text)
            .setPositiveButton("OK") { _, _ ->
                EnvironmentHelper.customWebserviceURL = text.text.toString().trim()
                // The host is stored first, so it is already in place once CUSTOM is set.
                EnvironmentHelper.environment = EnvironmentHelper.Environment.CUSTOM
            }
            .setNegativeButton("Cancel") { dialog, _ -> dialog.cancel() }
            // Without a host the previous environment stays, so its button is checked again.
            .setOnCancelListener {
                // Falls back to LIVE when no environment is stored. Rebinding also reattaches the
                // listener.
                bindData(EnvironmentSettingModel(EnvironmentHelper.environment ?: EnvironmentHelper.Environment.LIVE))
            }
            .show()
    }

    /**
     * The when must cover every Environment, so a new value fails to compile until it gets a
     * button here.
     */
    private fun buttonId(environment: EnvironmentHelper.Environment): Int = when (environment) {
        EnvironmentHelper.Environment.LIVE -> R.id.developerEnvironmentLive
        EnvironmentHelper.Environment.DEVELOPMENT -> R.id.developerEnvironmentDevelopment
        EnvironmentHelper.Environment.CUSTOM -> R.id.developerEnvironmentCustom
    }
}
