/*
 * Open base type that lets item, loading, empty and need-login entries share one list.
 */
package ch.cybeno.carfinder.viewmodels

open class FavoritesModel
