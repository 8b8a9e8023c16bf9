/*
 * Shares one network plugin between the OkHttp interceptor and callers, while inspector plugins
 * are created fresh on each call.
 */
package ch.cybeno.framework.global

import android.content.Context

object FlipperHelper {
    val networkFlipperPlugin = NetworkFlipperPlugin()
    fun getInspectorFlipperPlugin(context: Context): InspectorFlipperPlugin {
        return InspectorFlipperPlugin(context, DescriptorMapping.withDefaults())
    }

    fun initialize(context: Context) { }
    /**
     * This must stay below networkFlipperPlugin, which initializes first.
     */
    val networkInterceptor: FlipperOkhttpInterceptor = FlipperOkhttpInterceptor(networkFlipperPlugin)
}
