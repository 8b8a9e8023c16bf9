package ch.cybeno.common.cf.managers

import android.content.Context

/**
 * Implementations must invoke the registered listeners on the matching user choice; the rater
 * stores no other state about the dialog.
 */
interface AppRaterDialogManager {
    /**
     *  Show dialog where the user can choose between thumbsUp or thumbsDown
     */
    fun showThumbsDialog(context: Context)

    /**
     * Callback when user taps on Ask me later
     */
    fun onAskMeLater(listener: () -> Unit)

    /**
     * Callback when user taps on do not ask me again
     */
    fun onDoNotAskAgain(listener: () -> Unit)
}
