/*
 * Holds the preview data for one listing and lets it travel between components as a Parcelable.
 * writeToParcel writes the id, title, image list and two strings, then each optional number as a
 * presence flag followed by the value only when that flag is 1. CREATOR.createFromParcel reads the
 * same fields back in exactly the same order, so adding, removing or reordering a field means
 * changing both sides together, or every later field is read from the wrong position.
 */
package ch.cybeno.carfinder.viewmodels

import android.os.Parcel
import android.os.Parcelable

/**
 * Object containing data for any pinpoint
 */
class PreviewDetailsModel(
    val id: Int,
    val title: String = "",
    val imageUrls: List<String>? = null,
    val partnerLogo: String? = null,
    val firstFoundDate: String? = null,
    val price: Int? = null,
    val priceChange: Int? = null,
    val milage: Int? = null,
    val firstMatriculationMonth: Int? = null,
    val firstMatriculationYear: Int? = null,
    val performance: Int? = null,
    val cybenoPoints: Double? = null
) : Parcelable {

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeStringList(imageUrls)
        dest.writeString(partnerLogo)
        dest.writeString(firstFoundDate)
        // Example: a price of 5000 writes 1 then 5000, while a null price writes only 0, and the
        // reader then skips the value read.
        price?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        priceChange?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        milage?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        firstMatriculationMonth?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        firstMatriculationYear?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        performance?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        cybenoPoints?.let {
            dest.writeInt(1)
            // Only cybenoPoints is written as a double, and it must be read back with
            // readDouble.
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<PreviewDetailsModel> {

        override fun createFromParcel(source: Parcel): PreviewDetailsModel {
            // Arguments are positional and must match the write order; a null title read back
            // becomes an empty string because the title is non-null.
            return PreviewDetailsModel(
                source.readInt(),
                source.readString() ?: "",
                source.createStringArrayList(),
                source.readString(),
                source.readString(),
                if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0) source.readDouble() else null
            )
        }

        /**
         * Used by the platform to build typed arrays when a list of these objects is unparcelled.
         */
        override fun newArray(size: Int): Array<PreviewDetailsModel?> {
            return arrayOfNulls(size)
        }
    }
}
