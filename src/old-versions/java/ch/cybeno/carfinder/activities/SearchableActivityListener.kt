/*
 * Callbacks from SearchableActivity for starting, typing into and cancelling a filter.
 */
package ch.cybeno.carfinder.activities

interface SearchableActivityListener {
    fun didStartFilter()
    fun didEnterFilter(value: String)
    fun didCancelFilter()
}
