/*
 * Wraps an optional Android View as one DetailsModel section.
 */
package ch.cybeno.carfinder.viewmodels

import android.view.View

class DetailsAdBannerModel(val bannerView: View?) : DetailsModel()
