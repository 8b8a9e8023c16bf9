/*
 * Shows a list of image URLs as a swipeable horizontal pager. Each page loads its image through
 * Glide, with headers attached to the URL and an optional resize transform, and the last page can
 * carry an extra overlay. One PagerState, created in ImageCarousel, drives both the pager and the
 * private dot indicator, so swiping changes which dot is highlighted. The indicator is drawn only
 * when there are at least two images.
 */
package ch.cybeno.framework.ui.image

import android.graphics.drawable.Drawable
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import ch.cybeno.framework.R
import ch.cybeno.framework.helpers.ImageHelper
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.Placeholder

/**
 * Displays a carousel of images.
 *
 * @param images List of image URLs to display
 * @param modifier Modifier to be applied to the carousel
 * @param lastImageOverlay Optional composable to display overlay on the last image
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ImageCarousel(
    images: List<String>,
    modifier: Modifier = Modifier,
    lastImageOverlay: (@Composable () -> Unit)? = null,
    loadingPlaceholder: Placeholder? = null,
    failurePlaceholder: Placeholder? = null,
    transformSize: IntSize? = null,
) {
    // The pageCount lambda reads images.size each time it is queried, so a list of a new length
    // changes the page count. An empty list gives zero pages.
    val pagerState = rememberPagerState(pageCount = { images.size })

    Box(
        modifier = modifier,
    ) {
        HorizontalPager(
            state = pagerState,
        ) { page ->
            Box {
                // Keyed on the page's URL string, so ImageHelper.getUrlWithHeaders runs again only
                // when that URL changes, not on every recomposition.
                val url = remember(images[page]) {
                    ImageHelper.getUrlWithHeaders(images[page])
                }

                // Pages are zero-based, so the first image is described with the number 1.
                val contentDescription = stringResource(R.string.image_n, page + 1)
                // The lambda is rebuilt only when transformSize changes. A null size returns the
                // builder unchanged; otherwise its width and height go to requestTransformBuilder.
                val transform = remember(transformSize) { {
                    requestBuilder: RequestBuilder<Drawable> ->
                    transformSize?.let { size ->
                        ImageHelper.requestTransformBuilder(size.width, size.height, requestBuilder)
                    } ?: requestBuilder
                } }

                // Fills the page and crops the image to cover it. The loading and failure
                // placeholders are passed through as the caller gave them.
                GlideImage(
                    model = url,
                    contentDescription = contentDescription,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    loading = loadingPlaceholder,
                    failure = failurePlaceholder,
                    requestBuilderTransform = transform
                )
                // Add overlay to the last image
                if (page == images.size - 1 && lastImageOverlay != null) {
                    // Declared after GlideImage in the same Box, so it is drawn above the image.
                    // With three images, only page index 2 gets the overlay.
                    lastImageOverlay()
                }
            }
        }

        // With one image the indicator is hidden; with two images it shows two dots.
        if (images.size > 1) {
            AnimatedPagerIndicator(
                pagerState = pagerState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 8.dp)
            )
        }
    }
}

/**
 * Draws one dot per pager page on a translucent row. The row's corner radius reuses activeSize.
 */
@Composable
private fun AnimatedPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    backgroundPadding: PaddingValues = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
    activeColor: Color = Color.White.copy(alpha = 0.7f),
    inactiveColor: Color = Color.White.copy(alpha = 0.3f),
    backgroundColor: Color = Color.Black.copy(alpha = 0.3f),
    activeSize: Dp = 6.dp,
    inactiveSize: Dp = 6.dp,
    spacing: Dp = 4.dp
) {
    Row(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(activeSize)
            )
            .padding(backgroundPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        repeat(pagerState.pageCount) { index ->
            val isSelected = pagerState.currentPage == index
            // Size and colour animate toward the active or inactive values whenever currentPage
            // changes. With the default sizes both 6.dp, only the colour visibly changes.
            val size by animateDpAsState(targetValue = if (isSelected) activeSize else inactiveSize)
            val color by animateColorAsState(targetValue = if (isSelected) activeColor else inactiveColor)
            // Half the spacing on each side puts the full spacing between neighbouring dots: 4.dp
            // by default, with 2.dp at each end of the row.
            Box(
                modifier = Modifier
                    .padding(horizontal = spacing / 2)
                    .size(size)
                    .clip(CircleShape)
                    .background(color)
            )
        }
    }
}
