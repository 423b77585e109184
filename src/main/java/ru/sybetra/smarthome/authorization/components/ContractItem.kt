/*
 * Renders one contract as a clickable list row with its title and a right arrow, and passes the
 * contract's id rather than a position to onClick.
 */
package ru.sybetra.smarthome.authorization.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import ru.sybetra.authmodule.Models.auth.AuthContract
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R

@Composable
fun ContractItem(
    modifier: Modifier = Modifier,
    contract: AuthContract,
    onClick: (Int) -> Unit,
) {
    // The arrow has no content description, so screen readers announce only the title.
    RainbowListItem(
        contract.title,
        modifier,
        trailing = {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                tint = RainbowTheme.colors.textSecondary,
            )
        },
        onClick = { onClick(contract.id) },
    )
}
