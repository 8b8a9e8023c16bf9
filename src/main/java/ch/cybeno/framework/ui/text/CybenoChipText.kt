/*
 * Draws a chip as a rounded, filled row with an optional leading icon and a headline-style label.
 * The label writes its measured pixel height into remembered state, and the icon reads that state
 * to size itself square to the text.
 */
package ch.cybeno.framework.ui.text

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import ch.cybeno.framework.R
import ch.cybeno.framework.ui.color.CybenoColor
import ch.cybeno.framework.ui.dimension.CybenoPadding
import ch.cybeno.framework.ui.shapre.CybenoShape

/**
 * Colors default to the primary-container pair; a null startIconRes leaves the row holding only
 * the text.
 */
@Composable
fun CybenoChipText(
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes startIconRes: Int? = null,
    textColor: Color = CybenoColor.OnPrimaryContainer,
    backgroundColor: Color = CybenoColor.PrimaryContainer
) {
    // Fill and clip come before padding, so the padding sits inside the rounded background.
    Row(
        modifier = modifier
            .background(backgroundColor, CybenoShape.chipShape,)
            .clip(CybenoShape.chipShape)
            .padding(CybenoPadding.Small),
        horizontalArrangement = Arrangement.spacedBy(CybenoPadding.Small),
        verticalAlignment = Alignment.CenterVertically
    )
    {
        // Starts at 0, so the first frame draws a 0 dp icon; after the text measures, e.g. 48 px
        // at density 2.0, it recomposes at 24 dp.
        var textHeight  by remember { mutableIntStateOf(0) }
        startIconRes?.let {
            // Icon is sized to the measured text height (px converted to dp)
            Icon(
                modifier = Modifier.size(with(LocalDensity.current) { textHeight.toDp() }),
                painter = painterResource(it),
                contentDescription = null,
                tint = textColor
            )
        }

        // Reports height only when its size changes, which triggers the recomposition that resizes
        // the icon.
        Text(
            text = text,
            modifier  = Modifier
                .onSizeChanged { size ->
                    textHeight = size.height
                },
            color = textColor,
            style = CybenoTypography.Headline.small
        )
    }
}

/**
 * Shows the chip with and without a leading icon, stacked with medium spacing.
 */
@Preview
@Composable
private fun CybenoChipTextPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(CybenoPadding.Medium),
        horizontalAlignment = Alignment.Start
    ) {
        CybenoChipText(
            text = "Just text"
        )
        CybenoChipText(
            text = "Text with drawable",
            startIconRes = R.drawable.ic_back
        )
    }
}
