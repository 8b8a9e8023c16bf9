/*
 * Composable showing an indeterminate circular spinner in the framework's dark green, sized 40 dp.
 */
package ch.cybeno.framework.ui.progress

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ch.cybeno.framework.ui.color.CybenoColor

@Composable
fun CybenoProgressIndicator(modifier: Modifier = Modifier) {
    CircularProgressIndicator(
        modifier = Modifier
            .size(40.dp)
            .then(modifier),
        color = CybenoColor.DarkGreen,
    )
}
