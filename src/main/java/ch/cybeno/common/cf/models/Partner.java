/*
 * A name and a logo url that can be put into a Parcel. writeToParcel writes name and then logoUrl,
 * the Parcel constructor reads them back in that order, and CREATOR rebuilds single objects and
 * arrays.
 */
package ch.cybeno.common.cf.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A platform an ad is listed on, shown by its logo.
 */
public class Partner implements Parcelable {
    private String name;

    private String logoUrl;

    public Partner() {
    }

    /**
     * Read order must match writeToParcel; swapping either side silently exchanges the two values.
     */
    protected Partner(Parcel in) {
        name = in.readString();
        logoUrl = in.readString();
    }

    public static final Creator<Partner> CREATOR = new Creator<Partner>() {
        @Override
        public Partner createFromParcel(Parcel in) {
            return new Partner(in);
        }

        @Override
        public Partner[] newArray(int size) {
            return new Partner[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Override
    public int describeContents() {
        // 0 because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(logoUrl);
    }
}
