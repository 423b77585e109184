/*
 * Turns the refresh and append load states of a Compose paging list into single UI conditions. The
 * item count separates a first load or first-load error, where nothing is shown yet, from a
 * refresh or refresh error over items already on screen.
 */
package ru.sybetra.smarthome.helpers.paging

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

fun <T : Any> LazyPagingItems<T>.isLoading(): Boolean{
    return loadState.refresh is LoadState.Loading
}

fun <T : Any> LazyPagingItems<T>.isInitialLoading(): Boolean{
    return loadState.refresh is LoadState.Loading &&
            itemCount == 0
}

fun <T : Any> LazyPagingItems<T>.isRefreshing(): Boolean{
    return loadState.refresh is LoadState.Loading &&
            itemCount > 0
}

/**
 * True only when refresh has finished, append reports the end of pagination and no items exist; a
 * refresh that is still loading or has failed gives false.
 */
fun <T : Any> LazyPagingItems<T>.isEmpty(): Boolean {
    return loadState.refresh is LoadState.NotLoading &&
            loadState.append.endOfPaginationReached &&
            itemCount == 0
}

fun <T : Any> LazyPagingItems<T>.isInitialLoadError(): Boolean{
    return loadState.refresh is LoadState.Error &&
            itemCount == 0
}

fun <T : Any> LazyPagingItems<T>.isAppending(): Boolean{
    return loadState.append is LoadState.Loading
}

fun <T : Any> LazyPagingItems<T>.isRefreshError(): Boolean{
    return loadState.refresh is LoadState.Error &&
            itemCount > 0
}

fun <T : Any> LazyPagingItems<T>.isAppendError(): Boolean{
    return loadState.append is LoadState.Error
}

/**
 * Covers both refresh and append errors, so it is true whenever isInitialLoadError, isRefreshError
 * or isAppendError is true.
 */
fun <T : Any> LazyPagingItems<T>.isError(): Boolean{
    return loadState.refresh is LoadState.Error ||
            loadState.append is LoadState.Error
}
