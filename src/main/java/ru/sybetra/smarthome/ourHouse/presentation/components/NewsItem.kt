/*
 * Renders a news card in Jetpack Compose: an optional grid of image and video thumbnails above a
 * text block with title, date range, description and creation time. NewsItem derives a common row
 * height from the number of media items and hands the list to MediaGrid, which lays out up to
 * three equal-width cells per row and reports the tapped cell's index. Each cell loads its preview
 * through Coil with the loader from VideoDecoderImageLoader. A shimmer shows until the first
 * successful load, and video cells also get a play badge and duration. The isMainPage flag flows
 * down to set the corner rounding, padding, description line limit and placement of the creation
 * date.
 */
package ru.sybetra.smarthome.ourHouse.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.request.videoFramePercent
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.shimmer.Shimmer
import ru.sybetra.smarthome.ourHouse.domain.models.MediaType
import ru.sybetra.smarthome.ourHouse.presentation.models.MediaItemUi
import ru.sybetra.smarthome.ourHouse.presentation.models.NewsItemUi
import ru.sybetra.smarthome.ourHouse.utils.MediaUtils
import ru.sybetra.smarthome.ourHouse.utils.VideoDecoderImageLoader
import ru.sybetra.smarthome.ourHouse.utils.toReadableDate

/**
 * Description line cap used only on the main page; otherwise getMaxLines returns Int.MAX_VALUE.
 */
private const val MAX_LINES = 3
/**
 * Fraction of the video's length at which Coil takes the preview frame; 0.5 picks the middle.
 */
private const val PREVIEW_PERCENT = 0.5

/**
 * Public entry point. When onMediaSectionClick is null, taps on cells do nothing, but the cells
 * still carry the clickable modifier.
 */
@Composable
fun NewsItem(
    item: NewsItemUi,
    modifier: Modifier = Modifier,
    isMainPage: Boolean = true,
    onMediaSectionClick: ((Int) -> Unit)? = null,
) {
    val mediaItems = item.media
    // Computed even for an empty list, though it is only used when the grid is shown. Example: 2
    // items on a 400dp-wide screen give 200dp-high rows.
    val imageProperties = mediaItems.size.getImageProperties()

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (mediaItems.isNotEmpty()) {
            MediaGrid(
                media = mediaItems,
                imageProperties = imageProperties,
                onMediaSectionClick = { onMediaSectionClick?.invoke(it) },
                isMainPage = isMainPage,
            )
        }
        // The text section is always drawn, so an item without media still shows its title and
        // dates.
        DataSection(ui = item, isMainPage = isMainPage)
    }
}

@Composable
private fun MediaGrid(
    media: List<MediaItemUi>,
    imageProperties: Pair<Dp, ContentScale>,
    onMediaSectionClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    isMainPage: Boolean = false,
) {
    // maxItemsInEachRow = 3 with weight(1f) on every cell makes cells in a row share its width
    // equally. Example: 4 items give one row of three cells, each a third wide, then a row whose
    // single cell fills the width. The clip rounds the corners of the whole grid, not of each
    // cell.
    FlowRow(
        modifier = modifier
            .clip(getCornerShape(isMainPage))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(1.dp),
        verticalArrangement = Arrangement.spacedBy(1.dp),
        maxItemsInEachRow = 3,
    ) {
        // The index is the item's position in media, so the caller can look it up in the list it
        // passed in.
        media.forEachIndexed { index, mediaItem ->
            val gridItemModifier = Modifier
                .weight(1f)
                .clickable {
                    onMediaSectionClick(index)
                }
            GridItem(
                ui = mediaItem,
                imageProperties = imageProperties,
                modifier = gridItemModifier,
            )
        }
    }
}

/**
 * Top corners are always 16dp. The bottom corners are square on the main page and 16dp elsewhere.
 */
private fun getCornerShape(isMainPage: Boolean): RoundedCornerShape {
    val bottomCorner = if (isMainPage) 0.dp else 16.dp
    return RoundedCornerShape(
        topStart = 16.dp,
        topEnd = 16.dp,
        bottomEnd = bottomCorner,
        bottomStart = bottomCorner,
    )
}

@Composable
private fun GridItem(
    ui: MediaItemUi,
    imageProperties: Pair<Dp, ContentScale>,
    modifier: Modifier = Modifier,
) {
    // Every cell gets the same fixed height from getImageProperties, and its width comes from the
    // caller's weight.
    val gridItemModifier = modifier
        .height(imageProperties.first)

    Box(
        modifier = gridItemModifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // UNKNOWN media draw no preview, but the box still takes up its slot at full height.
        if (ui.type != MediaType.UNKNOWN) {
            MediaItemPreview(ui = ui, scale = imageProperties.second)
        }
        // Declared after the preview, so the overlay is drawn on top of it in the Box.
        if (ui.type == MediaType.VIDEO) {
            VideoOverlay(duration = ui.duration)
        }
    }
}

@Composable
private fun MediaItemPreview(
    ui: MediaItemUi,
    scale: ContentScale,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The loader comes from the application context rather than the composition's context.
    val loader = VideoDecoderImageLoader.get(context.applicationContext)

    // Keyed on the URL so that a new URL starts unloaded and shows the shimmer again.
    var isLoaded by remember(ui.url) { mutableStateOf(false) }

    // Rebuilt only when the URL or type changes. The URL is both the memory and the disk cache
    // key, so any request for that URL shares the same entries.
    val request = remember(ui.url, ui.type) {
        ImageRequest.Builder(context)
            .data(ui.url)
            .memoryCacheKey(ui.url)
            .diskCacheKey(ui.url)
            .apply {
                // Only videos get the frame-position option; images decode as usual.
                if (ui.type == MediaType.VIDEO) {
                    videoFramePercent(PREVIEW_PERCENT)
                }
            }.build()
    }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Drawn first, so it sits under AsyncImage and disappears on success. If the load fails,
        // isLoaded stays false and the shimmer remains.
        if (!isLoaded) ImageShimmer(modifier = Modifier.fillMaxSize())
        // Fills the width at the height fixed by the parent cell; ContentScale.Crop fills that
        // area, cutting off any overflow.
        AsyncImage(
            model = request,
            contentDescription = null,
            imageLoader = loader,
            modifier = Modifier.fillMaxWidth(),
            onSuccess = { isLoaded = true },
            alignment = Alignment.Center,
            contentScale = scale,
        )
    }
}

@Composable
private fun DataSection(
    ui: NewsItemUi,
    isMainPage: Boolean,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The date range uses the day-month-year pattern. The creation date below uses day, month and
    // time without a year.
    val readableDateFrom = ui.dateFrom.toReadableDate(context, "dd MMM yyyy", true)
    val readableDateTo = ui.dateTo.toReadableDate(context, "dd MMM yyyy", true)
    val infoString = stringResource(R.string.request_date_range, readableDateFrom, readableDateTo)
    val readableDateCreated = ui.dateCreated.toReadableDate(context, "dd MMM HH:mm")

    // Side padding only on the main page; elsewhere the text lines up with the edges of the
    // caller's layout.
    val horizontalPadding = if (isMainPage) Modifier.padding(horizontal = 16.dp) else Modifier

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp)
            .then(horizontalPadding),
    ) {
        // On the main page the creation date is right-aligned directly under the description.
        // Elsewhere it is left-aligned with a 16dp gap above it.
        val createdDateModifier = if (isMainPage) {
            Modifier.align(Alignment.End)
        } else {
            Modifier
                .align(Alignment.Start)
                .padding(top = 16.dp)
        }

        Text(
            text = ui.title,
            color = RainbowTheme.colors.textPrimary,
            style = RainbowTheme.typography.headlineSmall,
        )
        Text(
            text = infoString,
            color = RainbowTheme.colors.textSecondary,
            style = RainbowTheme.typography.labelLarge,
        )

        // Fixed 16dp gap separates the heading block from the description.
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = ui.description,
            color = RainbowTheme.colors.textPrimary,
            style = RainbowTheme.typography.bodyLarge,
            maxLines = getMaxLines(isMainPage),
            overflow = TextOverflow.Ellipsis,
        )
        Text(
            text = readableDateCreated,
            color = RainbowTheme.colors.textSecondary,
            style = RainbowTheme.typography.bodySmall,
            modifier = createdDateModifier,
        )
    }
}

@Composable
private fun VideoOverlay(
    duration: Long,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        PlayIcon(modifier = modifier.align(Alignment.Center))
        // The play icon is always shown; the duration badge appears only for a positive duration,
        // so 0 or a negative value hides it.
        if (duration > 0) {
            DurationBox(
                duration = duration,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(8.dp),
            )
        }
    }
}

@Composable
private fun PlayIcon(
    modifier: Modifier,
) {
    // A 48dp half-transparent black circle with a 28dp white play glyph centered inside it.
    Box(
        modifier = modifier
            .background(RainbowTheme.colors.black.copy(0.5f), CircleShape)
            .size(48.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_m_filled_play),
            contentDescription = null,
            modifier = Modifier
                .size(28.dp)
                .align(Alignment.Center),
            tint = RainbowTheme.colors.white,
        )
    }
}

/**
 * Passes the default 1dp width and height to Shimmer together with the modifier; the only call
 * here supplies fillMaxSize.
 */
@Composable
private fun ImageShimmer(
    modifier: Modifier = Modifier,
    width: Dp = 1.dp,
    height: Dp = 1.dp,
) {
    Shimmer(width = width, height = height, modifier = modifier)
}

@Composable
private fun DurationBox(
    duration: Long,
    modifier: Modifier = Modifier,
) {
    // The text comes from MediaUtils.getReadableDuration, on a half-transparent rounded badge
    // sized to its padding.
    Text(
        text = MediaUtils.getReadableDuration(duration),
        modifier = modifier
            .background(
                RainbowTheme.colors.black.copy(0.5f),
                RoundedCornerShape(4.dp),
            )
            .padding(horizontal = 4.dp, vertical = 2.dp),
        color = RainbowTheme.colors.white,
        style = RainbowTheme.typography.labelMedium,
    )
}

/**
 * Despite the name, the returned Dp is used as the row height. 1 to 3 items give half the screen
 * width; any other count gives a quarter. Example: 5 items on a 360dp screen give 90dp rows. The
 * scale is always Crop.
 */
@Composable
private fun Int.getImageProperties(): Pair<Dp, ContentScale> {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val width = when (this) {
        1, 2, 3 -> screenWidth * 0.5f
        else -> screenWidth * 0.25f
    }
    return width to ContentScale.Crop
}

/**
 * Int.MAX_VALUE lifts the line limit for any realistic text length.
 */
private fun getMaxLines(isMainPage: Boolean): Int = if (isMainPage) MAX_LINES else Int.MAX_VALUE

/**
 * An empty media list means only the text section appears; the two positional zeros fill the
 * constructor's remaining parameters.
 */
@Preview(showBackground = true)
@Composable
private fun NewsItemPreview() {
    val newsItem = NewsItemUi(
        id = 1,
        addressId = 0,
        media = listOf(),
        title = "НОВОСТЬ!",
        dateFrom = "19.06.2025",
        dateTo = "22.06.2025",
        dateCreated = "22.06.2025",
        dateUpdated = "22.06.2025",
        description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, " +
            "sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis " +
            "nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure " +
            "dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur " +
            "sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum.",
        userId = 0,
        manageCompanyId = 0,
    )

    SmarthomeTheme {
        NewsItem(newsItem)
    }
}

@Preview(showBackground = true)
@Composable
private fun GridItemPreview() {
    // A duration of 60 makes the duration badge appear over the play icon.
    val mediaItem = MediaItemUi(id = "1", url = "", type = MediaType.VIDEO, duration = 60)
    // Fixed height passed directly, bypassing getImageProperties and the screen width.
    val imageProperties = 190.dp to ContentScale.Crop

    SmarthomeTheme {
        GridItem(mediaItem, imageProperties)
    }
}

@Preview(showBackground = true)
@Composable
private fun MediaSectionPreview() {
    // Six items fill two rows of three cells each.
    val mediaItems = listOf(
        MediaItemUi(id = "1", url = "", type = MediaType.VIDEO, duration = 60),
        MediaItemUi(id = "2", url = "", type = MediaType.VIDEO, duration = 60),
        MediaItemUi(id = "3", url = "", type = MediaType.VIDEO, duration = 60),
        MediaItemUi(id = "4", url = "", type = MediaType.VIDEO, duration = 60),
        MediaItemUi(id = "5", url = "", type = MediaType.VIDEO, duration = 60),
        MediaItemUi(id = "6", url = "", type = MediaType.VIDEO, duration = 60),
    )
    val imageProperties = 96.dp to ContentScale.Crop

    SmarthomeTheme {
        MediaGrid(
            media = mediaItems,
            imageProperties = imageProperties,
            onMediaSectionClick = {},
        )
    }
}
