/*
 * Shows the fixed 240 dp agreements illustration; a null contentDescription makes it decorative
 * for accessibility services.
 */
package ru.sybetra.smarthome.userAgreements.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.sybetra.smarthome.R

@Composable
fun UserAgreementsImage() {
    Image(
        modifier = Modifier.size(240.dp),
        painter = painterResource(R.drawable.ic_barriers_and_road_cones),
        contentDescription = null
    )
}
