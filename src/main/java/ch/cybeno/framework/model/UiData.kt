/*
 * Carries three strings that identify a screen and makes them Parcelable so they can travel in a
 * Parcel, with writeToParcel and createFromParcel handling the fields in one fixed order.
 */
package ch.cybeno.framework.model

import android.os.Parcel
import android.os.Parcelable

data class UiData(val screenClass: String,
                  val screenName: String,
                  val pageName: String) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(screenClass)
    parcel.writeString(screenName)
    parcel.writeString(pageName)
  }

  companion object CREATOR : Parcelable.Creator<UiData> {
    /**
     * Reads the strings back in the same order writeToParcel wrote them; any null read throws a
     * NullPointerException through the !! operator.
     */
    override fun createFromParcel(parcel: Parcel): UiData {
      return UiData(
          screenClass = parcel.readString()!!,
          screenName = parcel.readString()!!,
          pageName = parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<UiData?> {
      return arrayOfNulls(size)
    }
  }
}
