/*
 * Holds three composable lambdas, each drawing one 32 dp icon (volume, call, close) from the
 * module's drawables. Their null content description marks them as decorative, so accessibility
 * services skip them.
 */
package org.linphone.presentation.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.sybetra.skudmodule.R

object `ComposableSingletons$ButtonsKt` {

    /**
     * Being a var, this lambda can be replaced from anywhere in the module, and callers get
     * whatever is stored when they invoke it.
     */
    internal var lambda_1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_filled_volume_high),
            contentDescription = null,
            modifier = Modifier.size(size = 32.dp),
        )
    }

    internal var lambda_2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_m_filled_call),
            contentDescription = null,
            modifier = Modifier.size(size = 32.dp),
        )
    }

    internal var lambda_3: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_m_outline_close),
            contentDescription = null,
            modifier = Modifier.size(size = 32.dp),
        )
    }
}
