/*
 * Row that opens a dialog when tapped, with a number field pre-filled from lastAdId. On Go, the
 * parsed id is stored in preferences and then passed to the listener.
 */
package ch.cybeno.framework.adapter.viewholders

import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import ch.cybeno.framework.helpers.PreferencesHelper

class SelectSpecificAdIdViewHolder(view: View, private val listener: SelectSpecificAdIdViewHolderListener) : CybenoViewHolderBase<Any>(view) {

    override fun bindData(data: Any) {
        // Unchecked cast: binding any other type throws ClassCastException.
        val id = data as SelectSpecificAdId
        view().setOnClickListener {
            val text = EditText(context())
            // The number keyboard does not guarantee a valid Int. An empty field or "3000000000"
            // still fails to parse.
            text.inputType = InputType.TYPE_CLASS_NUMBER
            text.setText(id.lastAdId.toString())
            AlertDialog.Builder(context())
                    .setTitle("Enter ad id")
                    .setView(text)
                    .setPositiveButton("Go") { dialog, which ->
                        val adId = try {
                            text.text.toString().toInt()
                        } catch (e: NumberFormatException) {
                            Toast.makeText(context(), "Invalid ad id", Toast.LENGTH_SHORT).show()
                            // Leaves only the click lambda. The dialog closes without saving
                            // anything or notifying the listener.
                            return@setPositiveButton
                        }
                        // Saved before the listener runs, so the listener can already read the new
                        // value.
                        PreferencesHelper.getInstance().setInt("PREFERENCES_LAST_SELECTED_AD_ID", adId)
                        listener.onSelectedAdId(adId)
                    }.setNegativeButton("Cancel") { dialog, which ->
                        dialog.dismiss()
                    }.show()
        }
    }
}
