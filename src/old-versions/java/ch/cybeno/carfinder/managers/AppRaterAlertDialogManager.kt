/*
 * Shows a non-cancelable thumbs up/down rating prompt. Each thumb dismisses the prompt and opens a
 * follow-up dialog. Thumbs up offers the store listing, and thumbs down offers sending feedback by
 * email. Every follow-up button reports the user's choice through the listeners registered with
 * onAskMeLater and onDoNotAskAgain. A button whose listener is unset only closes the dialog. Each
 * screen is reported to CFGATracker as a view path.
 */
package ch.cybeno.carfinder.managers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ch.cybeno.carfinder.R
import ch.cybeno.common.cf.managers.AppRaterDialogManager
import ch.cybeno.common.cf.tracker.CFGATracker
import ch.cybeno.framework.helpers.IntentHelper
import ch.cybeno.framework.managers.CybenoUserManager

class AppRaterAlertDialogManager: AppRaterDialogManager {

    /**
     * Invoked only by the "later" negative buttons of both follow-up dialogs.
     */
    private var onAskMeLater: (() -> Unit)? = null
    /**
     * Invoked by the "never" neutral buttons and also by the store and feedback positive buttons,
     * so acting on the prompt counts as not asking again.
     */
    private var onDoNotAskAgain: (() -> Unit)? = null

    override fun showThumbsDialog(context: Context?) {
        // A null context makes the call do nothing, so no view is tracked and no dialog appears.
        context ?: return

        CFGATracker.trackView("/rating/")

        val alertDialog = AlertDialog.Builder(context).create()
        // Inflated without a parent because the view is handed to the dialog through setView
        // below.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_app_rater_thumbs, null)

        with(view) {
            findViewById<TextView>(R.id.app_rater_title).setText(R.string.app_rating_thumbs_title)
            with(findViewById<ImageButton>(R.id.app_rater_thumb_up)) {
                setOnClickListener {
                    showGoToStoreDialog(context)
                    // The captured thumbs dialog is dismissed after the follow-up is shown,
                    // leaving only the follow-up on screen.
                    alertDialog.dismiss()
                }
            }
            with(findViewById<ImageButton>(R.id.app_rater_thumb_down)) {
                setOnClickListener {
                    showSendFeedbackDialog(context)
                    alertDialog.dismiss()
                }
            }
        }

        // Back press and outside touches cannot close the prompt, so only a thumb click dismisses
        // it.
        alertDialog.setCancelable(false)
        alertDialog.setView(view)
        alertDialog.show()
    }

    private fun showSendFeedbackDialog(context: Context?) {
        context ?: return

        CFGATracker.trackView("/rating/thumbsdown")

        with(AlertDialog.Builder(context)) {
            setMessage(R.string.app_rating_thumb_down_title)

            setPositiveButton(R.string.app_rating_thumb_down_feedback) { _, _ ->
                onDoNotAskAgain?.invoke()
                openEmail(context)
            }

            setNegativeButton(R.string.app_rating_thumb_down_later) { _, _ ->
                onAskMeLater?.invoke()
            }

            setNeutralButton(R.string.app_rating_thumb_down_never) { _, _ ->
                onDoNotAskAgain?.invoke()
            }

            setCancelable(false)
            create().show()
        }
    }

    private fun showGoToStoreDialog(context: Context?) {
        context ?: return

        CFGATracker.trackView("/rating/thumbsup")

        with(AlertDialog.Builder(context)) {
            setMessage(R.string.app_rating_thumb_up_title)

            setPositiveButton(R.string.app_rating_thumb_up_store) { _, _ ->
                onDoNotAskAgain?.invoke()
                openGooglePlayStore(context)
            }

            setNegativeButton(R.string.app_rating_thumb_up_later) { _, _ ->
                onAskMeLater?.invoke()
            }

            setNeutralButton(R.string.app_rating_thumb_up_never) { _, _ ->
                onDoNotAskAgain?.invoke()
            }

            setCancelable(false)
            create().show()
        }
    }

    private fun openGooglePlayStore(context: Context) {
        try {
            // Tries the market: scheme first, which needs an installed app that handles it.
            context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=ch.cybeno.carfinder")))
        } catch (e: ActivityNotFoundException) {
            // Used when nothing handles market:. If nothing handles the web link either, this
            // second ActivityNotFoundException is not caught.
            context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=ch.cybeno.carfinder")))
        }
    }

    private fun openEmail(context: Context) {
        IntentHelper.openFeedBack(context, CybenoUserManager.getInstance().getUserEmail(), null, null)
    }

    /**
     * Replaces any earlier listener, so only the last one registered is called.
     */
    override fun onAskMeLater(listener: () -> Unit) {
        onAskMeLater = listener
    }

    override fun onDoNotAskAgain(listener: () -> Unit) {
        onDoNotAskAgain = listener
    }

}
