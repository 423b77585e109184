/*
 * Renders the hands-free intercom key screen in Jetpack Compose. Apart from the intro animation's
 * own playback flags, everything shown is derived from one BleIntercomKeyScreenState, and each
 * user action is passed upward through callback lambdas. The main composable stacks, inside a
 * scrollable column, an animation, a description, a stability warning, an optional requirement
 * banner, a crossfaded key section and a saved-key section. It also adds a location dialog and a
 * distance-settings bottom sheet when the state asks for them. These overlays are shown purely
 * from state, so they stay on screen until the caller updates the state after the callback fires.
 */
package ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.saveable.rememberSaveable
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.components.BleDistanceSettingsFooter
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.components.BleDistanceSettingsContent
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.components.BleRequirementWarningBannerAction
import ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.mvi.BleIntercomDistanceSettingsState
import ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.mvi.BleIntercomKeyScreenState
import ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.mvi.DistanceSettingsSavingStatus
import ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.mvi.KeyPersistenceState
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.RainbowAlertDialog

/**
 * Stateless entry point: the caller owns the state and must feed each callback's result back into
 * a new state for the screen to change.
 */
@Composable
fun BleIntercomKeyScreen(
    modifier: Modifier = Modifier,
    state: BleIntercomKeyScreenState,
    onCheckedChange: (Boolean) -> Unit,
    onLocationRequestResult: (Boolean) -> Unit,
    onWarningBannerAction: (BleRequirementWarningBannerAction) -> Unit,
    onShowDistanceSettings: (Boolean) -> Unit,
    onClickSaveDistanceSettings: () -> Unit,
    onGoToPermissions: () -> Unit,
    onGoBack: () -> Unit,
) {
    // The pinned behaviour keeps the app bar fixed while still letting it react to scrolled
    // content. It only receives scroll events because the Scaffold's nestedScroll connection is
    // wired to it below.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    Scaffold(
        modifier = modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                title = stringResource(R.string.free_hands),
                onNavigationClick = onGoBack,
                scrollBehavior = scrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = RainbowTheme.colors.bgSecondary,
                ),
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { paddings ->
        if (state.isLocationDialogShown) {
            // Confirming reports true. Declining or dismissing reports false, and the dialog
            // remains until isLocationDialogShown is cleared.
            LocationRequestAlertDialog(
                onAgree = { onLocationRequestResult(true) },
                onDisagree = { onLocationRequestResult(false) },
            )
        }
        state.distanceSettingsState?.let {
            // The sheet is composed only while distanceSettingsState is non-null. Dismissing just
            // requests hiding through onShowDistanceSettings(false), so the caller must null the
            // state.
            DistanceSettingsBottomSheet(
                distanceSettingsState = it,
                onClickSave = onClickSaveDistanceSettings,
                onDismissRequest = { onShowDistanceSettings(false) },
            )
        }
        // The Scaffold padding is applied after verticalScroll, so the insets become part of the
        // scrolled content rather than shrinking the scroll viewport.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(paddings),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(32.dp))
            IntercomAnimation(
                modifier = Modifier.size(240.dp),
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = stringResource(R.string.free_hands_long_description),
                color = RainbowTheme.colors.textSecondary,
                style = RainbowTheme.typography.bodyLarge,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(32.dp))
            FeatureNotStableWarning(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(32.dp))
            // A null bannerState counts as hidden because of the == true check. The inner let
            // re-checks for null because exit-animation content can still be composing after
            // bannerState has already become null. Note that WarningBannerContent receives the
            // whole screen state, not the banner state.
            AnimatedVisibility(visible = state.bannerState?.shouldShow == true) {
                state.bannerState?.let {
                    WarningBannerContent(
                        state = state,
                        onWarningBannerAction = onWarningBannerAction,
                    )
                }
            }
            // The crossfade is keyed on a boolean, so it only animates when moving between UNKNOWN
            // and a known value. Switches between two known values recompose the content in place
            // without a fade.
            Crossfade(
                targetState = state.keySavedState == KeyPersistenceState.UNKNOWN,
                label = "Shimmer",
            ) { isUnknown ->
                CrossfadeContent(
                    state = state,
                    onCheckedChange = onCheckedChange,
                    onShowDistanceSettings = onShowDistanceSettings,
                    isUnknown = isUnknown,
                )
            }
            // This is independent of the Crossfade above, so while the key is SAVED both sections
            // are shown together, one after the other.
            AnimatedVisibility(visible = state.keySavedState == KeyPersistenceState.SAVED) {
                SavedContent(
                    onGoToPermissions = onGoToPermissions,
                )
            }
            Spacer(modifier = Modifier.height(52.dp))
        }
    }
}

/**
 * Plays the Lottie animation once, about 500 ms after entering composition, and then stops it. A
 * tap on the animation allows it to play again.
 */
@Composable
private fun IntercomAnimation(
    modifier: Modifier = Modifier,
) {
    // canStartAnimation uses plain remember, so the 500 ms start delay runs again after
    // recreation. shouldPlayAnimation is saveable, so once the animation has finished it does not
    // start again by itself after a configuration change.
    val canStartAnimation = remember { mutableStateOf(false) }
    var shouldPlayAnimation by rememberSaveable { mutableStateOf(true) }
    val lottieAnimationComposition = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.ble_intercom_key_animation),
    )
    val animationCompositionResult = animateLottieCompositionAsState(
        composition = lottieAnimationComposition.value,
        isPlaying = canStartAnimation.value && shouldPlayAnimation,
    )
    // Keyed on Unit, this effect runs once per entry into composition.
    LaunchedEffect(key1 = Unit) {
        delay(500)
        canStartAnimation.value = true
    }
    // The key is a boolean, so the effect relaunches both when progress reaches 1f and when it
    // leaves 1f. The inner check ensures that only reaching the end clears the play flag.
    LaunchedEffect(key1 = animationCompositionResult.progress == 1f) {
        if (animationCompositionResult.progress == 1f) {
            shouldPlayAnimation = false
        }
    }
    // A null indication with a remembered interaction source makes the tap silent, with no ripple.
    // The progress lambda defers reading the animated value rather than reading it during
    // composition.
    LottieAnimation(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
        ) {
            shouldPlayAnimation = true
        },
            composition = lottieAnimationComposition.value,
            progress = { animationCompositionResult.progress },
            renderMode = RenderMode.HARDWARE,
    )
}

@Composable
private fun FeatureNotStableWarning(
    modifier: Modifier,
) {
    // Clip comes before background so the surface is rounded, and the padding after background
    // acts as inner spacing. The Row aligns Top, but the icon overrides this to centre itself
    // vertically against multi-line text.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(RainbowTheme.colors.surface)
            .padding(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterVertically),
            painter = painterResource(R.drawable.ic_m_filled_warning),
            contentDescription = null,
            tint = RainbowTheme.colors.orange,
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = stringResource(R.string.free_hands_test_warning),
            color = RainbowTheme.colors.textPrimary,
            style = RainbowTheme.typography.bodyLarge,
        )
    }
}

@Composable
private fun DistanceSettingsBottomSheet(
    distanceSettingsState: BleIntercomDistanceSettingsState,
    onClickSave: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Passing true skips the partially expanded state, so the sheet opens fully expanded.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(true),
        containerColor = RainbowTheme.colors.bgSecondary,
    ) {
        val savedRssi = distanceSettingsState.savedRssi
        val currentRssi = distanceSettingsState.currentRssi
        // This is an exhaustive when expression without an else branch, so adding a new saving
        // status fails compilation until it is mapped to a footer here.
        val footer = when (distanceSettingsState.savingStatus) {
            DistanceSettingsSavingStatus.CAN_SAVE -> BleDistanceSettingsFooter.SaveButton
            DistanceSettingsSavingStatus.SAVING_NEW_RSSI -> BleDistanceSettingsFooter.Loading
            DistanceSettingsSavingStatus.SUCCESS -> BleDistanceSettingsFooter.Success
            DistanceSettingsSavingStatus.ERROR_UPDATING_KEY -> {
                // Only the error footer carries text, and that text is resolved from resources at
                // this point.
                BleDistanceSettingsFooter.Error(
                    text = stringResource(R.string.unexpected_error_occured),
                )
            }
        }
        BleDistanceSettingsContent(
            savedRssi = savedRssi,
            currentRssi = currentRssi,
            footer = footer,
            onClickSave = onClickSave,
        )
    }
}

@Composable
private fun LocationRequestAlertDialog(
    onAgree: () -> Unit,
    onDisagree: () -> Unit,
) {
    // Dismissing outside the dialog is treated the same as the dismiss button, so either path
    // reports false. The width is fixed at 312 dp.
    RainbowAlertDialog(
        onDismissRequest = onDisagree,
        modifier = Modifier.width(312.dp),
        confirmButton = {
            TextButton(onClick = onAgree) {
                // The button labels and message are hardcoded literals, not string resources, so
                // they are not localised.
                Text(text = "Да")
            }
        },
        dismissButton = {
            TextButton(onClick = onDisagree) {
                Text(text = "Нет")
            }
        },
        text = {
            Text(text = "Разрешить доступ к геолокации?")
        },
    )
}

@Composable
fun SwitchShimmer(modifier: Modifier) {
    // A loading placeholder shaped like a setting row: a text bar on the left and a switch-sized
    // pill on the right. The first padding sits outside the rounded surface as a margin, while the
    // padding after background spaces the content inside it.
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(RainbowTheme.colors.surface)
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) makes this box take all remaining width, which pushes the 52×32 dp pill to
        // the row's end. The end padding keeps 16 dp between the bar and the pill.
        Box(
            modifier = Modifier
                .padding(end = 16.dp)
                .weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            Box(
                modifier = Modifier
                    .width(144.dp)
                    .height(8.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(RainbowTheme.colors.grey4),
            )
        }
        // A 100 dp corner radius exceeds half of the 32 dp height, so the corners are capped and
        // the shape becomes a full pill.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(100.dp))
                .width(52.dp)
                .height(32.dp)
                .background(RainbowTheme.colors.grey4),
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun BleIntercomKeyScreenPreview() {
    SmarthomeTheme { }
}
