/*
 * Wraps one ResultItemModel as an entry in a favorites list.
 */
package ch.cybeno.carfinder.viewmodels

import ch.cybeno.carfinder.results.model.ResultItemModel

class FavoritesItemModel(val model: ResultItemModel) : FavoritesModel()
