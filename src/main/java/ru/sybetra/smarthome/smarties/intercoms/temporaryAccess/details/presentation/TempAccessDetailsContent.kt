package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.details.presentation

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import ru.sybetra.smarthome.R

/**
 * The details screen of one temporary link: "share" hands the link to the system share sheet,
 * the other actions go to the caller.
 */
@Composable
fun TempAccessDetailsContent(
    uiState: TempAccessDetailsScreenState,
    onBackClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onDismissDialog: () -> Unit,
    onConfirmDeletion: () -> Unit,
) {
    val context = LocalContext.current
    val chooserTitle = stringResource(R.string.temporary_access_link)
    TempAccessDetailsScreen(
        state = uiState,
        onGoBack = onBackClick,
        onShareClick = {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, uiState.temporaryAccess.link)
            }
            context.startActivity(Intent.createChooser(intent, chooserTitle))
        },
        onDeleteBtnClick = onDeleteClick,
        onDismissDialog = onDismissDialog,
        onDelete = onConfirmDeletion,
    )
}
