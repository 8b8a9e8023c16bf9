/*
 * Shared corner radius sizes in density-independent pixels, small and medium.
 */
package ch.cybeno.framework.ui.dimension

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data object CybenoCornerRadius {
    val Small: Dp = 4.dp
    val Medium: Dp = 12.dp
}
