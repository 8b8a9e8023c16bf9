package ch.cybeno.framework.global

import com.facebook.flipper.core.FlipperPlugin

/**
 * Holds no state; FlipperHelper shares one instance with its interceptor.
 */
class NetworkFlipperPlugin : FlipperPlugin {
    companion object {
        @JvmStatic
        val ID: String = ""
    }
}
