/*
 * Stateless singleton FavoritesModel that marks the loading entry.
 */
package ch.cybeno.carfinder.viewmodels

object FavoritesLoadingModel : FavoritesModel()
