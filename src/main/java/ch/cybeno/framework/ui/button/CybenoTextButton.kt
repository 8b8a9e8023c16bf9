/*
 * Draws a Material 3 text button whose label, and an optional leading icon, share one tint color.
 * A private preview stacks three variants of it.
 */
package ch.cybeno.framework.ui.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import ch.cybeno.framework.ui.color.CybenoColor
import ch.cybeno.framework.ui.text.CybenoTypography

@Composable
fun CybenoTextButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @DrawableRes startDrawableRes: Int? = null,
    color: Color = CybenoColor.DarkGreen,
) {
    TextButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        // The icon is drawn only when a drawable id is given; with null the button holds the label
        // alone. Its content description is null, so accessibility services read only the label.
        startDrawableRes?.let {
            Icon(
                painter = painterResource(startDrawableRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(20.dp),
                tint = color,
            )
        }
        // The label takes the same color as the icon tint, so one parameter recolors both.
        Text(
            text = text, color = color,
            style = CybenoTypography.Button.text,
        )
    }
}

/**
 * PreviewLightDark renders this preview in both the light and dark themes.
 */
@PreviewLightDark
@Composable
private fun CybenoTextButtonPreview() {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        CybenoTextButton(onClick = { }, text = "Default button")
        // This uses a drawable from the androidx.core library, so the preview needs no drawable
        // resource from this module.
        CybenoTextButton(
            onClick = { },
            text = "Navigate button",
            startDrawableRes = androidx.core.R.drawable.ic_call_answer,
        )
        CybenoTextButton(
            onClick = { },
            text = "Warning button",
            startDrawableRes = androidx.core.R.drawable.ic_call_answer,
            color = CybenoColor.DarkGreen,
        )
    }
}
