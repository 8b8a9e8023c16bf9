/*
 * Fixed colour constants that the other UI helpers, such as the progress indicator, read directly
 * instead of taking them from a theme.
 */
package ch.cybeno.framework.ui.color

import androidx.compose.ui.graphics.Color

object CybenoColor {
    val OverlayBackground: Color = Color(0x99000000)
    val InactiveBackground: Color = Color(0xBF000000)
    /**
     * A getter rather than a stored value, so it reads DarkGreen on every access and stays equal
     * to it, even though DarkGreen is declared below.
     */
    val PrimaryColor: Color get() = DarkGreen
    val DarkGreen: Color = Color(0xFF017B4F)
    val Red: Color = Color(0xFFC81414)
    val OnSurface: Color = Color(0xFF333333)
    val OnSurface2: Color = Color(0xFF666666)
    val OnSurface3: Color = Color(0xFF999999)
    val Outline: Color = Color(0xFFD6D6D6)
    val PrimaryContainerLight: Color = Color(0xFFEBF4F1)
    val Surface: Color = Color(0xFFFFFFFF)
    val PrimaryContainer: Color = Color(0xFFC9E7E1)
    val OnPrimaryContainer: Color = Color(0xFF333333)
    val OnPrimary: Color = Color(0xFFFFFFFF)
    val OnSecondary: Color = Color(0xFFFFFFFF)
}
