/*
 * Callbacks for a filter being started, entered with a value, or cancelled.
 */
package ch.cybeno.carfinder.main

interface SearchableActivityListener {
    fun didStartFilter()
    fun didEnterFilter(value: String)
    fun didCancelFilter()
}
