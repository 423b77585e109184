/*
 * Shows an elevator's settings screen, where the user edits the title, the floor to call by card
 * and their own floor, and the edits are saved on the way out. Edits live in local state keyed by
 * elevator id and are compared against originals captured at the same time. On back, save click or
 * leaving composition, saveIfNeeded sends only the changed values through onSave, at most once.
 * Floors are picked either from a bottom sheet listing the elevator's floors or by typing a number
 * into a dialog that checks it against the elevator's min and max floor. A preview composable
 * renders the screen side by side in light and dark themes.
 */
package ru.sybetra.smarthome.smarties.elevators.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.bottomSheet.RainbowBottomSheet
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.skudmodule.Models.Elevators.Elevator
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.smarties.elevators.data.MockElevators

/**
 * Renders the screen twice with the first mock elevator, in the light theme and then the dark
 * theme, with regionHasLowerTenFloor false and then true, so both variants can be compared at
 * once.
 */
@Composable
private fun pre() = Row(
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
) {
    RainbowTheme(isDark = false) {
        // weight(1f) on each Box splits the Row width evenly between the two renderings.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            val elevator = MockElevators.elevatorsList().first()
            ElevatorSettingsScreen(elevator = elevator, regionHasLowerTenFloor = false, ellipsisModeEnabled = true)
        }
    }
    RainbowTheme(isDark = true) {
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            val elevator = MockElevators.elevatorsList().first()
            ElevatorSettingsScreen(elevator = elevator, regionHasLowerTenFloor = true, ellipsisModeEnabled = true)
        }
    }
}

/**
 * Экран настроек лифта.
 * 
 * Изменения сохраняются автоматически при выходе с экрана или нажатии кнопки "Назад".
 * 
 * @param elevator Лифт для редактирования настроек
 * @param onBackClick Callback при нажатии кнопки "Назад" (после сохранения изменений)
 * @param onSave Callback сохранения: новое название, этаж вызова по карте и этаж пользователя (null, если не изменялось)
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ElevatorSettingsScreen(
    elevator: Elevator,
    regionHasLowerTenFloor: Boolean,
    onBackClick: () -> Unit = {},
    onSave: (String?, Elevator.Floor?, Elevator.Floor?) -> Unit = { _, _, _ -> },
    onDeleteClick: () -> Unit = {},
    onRenamed: (String) -> Unit = {},
    ellipsisModeEnabled: Boolean = false,
    onAutocallSettingsClick: () -> Unit = {},
    isAutocallEnabled: Boolean = false,
    onCopyInfo: (String) -> Unit = {},
) {
    // settings may be null, and then both floor selections and their originals start as null.
    val settings = elevator.settings
    // id как ключ для remember сбрасывает состояние при переключении лифта
    val id = elevator.id
    
    // Состояние для редактирования полей
    val editableTitleState = remember(id) { mutableStateOf(elevator.titleStr) }
    var editableTitle by editableTitleState
    // The selection is seeded once per id, so later recompositions with a new settings object for
    // the same id do not overwrite what the user has picked.
    val selectedTargetFloorState = remember(id) { mutableStateOf<Elevator.Floor?>(settings?.targetFloor) }
    var selectedTargetFloor by selectedTargetFloorState
    val selectedUserFloorState = remember(id) { mutableStateOf<Elevator.Floor?>(settings?.userFloor) }
    var selectedUserFloor by selectedUserFloorState
    
    // Исходные значения для отслеживания изменений
    val originalTitle = remember(id) { elevator.titleStr }
    // Originals are captured with the same id key as the editable state, so the change checks
    // always compare against the values the edits started from.
    val originalTargetFloor = remember(id) { settings?.targetFloor }
    val originalUserFloor = remember(id) { settings?.userFloor }
    
    // Проверяем, были ли изменения
    val isTitleChanged by remember(id) { derivedStateOf { editableTitle != originalTitle } }
    // Floors are compared by id and not by object identity, and null against null counts as
    // unchanged.
    val isTargetFloorChanged by remember(id) { 
        derivedStateOf { 
            selectedTargetFloor?.id != originalTargetFloor?.id 
        } 
    }
    // For example, if the original user floor has id 5 and the user types 5 in the dialog, a new
    // Floor with id 5 is built and isUserFloorChanged stays false, so nothing is sent for this
    // field.
    val isUserFloorChanged by remember(id) { 
        derivedStateOf { 
            selectedUserFloor?.id != originalUserFloor?.id 
        } 
    }
    // Gates saveIfNeeded: when nothing differs from the originals, onSave is never called.
    val hasChanges by remember(id) { 
        derivedStateOf { 
            isTitleChanged || isTargetFloorChanged || isUserFloorChanged 
        } 
    }
    
    // Флаг для отслеживания, было ли уже сохранено (чтобы не сохранять дважды)
    var alreadySaved by remember(id) { mutableStateOf(false) }
    
    // Отправляет только изменённые значения, остальные передаются как null
    val saveIfNeeded: () -> Unit = {
        if (hasChanges && !alreadySaved) {
            // Set before onSave runs, so a later trigger is skipped. For example, the back arrow
            // saves, then the screen leaves composition and onDispose calls saveIfNeeded again,
            // which now does nothing.
            alreadySaved = true
            // Only title changed to "Home" gives onSave("Home", null, null); only the target floor
            // changed gives onSave(null, floor, null).
            onSave(
                if (isTitleChanged) editableTitle else null,
                if (isTargetFloorChanged) selectedTargetFloor else null,
                if (isUserFloorChanged) selectedUserFloor else null
            )
        }
    }
    
    // rememberUpdatedState гарантирует, что при уходе с экрана вызывается актуальная версия saveIfNeeded
    val currentSaveIfNeeded by rememberUpdatedState(saveIfNeeded)
    // onDispose runs when this effect leaves composition, either because the screen is left or
    // because id changes. Through rememberUpdatedState it calls the most recently composed
    // saveIfNeeded, which sees the latest edits; after an id change that is the new elevator's,
    // whose edits start unchanged.
    DisposableEffect(id) {
        onDispose {
            currentSaveIfNeeded()
        }
    }
    
    // Функция для обработки нажатия стрелки "Назад": сначала сохраняем, затем выходим
    val handleBackClick: () -> Unit = {
        saveIfNeeded()
        onBackClick()
    }
    
    // Состояние для bottom sheet
    val showTargetFloorSheetState = remember { mutableStateOf(false) }
    var showTargetFloorSheet by showTargetFloorSheetState
    var showUserFloorSheet by remember { mutableStateOf(false) }
    // Диалог ручного ввода номера этажа пользователя
    val showUserFloorDialogState = remember { mutableStateOf(false) }
    var showUserFloorDialog by showUserFloorDialogState
    
    // The back arrow in the top bar goes through handleBackClick, so pending edits are sent before
    // onBackClick.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = "",
                    )
                },
                navigationIcon = {
                    IconButton(onClick = handleBackClick) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = RainbowTheme.colors.bgSecondary
                ),
                actions = {}
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { innerPadding ->
        // The content edits the screen's own state holders; the floor rows open the target floor
        // sheet and the user floor dialog, and back runs the same save-then-back sequence as the arrow.
        ElevatorSettingsContent(
            isMock = false,
            onBackClick = handleBackClick,
            editableTitle = editableTitleState,
            saveIfNeeded = saveIfNeeded,
            onAutocallSettingsClick = onAutocallSettingsClick,
            showTargetFloorSheet = showTargetFloorSheetState,
            selectedTargetFloor = selectedTargetFloorState,
            showUserFloorDialog = showUserFloorDialogState,
            selectedUserFloor = selectedUserFloorState,
            isAutocallEnabled = isAutocallEnabled,
            elevator = elevator,
            onCopyInfo = onCopyInfo,
        )(innerPadding)
    }
    
    // Bottom sheet для выбора куда вызывать (по клиентской карте)
    if (showTargetFloorSheet) {
        // Picking a row only updates selectedTargetFloor and closes the sheet. Dismissing the
        // sheet leaves the previous selection untouched.
        FloorSelectionBottomSheet(
            title = stringResource(R.string.call_by_card),
            floors = elevator.floors,
            selectedFloorId = selectedTargetFloor?.id,
            onFloorSelected = { floor ->
                // Сохраняем только в state, без автоматического сохранения
                selectedTargetFloor = floor
                showTargetFloorSheet = false
            },
            onDismiss = { showTargetFloorSheet = false }
        )
    }
    
    // Bottom sheet для выбора где вы проживаете (мой этаж)
    if (showUserFloorSheet) {
        // Same flow as the target floor sheet, but it writes selectedUserFloor and uses its own
        // visibility flag.
        FloorSelectionBottomSheet(
            title = stringResource(R.string.my_floor),
            floors = elevator.floors,
            selectedFloorId = selectedUserFloor?.id,
            onFloorSelected = { floor ->
                // Сохраняем только в state, без автоматического сохранения
                selectedUserFloor = floor
                showUserFloorSheet = false
            },
            onDismiss = { showUserFloorSheet = false }
        )
    }
    
    // The dialog's accepted range comes from the elevator's minFloor and maxFloor, inclusive on
    // both ends.
    if (showUserFloorDialog) {
        UserFloorSelectionDialog(
            minFloor = elevator.minFloor,
            maxFloor = elevator.maxFloor,
            onFloorSelected = { floor ->
                // Изменения сохранятся при выходе с экрана (через handleBackClick или DisposableEffect)
                selectedUserFloor = floor
                showUserFloorDialog = false
            },
            onDismiss = {
                showUserFloorDialog = false
            }
        )
    }
}

/**
 * Bottom sheet для выбора этажа.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FloorSelectionBottomSheet(
    title: String,
    floors: List<Elevator.Floor>,
    selectedFloorId: Int?,
    onFloorSelected: (Elevator.Floor) -> Unit,
    onDismiss: () -> Unit
) {
    // skipPartiallyExpanded = true makes the sheet open fully expanded, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    
    RainbowBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                color = RainbowTheme.colors.textPrimary,
                style = RainbowTheme.typography.titleLarge
            )

            
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // Rows are sorted by id ascending, so their order does not depend on the input
                // list. The id is also the LazyColumn key, so ids must be unique within floors.
                // Each row shows the floor id, and the check mark goes on the row whose id equals
                // selectedFloorId; a null selection marks no row.
                items(floors.sortedBy { it.id }, key = { it.id }) { floor ->
                    ListItem(
                        headlineContent = { Text(text = floor.id.toString()) },
                        modifier = Modifier.clickable { onFloorSelected(floor) },
                        trailingContent = if (floor.id == selectedFloorId) {
                            { Icon(imageVector = Icons.Filled.Check, contentDescription = null) }
                        } else {
                            null
                        }
                    )
                }
            }

            // Leaves bottom space under the list after the navigation bar padding.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Диалог ручного ввода номера этажа пользователя в диапазоне от minFloor до maxFloor.
 */
@Composable
fun UserFloorSelectionDialog(
    minFloor: Int,
    maxFloor: Int,
    onFloorSelected: (Elevator.Floor) -> Unit,
    onDismiss: () -> Unit
) {
    // The text starts empty and the error starts null each time the dialog enters composition, so
    // reopening it never shows the previous attempt.
    var inputText by remember { mutableStateOf("") }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    
    // Trims the text, parses it and checks it against the inclusive range; the keyboard is hidden
    // only on success. For example, with minFloor -1 and maxFloor 9, "10" sets the range error,
    // "-1" is accepted, and a lone "-" fails to parse and sets the "enter a number" error.
    val validateAndSubmit: () -> Unit = {
        val floorNumber = inputText.trim().toIntOrNull()
        if (floorNumber != null) {
            if (floorNumber >= minFloor && floorNumber <= maxFloor) {
                keyboardController?.hide()
                // The typed number is used for every constructor argument, so the resulting
                // floor's id equals the typed number.
                onFloorSelected(Elevator.Floor(floorNumber, floorNumber.toString(), floorNumber))
            } else {
                errorMessage = "Этаж должен быть от $minFloor до $maxFloor"
            }
        } else {
            errorMessage = "Введите номер этажа"
        }
    }
    
    // The Unit key makes the focus request run once per time the dialog enters composition,
    // placing the cursor in the field right away.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    
    AlertDialog(
        onDismissRequest = onDismiss,
        containerColor = RainbowTheme.colors.surface,
        confirmButton = {
            TextButton(
                onClick = validateAndSubmit,
                enabled = inputText.isNotBlank()
            ) {
                Text(
                    text = "",
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(
                    text = "",
                )
            }
        },
        title = {
            Text(
                text = "",
            )
        },
        text = {
            Column {
                Text(
                    text = "Введите номер вашего этажа (от $minFloor до $maxFloor)",
                    color = RainbowTheme.colors.textSecondary,
                    style = RainbowTheme.typography.bodyMedium
                )
                
                Spacer(modifier = Modifier.height(16.dp))
                
                // The filter accepts an empty string, a lone "-" so a negative number can be
                // started, or text that parses as an Int, and any other edit is dropped, leaving
                // the previous text. For example, "1a" is rejected, and "99999999999" overflows
                // Int, so toIntOrNull returns null and the extra digit is ignored.
                OutlinedTextField(
                    value = inputText,
                    onValueChange = { newValue ->
                        // Разрешаем только числа и минус
                        if (newValue.isEmpty() || 
                            newValue == "-" ||
                            newValue.toIntOrNull() != null) {
                            inputText = newValue
                            // Any accepted edit clears the error, so a stale message disappears as
                            // soon as the user types again.
                            errorMessage = null
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    label = {
                        Text(
                            text = "",
                        )
                    },
                    placeholder = {
                        Text(
                            text = "",
                        )
                    },
                    isError = errorMessage != null,
                    supportingText = errorMessage?.let { id -> 
                        { Text(text = id) } 
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { validateAndSubmit() }
                    ),
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = RainbowTheme.colors.textPrimary,
                        unfocusedTextColor = RainbowTheme.colors.textPrimary,
                        focusedBorderColor = RainbowTheme.colors.productAccent,
                        unfocusedBorderColor = RainbowTheme.colors.textSecondary.copy(alpha = 0.3f),
                        cursorColor = RainbowTheme.colors.productAccent
                    )
                )
            }
        }
    )
}
