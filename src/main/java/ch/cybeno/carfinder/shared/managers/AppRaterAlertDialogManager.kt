/*
 * Runs a two-step rating prompt. A thumbs dialog leads to a store dialog on thumbs up or to a
 * feedback dialog on thumbs down, and tracking events are sent along the way. The later and never
 * choices call listeners stored through onAskMeLater and onDoNotAskAgain. These are read only when
 * a button is clicked, and an unset one is skipped by the safe call. No dialog here can be
 * cancelled, so the user must pick a button.
 */
package ch.cybeno.carfinder.shared.managers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.results.tracking.ResultsTrackingEvent
import ch.cybeno.carfinder.results.tracking.ResultsTrackingManager
import ch.cybeno.common.cf.managers.AppRaterDialogManager
import ch.cybeno.framework.helpers.IntentHelper
import ch.cybeno.framework.managers.CybenoUserManager

import javax.inject.Inject

class AppRaterAlertDialogManager @Inject constructor (private val resultsTrackingManager: ResultsTrackingManager): AppRaterDialogManager {

    /**
     * Only the most recently registered listener of each kind is kept.
     */
    private var onAskMeLater: (() -> Unit)? = null
    private var onDoNotAskAgain: (() -> Unit)? = null

    /**
     * The dialog cannot be cancelled, so only a thumb button closes it.
     */
    override fun showThumbsDialog(context: Context) {
        val alertDialog = AlertDialog.Builder(context).create()
        // The view is inflated without a parent, so the dialog supplies the container through
        // setView.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_app_rater_thumbs, null)
        view.findViewById<TextView>(R.id.app_rater_title).setText(R.string.app_rating_thumbs_title)
        view.findViewById<ImageButton>(R.id.app_rater_thumb_up).setOnClickListener {
            // The follow-up dialog is opened before this one is dismissed, so the prompt is never
            // left without a dialog.
            showGoToStoreDialog(context)
            alertDialog.dismiss()
            resultsTrackingManager.send(ResultsTrackingEvent.DidSelectRatingThumbsUp)
        }
        view.findViewById<ImageButton>(R.id.app_rater_thumb_down).setOnClickListener {
            showSendFeedbackDialog(context)
            alertDialog.dismiss()
            resultsTrackingManager.send(ResultsTrackingEvent.DidSelectRatingThumbsDown)
        }
        alertDialog.setCancelable(false)
        alertDialog.setView(view)
        alertDialog.show()

        // Sent once for each call, right after the dialog is shown.
        resultsTrackingManager.send(ResultsTrackingEvent.DidViewRatingPopUp)
    }

    private fun showSendFeedbackDialog(context: Context) {
        AlertDialog.Builder(context).apply {
            setMessage(R.string.app_rating_thumb_down_title)
            setPositiveButton(R.string.app_rating_thumb_down_feedback) { _,_ ->
                onDoNotAskAgain?.invoke()
                openEmail(context)
            }
            setNegativeButton(R.string.app_rating_thumb_down_later) {_, _ ->
                onAskMeLater?.invoke()
            }
            setNeutralButton(R.string.app_rating_thumb_down_never) {_, _ ->
                onDoNotAskAgain?.invoke()
            }
            setCancelable(false)
            create().show()
        }
    }

    private fun showGoToStoreDialog(context: Context) {
        AlertDialog.Builder(context).apply {
            setMessage(R.string.app_rating_thumb_up_title)
            setPositiveButton(R.string.app_rating_thumb_up_store) { _,_ ->
                onDoNotAskAgain?.invoke()
                openGooglePlayStore(context)
            }
            setNegativeButton(R.string.app_rating_thumb_up_later) {_, _ ->
                onAskMeLater?.invoke()
            }
            setNeutralButton(R.string.app_rating_thumb_up_never) {_, _ ->
                onDoNotAskAgain?.invoke()
            }
            setCancelable(false)
            create().show()
        }
    }

    private fun openGooglePlayStore(context: Context) {
        // The market scheme opens the store app. When no activity handles it, the web address for
        // the same package id is tried instead.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=ch.cybeno.carfinder")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=ch.cybeno.carfinder")))
        }
    }

    private fun openEmail(context: Context) {
        // Prefills the feedback with the current user's email, read from the CybenoUserManager
        // singleton.
        IntentHelper.openFeedBack(context, CybenoUserManager.getInstance().userEmail, null, null)
    }

    /**
     * Replaces any earlier listener rather than adding another.
     */
    override fun onAskMeLater(listener: () -> Unit) {
        onAskMeLater = listener
    }

    override fun onDoNotAskAgain(listener: () -> Unit) {
        onDoNotAskAgain = listener
    }


}
