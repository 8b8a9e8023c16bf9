/*
 * Row item carrying the ad id that pre-fills the entry dialog.
 */
package ch.cybeno.framework.adapter.viewholders

class SelectSpecificAdId(val lastAdId: Int)
