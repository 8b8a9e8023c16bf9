/*
 * Network Flipper plugin with no-op connection callbacks. It reports the companion ID as its id
 * and declines background running.
 */
package ch.cybeno.framework.global

import com.facebook.flipper.core.FlipperConnection
import com.facebook.flipper.core.FlipperPlugin

class NetworkFlipperPlugin : FlipperPlugin {
    companion object {
        @JvmStatic
        val ID: String = ""
    }

    override fun getId(): String = ID
    override fun onConnect(connection: FlipperConnection?) {}
    override fun onDisconnect() {}
    override fun runInBackground(): Boolean = false
}
