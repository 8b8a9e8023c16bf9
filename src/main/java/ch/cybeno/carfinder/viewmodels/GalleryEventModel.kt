/*
 * Records an ad id together with its selected image number.
 */
package ch.cybeno.carfinder.viewmodels

class GalleryEventModel(val adId: Int, val selectedImage: Int)
