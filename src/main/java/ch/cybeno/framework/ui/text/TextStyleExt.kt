/*
 * Converts a style's font size to dp through the current density, returning the bare number.
 */
package ch.cybeno.framework.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle

@Composable
fun TextStyle.toDp(): Float{
    val density = LocalDensity.current
    return with(density) {
        fontSize.toDp()
    }.value
}
