/*
 * Lets a gallery image be either an Int resource or a URL with its position.
 */
package ch.cybeno.carfinder.viewmodels

sealed class DetailsImageModel {
    class ResourceImage(val resource: Int) : DetailsImageModel()
    class URLImage(val url: String, val position: Int) : DetailsImageModel()
}
