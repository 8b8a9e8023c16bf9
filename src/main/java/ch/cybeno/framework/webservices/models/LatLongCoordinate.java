/*
 * Serializable latitude/longitude pair with public boxed fields. The getters read a null field as
 * 0.0, and equals and hashCode use those getters, so a missing value and 0.0 are treated as the
 * same. toString prints the raw fields instead.
 */
package ch.cybeno.framework.webservices.models;

import java.io.Serializable;

public class LatLongCoordinate implements Serializable{
    /**
     * Fixed so that serialized data stays readable as long as the fields do not change.
     */
    private static final long serialVersionUID = 1L;
    public LatLongCoordinate() {
    }

    public LatLongCoordinate(final double latitude, final double longitude) {
        this.Latitude = latitude;
        this.Longitude = longitude;
    }

    public Double Latitude;
    public Double getLatitude() {
        // An unset latitude reads as 0.0, so an empty coordinate equals one built with (0.0, 0.0).
        return Latitude == null ? 0.0d : Latitude;
    }
    public void setLatitude(final Double lat) {
        this.Latitude = lat;
    }


    public Double Longitude;
    public Double getLongitude() {
        return Longitude == null ? 0.0d : Longitude;
    }
    public void setLongitude(final Double longitude) {
        this.Longitude = longitude;
    }

    @Override
    public String toString() {
        // Prints the fields directly, so a missing value shows as "null" rather than 0.0.
        return "[Lat=" + Latitude + ", Long=" + Longitude + "]";
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LatLongCoordinate)) {
            return false;
        }

        final LatLongCoordinate that = (LatLongCoordinate) o;

        // The getters never return null, so in practice only the equals branches run.
        // Double.equals treats 0.0 and -0.0 as different and NaN as equal to NaN.
        if (getLatitude() != null ? !getLatitude().equals(that.getLatitude()) : that.getLatitude() != null) {
            return false;
        }
        return getLongitude() != null ? getLongitude().equals(that.getLongitude()) : that.getLongitude() == null;
    }

    @Override
    public int hashCode() {
        // Uses the same getters as equals, so equal coordinates, including null versus 0.0, give
        // the same hash.
        return 31 * getLatitude().hashCode() + getLongitude().hashCode();
    }
}
