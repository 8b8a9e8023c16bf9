/*
 * Composable that reserves empty space of a given width and height.
 */
package ch.cybeno.framework.ui.layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CybenoSpacer(width: Dp = 0.dp, height: Dp = 0.dp) {
    Spacer(
        modifier = Modifier.size(width = width, height = height)
    )
}
