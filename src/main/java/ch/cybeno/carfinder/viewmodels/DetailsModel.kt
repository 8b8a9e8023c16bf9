/*
 * Open base type that the section models extend, so DetailsInformation can hold them in one list.
 */
package ch.cybeno.carfinder.viewmodels

open class DetailsModel
