/*
 * Builds the composable pieces of the all-folders screen: a small shimmer block, a loading
 * placeholder row that embeds it, an informational header with picture and text, and sample list
 * content. The placeholder row and header take a LazyItemScope receiver, so they can only be
 * emitted as lazy list items, which animateItem also requires. The sample content feeds a fixed
 * AllFoldersState with three folders into AllFoldersContent.
 */
package ru.sybetra.smarthome.folders.presentation.allfolders.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.utils.clipWithBubbleBasedOnPosition
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.components.shimmer.Shimmer
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerRainbowListItem
import ru.sybetra.smarthome.folders.domain.model.Folder
import ru.sybetra.smarthome.folders.presentation.allfolders.state.AllFoldersState

/**
 * Shimmer with an 18 dp radius and 4 dp rounded corners, passed as the content slot of every
 * placeholder row, so all rows show the same small block.
 */
internal val folderShimmerIcon: @Composable () -> Unit = @Composable {
    Shimmer(width = 18.dp, height = 18.dp, shape = RoundedCornerShape(4.dp))
}

// Loading placeholder row; even rows get a wider shimmer than odd ones
internal val folderShimmerItem: @Composable LazyItemScope.(index: Int) -> Unit =
    @Composable { index: Int ->
        ShimmerRainbowListItem(
            modifier = Modifier
                .animateItem()
                .clipWithBubbleBasedOnPosition(index = index, lastIndex = 9),
            headlineWidth = if (index % 2 == 0) 100.dp else 60.dp,
            leadingContent = folderShimmerIcon,
        )
    }

/**
 * Centered header block whose 32 dp bottom padding separates it from the list items that follow.
 */
internal val foldersInformationHeader: @Composable LazyItemScope.() -> Unit = @Composable {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription makes the 140 dp picture decorative for accessibility, leaving
        // the text below to carry the meaning.
        Image(
            modifier = Modifier.size(140.dp),
            painter = painterResource(id = R.drawable.pic_folders),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Takes the full width so that TextAlign.Center centers each wrapped line instead of
        // shrinking the text to its content.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.folders_information),
            textAlign = TextAlign.Center,
            color = RainbowTheme.colors.textSecondary,
            style = RainbowTheme.typography.bodyLarge,
        )
    }
}

// Sample content with three folders and no-op callbacks
internal val allFoldersContentSample: @Composable () -> Unit = @Composable {
    // The three empty lambdas are passed by position after state, so each one's role follows
    // AllFoldersContent's parameter order; every event is ignored here.
    AllFoldersContent(
       state = AllFoldersState(
           folders = listOf(
               Folder(
                   id = 1,
                   name = "Избранное",
                   countDevices = 11,
                   isFavorite = true
               ),
               Folder(
                   id = 2,
                   name = "Гараж",
                   countDevices = 3,
                   isFavorite = false
               ),
               Folder(
                   id = 3,
                   name = "Дом",
                   countDevices = 19,
                   isFavorite = false
               ),
           )
       ),
        {},
        {},
        {},
    )
}
