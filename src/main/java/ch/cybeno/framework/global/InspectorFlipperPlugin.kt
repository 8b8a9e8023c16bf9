/*
 * Flipper plugin whose connect and disconnect callbacks do nothing. It reports the companion ID as
 * its id and asks not to run in the background.
 */
package ch.cybeno.framework.global

import android.content.Context

import com.facebook.flipper.core.FlipperConnection
import com.facebook.flipper.core.FlipperPlugin

class InspectorFlipperPlugin(context: Context, descriptorMapping: DescriptorMapping) : FlipperPlugin {
    companion object {
        @JvmStatic
        val ID: String = ""
    }

    override fun getId(): String = ID
    override fun onConnect(connection: FlipperConnection?) {}
    override fun onDisconnect() {}
    override fun runInBackground(): Boolean = false
}
