/*
 * Modifier extension that makes an element clickable with a Material 3 ripple as its indication.
 */
package ch.cybeno.framework.ui.modifier

import androidx.compose.foundation.clickable
import androidx.compose.material3.ripple
import androidx.compose.ui.Modifier

fun Modifier.clickableCybeno(
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier {
    // With a null interaction source, clickable handles interactions itself; enabled set to false
    // turns off click handling.
    return this.clickable(
        indication = ripple(),
        interactionSource = null,
        enabled = enabled,
        onClick = onClick
    )
}
