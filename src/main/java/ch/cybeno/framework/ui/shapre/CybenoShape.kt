/*
 * Rounded-corner shapes for chips and cards, taken from the small and medium corner radii.
 */
package ch.cybeno.framework.ui.shapre

import androidx.compose.foundation.shape.RoundedCornerShape

import ch.cybeno.framework.ui.dimension.CybenoCornerRadius

data object CybenoShape {
    val chipShape = RoundedCornerShape(CybenoCornerRadius.Small)
    val cardShape = RoundedCornerShape(CybenoCornerRadius.Medium)
}
