/*
 * Stateless singleton FavoritesModel that marks the empty-list entry.
 */
package ch.cybeno.carfinder.viewmodels

object FavoritesEmptyListModel : FavoritesModel()
