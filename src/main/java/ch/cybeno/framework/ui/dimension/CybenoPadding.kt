/*
 * Padding steps in density-independent pixels, growing by 4 dp from Small to Large.
 */
package ch.cybeno.framework.ui.dimension

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data object CybenoPadding {
    val Small: Dp = 4.dp
    val Regular: Dp = 8.dp
    val Medium: Dp = 12.dp
    val Large: Dp = 16.dp
}
