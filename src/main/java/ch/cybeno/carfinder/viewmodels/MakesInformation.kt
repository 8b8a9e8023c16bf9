/*
 * Holds one list of make items together with the tab it belongs to.
 */
package ch.cybeno.carfinder.viewmodels

import ch.cybeno.carfinder.model.MakeModelItem

class MakesInformation(val list: List<MakeModelItem>, val tabSelected: MakesTab)
