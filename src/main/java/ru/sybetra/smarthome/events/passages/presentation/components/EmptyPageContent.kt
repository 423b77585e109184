package ru.sybetra.smarthome.events.passages.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.joda.time.DateTime
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.events.passages.data.model.Passage

/** The page shown when there are no passages at all (no key filter). */
@Composable
fun EmptyPageContent(modifier: Modifier = Modifier) {
    NoPassagesForSelectedKey(
        modifier = modifier,
        title = stringResource(R.string.no_passages_title),
        description = stringResource(R.string.no_passages_description)
    )
}

/** Preview data of the passage rows. */
val dummyPassage = Passage(keyId = 1, keyName = "Key", dateTime = DateTime(2024, 1, 1, 17, 0))
