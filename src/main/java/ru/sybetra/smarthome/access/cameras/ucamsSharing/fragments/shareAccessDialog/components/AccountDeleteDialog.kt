/*
 * Renders the body of a delete dialog as one column: a heading, a secondary description and a red
 * trash-icon row labelled Delete, separated by fixed spacers. The caller supplies both texts and
 * the action. The composable keeps no state, so tapping the row only calls onDeleteItem, and any
 * dismissal or removal must happen in that callback. A preview shows it with placeholder strings
 * inside the app theme.
 */
package ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments.shareAccessDialog.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme

@Composable
fun AccountDeleteDialog(
    title : String,
    description : String,
    onDeleteItem : () -> Unit,
){
    // The column fills the width with 16 dp of side padding, and its children are stacked from the
    // top and aligned to the start edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth(),
            color = RainbowTheme.colors.textPrimary,
            style = RainbowTheme.typography.headlineSmall,
            textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = description,
            modifier = Modifier
                .fillMaxWidth(),
            color = RainbowTheme.colors.textSecondary,
            style = RainbowTheme.typography.bodyLarge,
            textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.height(16.dp))

        // clickable is set on the Row, so the icon, the gap and the label form one tap target.
        // Each tap calls onDeleteItem again.
        Row(modifier = Modifier
            .fillMaxWidth()
            .clickable { onDeleteItem() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // announce only the label text beside it.
            Icon(
                painter = painterResource(id = R.drawable.ic_m_outline_trash),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = RainbowTheme.colors.red
            )
            Spacer(modifier = Modifier.width(16.dp))
            // The label's 12 dp vertical padding sets the row height to whichever is larger: the
            // text height plus 24 dp, or the 24 dp icon.
            Text(
                text = stringResource(R.string.delete),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = 12.dp
                    ),
                color = RainbowTheme.colors.red,
                style = RainbowTheme.typography.bodyLarge
            )
        }

        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * The preview passes the arguments by position: "12" as the title, "12356" as the description and
 * an empty delete action.
 */
@Preview
@Composable
fun AccountItemDeleteDialogPreview() {
    SmarthomeTheme {
        AccountDeleteDialog(
            "12",
            "12356",
            {}
        )
    }
}
