/*
 * Builds the notices block of a lazy grid: a full-width header, one full-width row per notice, an
 * optional "show more" row and a trailing spacer. The caller owns both the limit and the expanded
 * flag. The expand row only calls onClickExpand, and notice rows pass user actions out through
 * onAction as NoticeActionUi values. Private Notice extensions give each row a grid key and a
 * content type.
 */
package ru.sybetra.smarthome.main.presentation.components.notices

import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.components.header.RainbowHeader
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.utils.clipWithBubbleBasedOnPosition
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.main.domain.model.Notice
import ru.sybetra.smarthome.main.domain.model.Notice.ApplicationByAddressStatus
import ru.sybetra.smarthome.main.domain.model.Notice.ConnectSmarties
import ru.sybetra.smarthome.main.domain.model.Notice.Favourites
import ru.sybetra.smarthome.main.domain.model.Notice.OurHouse
import ru.sybetra.smarthome.main.presentation.components.notices.NoticeContentType.ADDRESS_APPLICATION
import ru.sybetra.smarthome.main.presentation.components.notices.NoticeContentType.CONNECT_SMARTIES
import ru.sybetra.smarthome.main.presentation.components.notices.NoticeContentType.FAVOURITES
import ru.sybetra.smarthome.main.presentation.components.notices.NoticeContentType.TENANT_PLEA
import ru.sybetra.smarthome.main.presentation.model.NoticeActionUi

fun LazyGridScope.noticeSection(
    spanSize: Int,
    notices: List<Notice>,
    limit: Int,
    isExpanded: Boolean,
    onAction: (NoticeActionUi) -> Unit,
    onClickExpand: () -> Unit,
    itemModifier: Modifier = Modifier,
) {
    // When collapsed, the item at index `limit` becomes the "show more" button
    var lastIndex = notices.lastIndex
    val expandButtonIndex = when {
        // Example: with 5 notices, limit 3 and the list collapsed, expandButtonIndex and lastIndex
        // both become 3, so rows 0–2 are notices and row 3 is the button. With 3 notices, or when
        // expanded, expandButtonIndex stays null and lastIndex stays at the real last index.
        notices.size > limit && !isExpanded -> limit.also { lastIndex = it }
        else -> null
    }

    // The header is skipped for an empty list, but the trailing spacer below is added regardless.
    if (notices.isNotEmpty()) {
        item(
            span = { GridItemSpan(spanSize) },
            content = {
                NoticeSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp)
                )
            },
        )
    }

    // The count is lastIndex + 1, so an empty list gives zero rows (lastIndex is -1). When
    // collapsed, notices past the limit are never composed.
    items(
        count = lastIndex + 1,
        key = {
            when (it) {
                // When expandButtonIndex is null, no Int index matches this branch, so every row
                // falls through to its notice's own key.
                expandButtonIndex -> EXPAND_BUTTON

                else -> notices[it].key
            }
        },
        span = { GridItemSpan(spanSize) },
        contentType = {
            when (it) {
                expandButtonIndex -> EXPAND_BUTTON

                else -> notices[it].contentType
            }
        }
    ) { index ->
        val modifier = itemModifier
            .clipWithBubbleBasedOnPosition(index, lastIndex)
            .animateItem()

        // The clip receives lastIndex, so when collapsed the expand row, not a hidden notice, is
        // treated as the final position of the group.
        when (index) {
            expandButtonIndex -> {
                // The label gets notices.size - limit as the hidden count, for example 2 for 5
                // notices with a limit of 3.
                RainbowListItem(
                    title = stringResource(
                        id = R.string.show_more,
                        notices.size - limit,
                    ),
                    colors = RainbowListItemDefaults.colors(
                        headlineColor = RainbowTheme.colors.productAccent,
                    ),
                    modifier = modifier,
                    onClick = onClickExpand,
                )
            }

            else -> {
                NoticeItem(
                    modifier = modifier,
                    notice = notices[index],
                    onAction = onAction,
                )
            }
        }
    }
    // The spacer is added even when there are no notices.
    item(
        span = { GridItemSpan(spanSize) },
        content = {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp)
            )
        },
    )
}

/**
 * Serves as both the key and the content type of the expand row, keeping it apart from notice
 * rows.
 */
private const val EXPAND_BUTTON = "EXP"

/**
 * Notices of the same kind share a content type, so the grid can reuse their compositions between
 * rows.
 */
private val Notice.contentType: NoticeContentType
    get() = when (this) {
        Favourites -> FAVOURITES
        is ApplicationByAddressStatus -> ADDRESS_APPLICATION
        is OurHouse -> TENANT_PLEA
        ConnectSmarties -> CONNECT_SMARTIES
    }

/**
 * Keys must be unique within the grid. The two singleton notices use their type id alone, while
 * address-application and tenant-plea notices append their own id so several of them can coexist.
 */
private val Notice.key: String
    get() = when (this) {
        ConnectSmarties -> CONNECT_SMARTIES.id
        Favourites -> FAVOURITES.id
        is ApplicationByAddressStatus -> ADDRESS_APPLICATION.id + "_" + id
        is OurHouse -> "${TENANT_PLEA.id}_${tenantPlea.id}"
    }

@Preview(
    showBackground = true,
    backgroundColor = 0xFFD2D0E4,
)
@Composable
private fun NoticeSectionPreview() {
    // The preview is collapsed with a limit of 3, so the expand row appears whenever the preview
    // list holds more than three notices.
    SmarthomeTheme {
        LazyVerticalGrid(
            columns = GridCells.Fixed(1),
        ) {
            noticeSection(
                spanSize = 1,
                notices = listOf(Notice.ConnectSmarties, Notice.Favourites),
                limit = 3,
                isExpanded = false,
                onAction = {},
                onClickExpand = {},
            )
        }
    }
}

/**
 * Header of the notices group on the main screen.
 */
@Composable
private fun NoticeSection(modifier: Modifier = Modifier) {
    RainbowHeader(
        modifier = modifier,
        text = stringResource(R.string.warning_title),
    )
}
