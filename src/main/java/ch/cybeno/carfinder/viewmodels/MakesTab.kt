/*
 * The two make tabs, each carrying its position index: top makes is 0 and all makes is 1.
 */
package ch.cybeno.carfinder.viewmodels

sealed class MakesTab(val position: Int) {
    object TopMakes : MakesTab(0)
    object AllMakes : MakesTab(1)
}
