/*
 * Stateless singleton FavoritesModel that marks the need-login entry.
 */
package ch.cybeno.carfinder.viewmodels

object FavoritesNeedLoginModel : FavoritesModel()
