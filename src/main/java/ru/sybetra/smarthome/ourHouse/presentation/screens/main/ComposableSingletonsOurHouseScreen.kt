/*
 * Holds reusable composable lambdas that draw the main screen's loading placeholders and one
 * preview. lambda1 is a placeholder card for each index of a lazy list. lambda2 and lambda4 are
 * identical 24 dp square shimmers with 4 dp corners. lambda3 and lambda5 pass these shimmers as
 * the icon of their list items and draw two rows and three rows. lambda6 passes padded values to
 * OurHouseShimmers, and lambda7 renders OurHouseScreen with a fixed sample company, an empty list,
 * an empty flow and a callback that does nothing.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.flowOf
import ru.sybetra.smarthome.compose.components.shimmer.Shimmer
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerRainbowListItem
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.ourHouse.presentation.models.CompanyUi
import ru.sybetra.smarthome.ourHouse.presentation.screens.main.model.OurHouseState

internal object ComposableSingletonsOurHouseScreen {
    // Placeholder card shown while the list is loading
    val lambda1: @Composable LazyItemScope.(Int) -> Unit = {
        val modifier: Modifier = Modifier.animateItem()
            .fillMaxSize()
            .padding(bottom = 32.dp)
            .padding(horizontal = 16.dp)
            .aspectRatio(1.3333334f)
        val corner: RoundedCornerShape = RoundedCornerShape(32.dp)
        Shimmer(0.dp, modifier, shape = corner)
    }

    /**
     * Each list item in lambda3 uses this shimmer as its icon.
     */
    val lambda2: @Composable () -> Unit = {
        val corner: RoundedCornerShape = RoundedCornerShape(4.dp)
        Shimmer(24.dp, height = 24.dp, shape = corner)
    }

    /**
     * Draws two shimmer list items, each given 100 dp as its first argument and lambda2 as its
     * icon.
     */
    val lambda3: @Composable () -> Unit = {
        repeat(2) {
            ShimmerRainbowListItem(100.dp, icon = lambda2)
        }
    }

    /**
     * Has the same body as lambda2, but only lambda5 uses it.
     */
    val lambda4: @Composable () -> Unit = {
        val corner: RoundedCornerShape = RoundedCornerShape(4.dp)
        Shimmer(24.dp, height = 24.dp, shape = corner)
    }

    /**
     * Draws three shimmer list items, each given 100 dp and lambda4 as its icon.
     */
    val lambda5: @Composable () -> Unit = {
        repeat(3) {
            ShimmerRainbowListItem(100.dp, icon = lambda4)
        }
    }

    /**
     * Starts from empty PaddingValues and adds the default content padding before passing the
     * result to OurHouseShimmers.
     */
    val lambda6: @Composable () -> Unit = {
        val paddingValues: PaddingValues = PaddingValues().withDefaultContentPadding()
        OurHouseShimmers(paddingValues)
    }

    // Preview content with sample company data
    val lambda7: @Composable () -> Unit = {
        val state: OurHouseState = OurHouseState(
            false,
            false,
            true,
            CompanyUi(
                0,
                "г. Примерск, ул. Тестовая д. 1",
                "УК Тест!",
                "80000000000",
                "80000000000",
                "email",
                "www.company.example",
                "г. Примерск, ул. Тестовая д. 1",
                "https://www.publicdomainpictures.net/en/view-image.php?image=11992&picture=cat-with-green-eyes",
                0,
                0,
                0,
                1,
                2,
                false,
            ),
        )
        OurHouseScreen(state, emptyList(), flowOf(), { })
    }
}
