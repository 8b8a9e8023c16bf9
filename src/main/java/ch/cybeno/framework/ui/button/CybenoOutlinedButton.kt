/*
 * Renders an outlined Material 3 button with an 8 dp rounded shape and a 1 dp white border, and
 * can place a tinted icon before its label. The color parameter tints both the icon and the text,
 * while the border stays white whatever color is passed. A preview shows the button with and
 * without an icon.
 */
package ch.cybeno.framework.ui.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ch.cybeno.framework.ui.color.CybenoColor
import ch.cybeno.framework.ui.text.CybenoTypography

@Composable
fun CybenoOutlinedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = CybenoColor.DarkGreen,
    @DrawableRes startDrawableRes: Int? = null,
) {
    val shape = RoundedCornerShape(8.dp)
    val stroke = BorderStroke(1.dp, Color.White)

    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        border = stroke
    ) {
        // The icon is drawn only when a drawable resource id is passed. Its 8 dp end padding
        // separates it from the label, and the null content description leaves it without an
        // accessibility description of its own.
        if (startDrawableRes != null) {
            Icon(
                painter = painterResource(id = startDrawableRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(20.dp),
                tint = color
            )
        }
        Text(
            text = text,
            color = color,
            style = CybenoTypography.Button.outlined
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun CybenoOutlinedButtonPreview() {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        CybenoOutlinedButton(
            text = "Default button",
            onClick = {}
        )

        // References a drawable from the AndroidX core library's resources to show the icon
        // variant.
        CybenoOutlinedButton(
            text = "Navigate button",
            onClick = {},
            startDrawableRes = androidx.core.R.drawable.ic_call_answer
        )
    }
}
