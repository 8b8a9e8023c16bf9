/*
 * Implements DetailsWebservice.getDetails without any network access. It emits a Single that waits
 * two seconds and then builds one Ad from fixed sample values, wrapped in DetailsResponse and
 * GenericResult.Success. Only adId and the contact form URL change between calls; every other
 * field is a constant. The code only ever builds a Success, so a caller's failure handling is
 * never exercised through this class.
 */
package ch.cybeno.common.cf.webservices.samples

import ch.cybeno.common.cf.models.Ad
import ch.cybeno.common.cf.models.CrossSelling
import ch.cybeno.common.cf.models.Partner
import ch.cybeno.common.cf.models.PriceChange
import ch.cybeno.common.cf.models.VehicleData
import ch.cybeno.common.cf.webservices.CFWebserviceBase
import ch.cybeno.common.cf.webservices.DetailsWebservice
import ch.cybeno.common.cf.webservices.responseobjects.DetailsResponse
import ch.cybeno.framework.helpers.EnvironmentHelper
import ch.cybeno.framework.utils.GenericResult

import io.reactivex.rxjava3.core.Single

import java.util.Date
import java.util.concurrent.TimeUnit

class FakeDetailsWebservice : CFWebserviceBase(), DetailsWebservice {

    override fun getDetails(adId: Int): Single<GenericResult<DetailsResponse>> {
        // delay without a scheduler argument runs on RxJava's computation scheduler, so the map
        // block and downstream observers start on that thread unless the caller adds observeOn.
        return Single.just(Unit).delay(2L, TimeUnit.SECONDS) //Simulate delay to fetch from network
                .map {
                    // A new Ad is built for each subscription, so subscribing twice yields two
                    // separate objects.
                    val ad = Ad()
                    // Echoes the requested id, so a screen can check that it received the ad it
                    // asked for.
                    ad.adId = adId
                    ad.title = "Fake title"
                    // Four image URLs, so galleries and pagers get more than one entry to show.
                    ad.imageUrls = listOf("https://dummyimage.com/400x600/aacc00/000000",
                            "https://dummyimage.com/600x400/fafafa/000000",
                            "https://dummyimage.com/300x200/ffcc00/000000",
                            "https://dummyimage.com/1600x900/00cc00/000000")
                    ad.mileage = 130000
                    ad.performance = 500
                    // The property takes a Double, so the integer literal is converted.
                    ad.cybenoPoints = 5.toDouble()
                    ad.price = 43900
                    // Month 9 and year 2015 match the "09.2015" First Registration entry in
                    // vehicleData, and mileage 130000 matches "130.000 km".
                    ad.firstMatriculationMonth = 9
                    ad.firstMatriculationYear = 2015
                    ad.firstSeenDate = "17.02.2021"
                    val partner1 = Partner()
                    partner1.name = "AutoScout24"
                    partner1.logoUrl = "https://assets.carsite.example/image/upload/s--0FXqkvWu--/f_auto,q_auto/v1/carfinder/Images/Static/autoscout_logo.jpg"
                    ad.partners = listOf<Partner>(partner1)
                    ad.vehicleData = listOf<VehicleData>(
                            VehicleData("Location", "8003 Zurich"),
                            VehicleData("Category", "Car"),
                            VehicleData("First Registration", "09.2015"),
                            VehicleData("Mileage", "130.000 km"),
                            VehicleData("Engine power", "Infinite"),
                            VehicleData("Doors", "4"),
                            VehicleData("Seats", "6"),
                            VehicleData("Weight", "Heavy")
                    )
                    // The first entry has a null price, so consumers must handle a missing value.
                    // Every Date() is taken while this block runs, so all eight entries carry
                    // nearly the same instant.
                    ad.priceHistory = listOf(
                            PriceChange(null, Date()),
                            PriceChange(44940, Date()),
                            PriceChange(47000, Date()),
                            PriceChange(43190, Date()),
                            PriceChange(43469, Date()),
                            PriceChange(42078, Date()),
                            PriceChange(43190, Date()),
                            PriceChange(47000, Date()),
                    )
                    ad.seriesFeatures = listOf("Series feature 1", "Series feature 2", "Series feature 3")
                    ad.optionalFeatures = listOf("Optional feature 1", "Optional feature 2")
                    ad.extraFeatures = listOf("Extra feature 1", "Extra feature 2")
                    // The text contains HTML tags, so it shows as intended only where it is
                    // rendered as HTML.
                    ad.remarks = "<strong>Lorem ipsum dolor sit amet</strong>, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum."
                    // For example, 45000 against the price of 43900 gives a difference of 1100 for
                    // any comparison shown against the market price.
                    ad.marketPrice = 45000
                    ad.sharingUrl = "https://www.google.com/"
                    // Read at call time, so the URL follows whichever origin EnvironmentHelper
                    // holds when the Single runs. For adId 42 it ends in
                    // "&id=42&nativeTrackingPoint=contactform/".
                    ad.contactFormUrl = EnvironmentHelper.webserviceOrigin.toString() + "/carfinder/details/ContactEmbedded?embedded=true&id=" + adId + "&nativeTrackingPoint=contactform/"
                    // Two entries; the second one's third text contains HTML line-break and bold
                    // tags.
                    ad.crossSellings = listOf<CrossSelling>(
                            CrossSelling(
                                    "Calculate insurance premiums",
                                    "Easily find the cheapest car insurance to suit your needs and request a quote.",
                                    "Compare",
                                    "https://en.carsite.example/autoversicherung/berechnen?immatriculationmonth=1&immatriculationyear=2016&carmake=27&carmodel=10822&cartype=102200547&embedded=true"
                            ),
                            CrossSelling(
                                    "Financing",
                                    "The loan experts at our partner service Credaris (Credaris AG), will be pleased to provide you with comprehensive and personal advice on your personal loan.",
                                    "Find now your loan starting from<br/><b>CHF 1,003</b> per month",
                                    "https://en.carsite.example/carfinder/finanzierung/input?adId=27436786&credit=21900&term=72&deposit=0&mode=0&nativeAction=newView&embedded=true"
                            )
                    )

                    // return@map leaves only the lambda and hands the result downstream as the
                    // Single's value.
                    return@map GenericResult.Success(DetailsResponse(ad))
                }
    }
}
