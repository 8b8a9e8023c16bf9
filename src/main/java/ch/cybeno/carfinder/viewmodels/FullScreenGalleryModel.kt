/*
 * Holds a list of image URLs and a current position.
 */
package ch.cybeno.carfinder.viewmodels

class FullScreenGalleryModel(val imageUrls: List<String>, val currentPosition: Int)
