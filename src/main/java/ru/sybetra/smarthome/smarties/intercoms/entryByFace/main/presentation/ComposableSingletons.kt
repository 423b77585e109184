/*
 * Holds ready-made composable lambdas grouped by screen: one object for the face-entry main screen
 * and one for the full-screen photo viewer. Each lambda is a property of a singleton object, so
 * every reader of a property gets the same lambda instance. The lambdas that draw something are an
 * add-photo tile, close, back and trash icons, and two previews. The previews pass hard-coded
 * Photo lists and no-op callbacks to EntryByFaceMainScreen and FullScreenPhotoViewer. The
 * main-screen preview covers READY, LOADING and ERROR photos with isLoading false. The viewer
 * preview shows an AWAITING_CONFIRMATION photo and a READY photo, both with id 1.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import kotlin.collections.listOf

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.domain.Photo

/**
 * The nested objects are named after the screens whose lambdas they hold, and members are reached
 * by their backticked names, such as `lambda-6`. Renaming a member breaks any code that refers to
 * it by that name.
 */
internal object ComposableSingletons {

    /**
     * In the main-screen object, lambdas 1, 2 and 4 are grid item contents that take no argument,
     * 3 adds an Int parameter, and 5 is a plain composable. The bodies of all five draw nothing.
     */
    object EntryByFaceMainScreenKt {
        internal val `lambda-1`: @Composable LazyGridItemScope.() -> Unit = {
        }

        internal val `lambda-2`: @Composable LazyGridItemScope.() -> Unit = {
        }

        /**
         * Besides the grid item scope this lambda receives an Int, which the empty body ignores.
         */
        internal val `lambda-3`: @Composable LazyGridItemScope.(Int) -> Unit = {
        }

        internal val `lambda-4`: @Composable LazyGridItemScope.() -> Unit = {
        }

        internal val `lambda-5`: @Composable () -> Unit = {
        }

        // "Add photo" tile
        internal val `lambda-6`: @Composable ColumnScope.() -> Unit = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(RainbowTheme.colors.fillPrimary),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The icon and the label share the photo_add_button string and the productAccent
                // tint. The parent Column fills its container and centres both on the fillPrimary
                // background.
                Icon(
                    painter = painterResource(id = R.drawable.ic_m_outline_add),
                    contentDescription = stringResource(id = R.string.photo_add_button),
                    tint = RainbowTheme.colors.productAccent,
                )

                // TextAlign.Center keeps the label centred under the icon even when its text wraps
                // onto several lines.
                Text(
                    text = stringResource(id = R.string.photo_add_button),
                    color = RainbowTheme.colors.productAccent,
                    textAlign = TextAlign.Center,
                    style = RainbowTheme.typography.bodyMedium,
                )
            }
        }

        /**
         * White close icon with a null content description, so accessibility services treat it as
         * decorative.
         */
        internal val `lambda-7`: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.ic_m_outline_close),
                contentDescription = null,
                tint = RainbowTheme.colors.white,
            )
        }

        /**
         * Draws the same thing as lambda-7 but is a separate lambda literal, so the two properties
         * never hold the same object.
         */
        internal val `lambda-8`: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.ic_m_outline_close),
                contentDescription = null,
                tint = RainbowTheme.colors.white,
            )
        }

        // Preview with sample photos
        internal val `lambda-9`: @Composable () -> Unit = {

            EntryByFaceMainScreen(
                state = EntryByFaceMainScreenState(
                    photos = listOf(
                        Photo(
                            id = 1,
                            address = "https://i.pinimg.com/736x/07/a3/b5/07a3b592ab0b733e6eb87e0767b1feeb.jpg",
                            state = Photo.State.READY,
                        ),
                        Photo(id = 2, address = "https://i.pinimg.com/736x/07/a3/b5/07a3b592ab0b733e6eb87e0767b1feeb.jpg", state = Photo.State.LOADING),
                        Photo(id = 3, address = "https://i.pinimg.com/736x/07/a3/b5/07a3b592ab0b733e6eb87e0767b1feeb.jpg", state = Photo.State.ERROR),
                    ),
                    isLoading = false,
                ),
                {},
                {},
                {},
                {},
                {},
                { _, _ -> },
                {},
                {},
                {},
                {},
            )
        }
    }

    /**
     * Lambdas for the full-screen photo viewer: a back icon, a trash icon and a preview.
     */
    object FullScreenPhotoViewerKt {
        /**
         * No tint is passed here, so Icon falls back to its default tint taken from the current
         * content colour.
         */
        internal val `lambda-1`: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.ic_m_outline_back),
                contentDescription = null,
            )
        }

        /**
         * Trash icon, tinted white like the close icons and likewise without a content
         * description.
         */
        internal val `lambda-2`: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.ic_m_outline_trash),
                contentDescription = null,
                tint = RainbowTheme.colors.white,
            )
        }

        // Preview with sample photos
        internal val `lambda-3`: @Composable () -> Unit = {
            FullScreenPhotoViewer(
                listOf(
                    Photo(id = 1, address = "https://news.store.rambler.ru/img/4e0d99670b4449f1c40fbf19abda7d2f", state = Photo.State.AWAITING_CONFIRMATION),
                    Photo(id = 1, address = "https://news.store.rambler.ru/img/4e0d99670b4449f1c40fbf19abda7d2f", state = Photo.State.READY),
                ),
                false,
                0,
                {},
                onConfirm = {},
                onDeleteDialogVisibilityChanged = {},
                onDeleteConfirmed = {},
            )
        }
    }
}
