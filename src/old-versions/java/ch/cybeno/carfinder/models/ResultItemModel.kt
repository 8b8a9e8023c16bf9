/*
 * Holds one search result as shown in a list, built from an AdBase, and lets Android pass it
 * between components as a Parcelable. The secondary constructor copies the ad's fields,
 * writeToParcel flattens them into a Parcel, and Creator rebuilds an equal object by reading the
 * same values back in the same order. Each nullable number travels as a 0/1 presence flag,
 * followed by its value only when the flag is 1.
 */
package ch.cybeno.carfinder.models

import android.os.Parcel
import android.os.Parcelable
import ch.cybeno.common.cf.models.AdBase

data class ResultItemModel(
    val adId: Int,
    val title: String,
    var shouldDisplayAd: Boolean = false,
    var imageUrls: List<String> = listOf(),
    var selectedImage: Int = 0,
    var price: Int? = null,
    var milage: Int? = null,
    var firstMatriculationYear: Int? = null,
    var firstMatriculationMonth: Int? = null,
    var performance: Int? = null,
    var cybenoPoints: Double? = null,
    var overallPriceChange: Int? = null,
    var partnerLogoUrl: String? = null,
    var partnerName: String? = null,
    var firstSeenDate: String? = null,
    var isFavorite: Boolean = false): Parcelable {

    /**
     * Only adId and title go to the primary constructor; the other fields start at their defaults
     * and are then overwritten, except selectedImage, which stays 0.
     */
    constructor(adBase: AdBase): this(adBase.adId, adBase.title) {
        // An adStatus of 0 or higher shows the ad; for example, -1 gives false and 0 gives true.
        shouldDisplayAd = adBase.adStatus >= 0
        // A missing image list becomes an empty list, so imageUrls is never null.
        imageUrls = adBase.imageUrls ?: listOf()
        price = adBase.price
        milage = adBase.milage
        firstMatriculationYear = adBase.firstMatriculationYear
        firstMatriculationMonth = adBase.firstMatriculationMonth
        performance = adBase.performance
        cybenoPoints = adBase.cybenoPoints
        overallPriceChange = adBase.overallPriceChange
        // Without an exclusive partner, both partnerLogoUrl and partnerName stay null.
        partnerLogoUrl = adBase.exclusivePartner?.logoUrl
        partnerName = adBase.exclusivePartner?.name
        firstSeenDate = adBase.firstSeenDate
        isFavorite = adBase.isFavorite
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the argument order in Creator.createFromParcel exactly, or
     * every later value is read into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(adId)
        parcel.writeString(title)
        parcel.writeInt(if (shouldDisplayAd) 1 else 0)
        parcel.writeStringList(imageUrls)
        parcel.writeInt(selectedImage)
        // A null price writes just a 0; a price of 12000 writes 1 and then 12000.
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(price!!)
        }
        if (milage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(milage!!)
        }
        if (firstMatriculationYear == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(firstMatriculationYear!!)
        }
        if (firstMatriculationMonth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(firstMatriculationMonth!!)
        }
        if (performance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(performance!!)
        }
        // Same flag scheme as the Int fields, but the value is written as a Double to match
        // readDouble in Creator.
        if (cybenoPoints == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(cybenoPoints!!)
        }
        if (overallPriceChange == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(overallPriceChange!!)
        }
        parcel.writeString(partnerLogoUrl)
        parcel.writeString(partnerName)
        parcel.writeString(firstSeenDate)
        parcel.writeInt(if (isFavorite) 1 else 0)
    }

    class Creator : Parcelable.Creator<ResultItemModel> {
        /**
         * Each when reads the presence flag first and reads the value only for a nonzero flag, so
         * absent values take up no space.
         */
        override fun createFromParcel(parcelIn: Parcel): ResultItemModel {
            return ResultItemModel(
                parcelIn.readInt(),
                parcelIn.readString()!!,
                parcelIn.readInt() != 0,
                parcelIn.createStringArrayList()!!,
                parcelIn.readInt(),
                when(parcelIn.readInt()) {0 -> null; else -> parcelIn.readInt()},
                when(parcelIn.readInt()) {0 -> null; else -> parcelIn.readInt()},
                when(parcelIn.readInt()) {0 -> null; else -> parcelIn.readInt()},
                when(parcelIn.readInt()) {0 -> null; else -> parcelIn.readInt()},
                when(parcelIn.readInt()) {0 -> null; else -> parcelIn.readInt()},
                when(parcelIn.readInt()) {0 -> null; else -> parcelIn.readDouble()},
                when(parcelIn.readInt()) {0 -> null; else -> parcelIn.readInt()},
                parcelIn.readString(),
                parcelIn.readString(),
                parcelIn.readString(),
                parcelIn.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ResultItemModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ResultItemModel> = Creator()
    }
}
