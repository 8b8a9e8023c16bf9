/*
 * Receives each latitude/longitude pair forwarded by the location manager's callback.
 */
package ch.cybeno.framework.location

interface OnMyLocationManagerListener {
    fun didReceiveLocation(latitude: Double, longitude: Double)
}
