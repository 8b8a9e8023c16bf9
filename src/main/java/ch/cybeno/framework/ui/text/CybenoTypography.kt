package ch.cybeno.framework.ui.text

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Text styles of the Cybeno compose components, grouped by where they are used.
 */
data object CybenoTypography {
    data object Button {
        /**
         * text and outlined hold equal values but are separate, so changing one leaves the other
         * as it is.
         */
        val text = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp)
        val outlined = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp)
    }

    data object Headline {
        /**
         * 12sp text on 16sp lines.
         */
        val small = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp)
    }
}
