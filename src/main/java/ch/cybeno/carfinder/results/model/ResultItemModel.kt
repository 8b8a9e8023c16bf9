/*
 * Holds one search-result ad for display and passes it between Android components as a Parcelable.
 * An instance is built either from an AdBase, copying its fields, or from a Parcel produced by
 * writeToParcel. The Parcel constructor and writeToParcel share one fixed field order, with each
 * nullable number preceded by an int flag, so both must change together.
 */
package ch.cybeno.carfinder.results.model

import android.os.Parcel
import android.os.Parcelable
import ch.cybeno.common.cf.models.AdBase
import ch.cybeno.common.cf.models.Partner
import ch.cybeno.common.cf.models.shouldTrackAsEcommerceImpression

/**
 * Only adId, title and partners are fixed at construction; every other property is a var and can
 * be changed afterwards, for example selectedImage or isFavorite.
 */
data class ResultItemModel(
    val adId: Int,
    val title: String,
    val partners: List<Partner>? = null,
    var shouldDisplayAd: Boolean = false,
    var imageUrls: List<String> = emptyList(),
    var selectedImage: Int = 0,
    var price: Int? = null,
    var mileage: Int? = null,
    var firstMatriculationYear: Int? = null,
    var firstMatriculationMonth: Int? = null,
    var performance: Int? = null,
    var cybenoPoints: Double? = null,
    var overallPriceChange: Int? = null,
    var shouldTrackAsEcommerceImpression: Boolean = false,
    var firstSeenDate: String? = null,
    var isFavorite: Boolean = false
) : Parcelable {

    /**
     * Passes the three fixed fields to the primary constructor, then assigns the rest in the body;
     * a null imageUrls becomes an empty list, and selectedImage keeps its default of 0.
     */
    constructor(adBase: AdBase) : this(
        adId = adBase.adId,
        title = adBase.title,
        partners = adBase.partners
    ) {
        this.shouldDisplayAd = adBase.isAdActive
        this.imageUrls = adBase.imageUrls ?: emptyList()
        this.price = adBase.price
        this.mileage = adBase.mileage
        this.firstMatriculationYear = adBase.firstMatriculationYear
        this.firstMatriculationMonth = adBase.firstMatriculationMonth
        this.performance = adBase.performance
        this.cybenoPoints = adBase.cybenoPoints
        this.overallPriceChange = adBase.overallPriceChange
        this.shouldTrackAsEcommerceImpression = adBase.shouldTrackAsEcommerceImpression
        this.firstSeenDate = adBase.firstSeenDate
        this.isFavorite = adBase.isFavorite
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: each nullable value is a flag
     * int, followed by the value only when the flag is non-zero. Partners are read one by one with
     * this class's class loader into a list of nullable elements, which is then cast to
     * List<Partner>; the cast is why the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt().let { if (it == 0) null else { val size = parcel.readInt(); val list = ArrayList<Partner?>(size); for (i in 0 until size) { list.add(parcel.readParcelable(ResultItemModel::class.java.classLoader)) }; list as List<Partner> } },
            parcel.readInt() != 0,
            parcel.createStringArrayList()!!,
            parcel.readInt(),
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(adId)
        parcel.writeString(title)

        // Partners are written as a flag, a count, then each element. Two partners give 1, 2,
        // partner, partner; null gives only 0.
        if (partners == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(partners.size)
            partners.forEach { parcel.writeParcelable(it, flags) }
        }

        parcel.writeInt(if (shouldDisplayAd) 1 else 0)
        parcel.writeStringList(imageUrls)
        parcel.writeInt(selectedImage)

        // With price 15000 this writes 1 then 15000; with null it writes only 0, and the reader
        // then reads no value.
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(price!!)
        }

        if (mileage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mileage!!)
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

        // This value is written with writeDouble, so the reader uses readDouble after its flag.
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

        parcel.writeInt(if (shouldTrackAsEcommerceImpression) 1 else 0)
        // writeString accepts null directly, so firstSeenDate needs no flag, unlike the numeric
        // fields.
        parcel.writeString(firstSeenDate)
        parcel.writeInt(if (isFavorite) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The platform finds this companion by the name CREATOR to rebuild instances; newArray returns
     * an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<ResultItemModel> {
        override fun createFromParcel(parcel: Parcel): ResultItemModel {
            return ResultItemModel(parcel)
        }

        override fun newArray(size: Int): Array<ResultItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
