/*
 * Draws a round icon button in which an IconButton with a circular background of the given size
 * wraps an 18dp icon tinted with tintColor. The click is passed straight through to the caller's
 * onClick. A preview renders one button with a sample drawable and an empty click handler.
 */
package ch.cybeno.framework.ui.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ch.cybeno.framework.R
import ch.cybeno.framework.ui.color.CybenoColor
import ch.cybeno.framework.ui.dimension.CybenoPadding

@Composable
fun CardActionButton(
  @DrawableRes iconRes: Int,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  size: Dp = 40.dp,
  tintColor: Color = CybenoColor.PrimaryColor,
  backgroundColor: Color = CybenoColor.Surface
) {
  // The caller's modifier comes first in the chain, so any padding it adds lies outside the
  // circle, while background before size lets the circle fill the sized area, 40dp by default.
  IconButton(
    onClick = onClick,
    modifier = modifier
      .background(backgroundColor, CircleShape)
      .size(size)
  ) {
    // The icon paints a rectangular fill in the same backgroundColor behind its 18dp glyph, so it
    // blends into the circle. With a null contentDescription, no spoken label is given for it.
    Icon(
      painter = painterResource(id = iconRes),
      contentDescription = null,
      modifier = Modifier
        .size(18.dp)
        .background(backgroundColor),
      tint = tintColor
    )
  }
}

@Preview
@Composable
private fun CardActionButtonPreview() {
  Column(
    verticalArrangement = Arrangement.spacedBy(CybenoPadding.Regular),
    horizontalAlignment = Alignment.Start
  ) {
    CardActionButton(
      iconRes = R.drawable.ic_clear_black_24dp,
      onClick = {}
    )
  }
}
