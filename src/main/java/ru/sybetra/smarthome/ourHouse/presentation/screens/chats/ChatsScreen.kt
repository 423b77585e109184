/*
 * Shows a paged list of chats under a pinned app bar, and swaps it with a crossfade for an error
 * page with a refresh action whenever the paging items report an error. ChatsScreen passes
 * everything to ChatsContent, which chooses between the error page and ChatsSection. ChatsSection
 * draws the list and, if the caller supplies a selected chat with a non-empty url, a dialog asking
 * to open that link. The caller owns the selection: tapping a row calls onChatSelected, and the
 * dialog's buttons call onChatOpenClick with the url or onDismissDialog. Shimmer rows follow the
 * loaded chats while the first page or a later page is loading.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.chats

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import kotlinx.coroutines.flow.flowOf

import ru.sybetra.rainbowcompose.components.annotationText.ClickableTextSegment
import ru.sybetra.rainbowcompose.components.annotationText.RainbowAnnotationText
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.button.RainbowTextButton
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.compose.components.RainbowAlertDialog
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerRainbowListItem
import ru.sybetra.smarthome.helpers.paging.isError
import ru.sybetra.smarthome.helpers.paging.isInitialLoading
import ru.sybetra.smarthome.helpers.paging.isAppending
import ru.sybetra.smarthome.ourHouse.presentation.models.ChatUi
import ru.sybetra.smarthome.ourHouse.utils.calculateLazyItemShape

/**
 * Number of shimmer rows placed after the loaded chats while a further page is appended.
 */
private const val APPEND_SHIMMER_COUNT = 2

/**
 * Number of shimmer rows for the initial load; chatShimmers also compares against it to decide
 * whether the first shimmer gets the top rounded shape.
 */
private const val SHIMMER_COUNT = 10

@Composable
fun ChatsScreen(selectedChat: ChatUi?, chats: LazyPagingItems<ChatUi>, onChatSelected: (ChatUi) -> Unit, onChatOpenClick: (String) -> Unit, onDismissDialog: () -> Unit, onClickRefresh: () -> Unit, onGoBack: () -> Unit) {
  // ChatsContent takes the paging items before the selected chat, so the first two arguments swap
  // places here.
  ChatsContent(chats, selectedChat, onChatSelected, onChatOpenClick, onDismissDialog, onClickRefresh, onGoBack)
}

@Composable
private fun ChatsContent(chats: LazyPagingItems<ChatUi>, selectedChat: ChatUi?, onChatSelected: (ChatUi) -> Unit, onChatOpenClick: (String) -> Unit, onDismissDialog: () -> Unit, onClickRefresh: () -> Unit, onGoBack: () -> Unit) {
  // The Scaffold's nestedScroll connection feeds the list's scroll events to the app bar through
  // this behavior.
  val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
  Scaffold(modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection), topBar = { RainbowAppBar(title = stringResource(R.string.house_chats), onNavigationClick = onGoBack, scrollBehavior = scrollBehavior) }, containerColor = RainbowTheme.colors.bgSecondary) { paddingValues ->
    Crossfade(targetState = chats.isError()) { isError ->
      if (isError) {
        // The error page takes the place of the whole list, and refreshing is left to the caller
        // through onClickRefresh.
        StatusPageContent.Error(modifier = Modifier.fillMaxSize().padding(paddingValues), title = stringResource(R.string.title_something_wrong), description = stringResource(R.string.description_something_wrong_try_refresh), onButtonClick = onClickRefresh)
      } else {
        ChatsSection(paddingValues, chats, selectedChat, onChatOpenClick, onChatSelected, onDismissDialog)
      }
    }
  }
}

@Composable
internal fun ChatsSection(paddingValues: PaddingValues, chats: LazyPagingItems<ChatUi>, selectedChat: ChatUi?, onChatOpenClick: (String) -> Unit, onChatSelected: (ChatUi) -> Unit, onDismissDialog: () -> Unit) {
  ChatsList(chats, paddingValues, onChatSelected)
  // A selected chat with an empty url shows no dialog, although the selection stays non-null until
  // the caller clears it.
  if (selectedChat != null && selectedChat.url.isNotEmpty()) {
    OpenLinkDialog(selectedChat.url, onDismissDialog, onOpenClick = { onChatOpenClick(selectedChat.url) })
  }
}

@Composable
private fun ChatsList(chats: LazyPagingItems<ChatUi>, paddingValues: PaddingValues, onChatSelected: (ChatUi) -> Unit, modifier: Modifier = Modifier) {
  LazyColumn(modifier = modifier.fillMaxSize(), contentPadding = paddingValues.withDefaultContentPadding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 16.dp)) {
    // Append state is read once for the whole list and decides whether the last loaded row closes
    // the rounded group.
    val chatsAppendState = chats.loadState.append
    items(count = chats.itemCount) { index ->
      val isLastItem = index == chats.itemCount - 1
      // The last row gets the bottom shape only once paging reports no more pages. For 3 chats
      // with endOfPaginationReached true, index 2 is rounded. While more pages may come, shimmers
      // follow, and the last shimmer closes the group instead.
      val isEndOfList = isLastItem && chatsAppendState is LoadState.NotLoading && chatsAppendState.endOfPaginationReached
      // Reading an index through LazyPagingItems tells Paging which items are in view, which can
      // start loading nearby pages. A null placeholder renders nothing for that slot.
      val chat = chats[index]
      chat?.let {
        // The click ignores the item passed by RainbowListItem and reports the chat captured for
        // this index, which is the same value.
        ChatItem(item = it, onChatSelected = { onChatSelected(chat) }, modifier = Modifier.animateItem().padding(bottom = 2.dp).calculateLazyItemShape(isFirstItem = index == 0, isLastItem = isEndOfList))
      }
    }
    when {
      // Initial loading is checked first, so only one set of shimmers is added, placed after any
      // items already shown.
      chats.isInitialLoading() -> chatShimmers(shimmerCount = SHIMMER_COUNT)
      chats.isAppending() -> chatShimmers(shimmerCount = APPEND_SHIMMER_COUNT)
    }
  }
}

@Composable
internal fun ChatItem(item: ChatUi, onChatSelected: (ChatUi) -> Unit, modifier: Modifier) {
  // A blank name falls back to a generic chat label, and the url is shown as the row's body text.
  RainbowListItem(headline = item.name.ifBlank { stringResource(R.string.chat) }, modifier = modifier, supportingText = item.url, colors = RainbowListItemDefaults.colors(headlineColor = RainbowTheme.colors.productAccent), onClick = { onChatSelected(item) })
}

@Composable
private fun OpenLinkDialog(url: String, onDismissRequest: () -> Unit, onOpenClick: () -> Unit, modifier: Modifier = Modifier) {
  RainbowAlertDialog(onDismissRequest = onDismissRequest, confirmButton = { RainbowTextButton(text = stringResource(R.string.to_open), onClick = onOpenClick) }, modifier = modifier, dismissButton = { RainbowTextButton(text = stringResource(R.string.cancel), onClick = onDismissRequest) }, title = { Text(text = stringResource(R.string.open_link_dialog_title)) }) {
    // The url is inserted into the message and marked as a clickable segment whose action is
    // empty, so the link opens only through the confirm button.
    RainbowAnnotationText(stringResource(R.string.open_link_dialog_message, url), ClickableTextSegment(url) {}, style = RainbowTheme.typography.bodyMedium)
  }
}

private fun LazyListScope.chatShimmers(modifier: Modifier = Modifier, shimmerCount: Int = SHIMMER_COUNT) {
  items(shimmerCount) { index ->
    ShimmerRainbowListItem(width = 200.dp, height = 100.dp, modifier = modifier.animateItem().padding(bottom = 2.dp).calculateLazyItemShape(isFirstItem = index == 0 && shimmerCount == SHIMMER_COUNT, isLastItem = index == shimmerCount - 1))
  }
}

@Composable
@PreviewLightDark
private fun ChatsContentPreview() {
  // A fixed single-page PagingData stands in for a live pager, so the list renders without loading
  // states.
  val items = flowOf(
    PagingData.from(
      listOf(
        ChatUi(id = 0, name = "Чат подъезда #1", url = "https://www.google.com"),
        ChatUi(id = 1, name = "Чат подъезда #2", url = "https://www.google.com"),
        ChatUi(id = 2, name = "Чат подъезда #3", url = "https://www.google.com")
      )
    )
  ).collectAsLazyPagingItems()
  SmarthomeTheme { ChatsContent(items, null, onChatSelected = { it }, onChatOpenClick = { it }, onDismissDialog = {}, onClickRefresh = {}, onGoBack = {}) }
}

@Composable
@PreviewLightDark
private fun ChatsContentPreviewWithSelectedChat() {
  // This chat has a non-empty url, so passing it as the selection makes the preview show the
  // open-link dialog over the list.
  val selectedItem = ChatUi(id = 0, name = "Чат подъезда #1", url = "https://www.google.com")
  val items = flowOf(
    PagingData.from(
      listOf(
        selectedItem,
        ChatUi(id = 1, name = "Чат подъезда #2", url = "https://www.google.com"),
        ChatUi(id = 2, name = "Чат подъезда #3", url = "https://www.google.com")
      )
    )
  ).collectAsLazyPagingItems()
  SmarthomeTheme { ChatsContent(items, selectedItem, onChatSelected = { it }, onChatOpenClick = { it }, onDismissDialog = {}, onClickRefresh = {}, onGoBack = {}) }
}
