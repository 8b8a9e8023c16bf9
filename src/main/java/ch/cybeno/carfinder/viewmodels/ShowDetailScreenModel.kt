/*
 * Holds the result item to show in detail, plus an optional view.
 */
package ch.cybeno.carfinder.viewmodels

import android.view.View
import ch.cybeno.carfinder.results.model.ResultItemModel

class ShowDetailScreenModel(
    val resultItemModel: ResultItemModel,
    val view: View?
)
