/*
 * Renders the sign-in screen, which asks for either a phone number or a login and password
 * depending on state.authType. AuthorizationScreen builds a Scaffold with an app bar and an
 * optional snackbar host. It shows the forgot-password dialog or the error dialog according to
 * flags in the state, then passes layout to AuthorizationContent. AuthorizationContent places the
 * icon, texts, form, forgot-password link and BottomButton, and sizes its bottom padding from the
 * keyboard and navigation-bar insets. The screen keeps no input state of its own: every edit and
 * click leaves through a callback, and the result must come back as a new
 * AuthorizationScreenState. getDialogTitle and getDialogMessage turn state.errorType into the
 * texts of the error dialog.
 */
package ru.sybetra.smarthome.authorization.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.components.button.RainbowOutlinedButton
import ru.sybetra.rainbowcompose.components.snackbar.RainbowSnackbarHostState
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.authorization.AuthorizationType
import ru.sybetra.smarthome.authorization.AuthorizationValidationErrorType
import ru.sybetra.smarthome.authorization.components.LoginForm
import ru.sybetra.smarthome.authorization.components.PhoneForm
import ru.sybetra.smarthome.authorization.model.AuthorizationScreenState
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.compose.components.AppIcon
import ru.sybetra.smarthome.compose.components.RainbowAlertDialog
import ru.sybetra.system.customView.edit_card.dpToPx

/**
 * Экран авторизации пользователя: по телефону или по логину и паролю.
 *
 * - При смене типа авторизации поле ввода получает фокус и открывается клавиатура.
 * - Диалог «Забыл пароль» и диалог ошибок — `RainbowAlertDialog`.
 * - Заголовки/сообщения для ошибок берутся из ресурсов.
 */
@Composable
fun AuthorizationScreen(
    state: AuthorizationScreenState,
    keyboardController: SoftwareKeyboardController?,
    focusRequester: FocusRequester,
    snackbarHostState: SnackbarHostState?,
    onPhoneNumberChange: (String) -> Unit,
    onLoginChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onGoBack: () -> Unit,
    onNextClick: () -> Unit,
    onChangeTypeAuthorization: () -> Unit,
    onShowPassword: () -> Unit,
    onShowForgotAlert: () -> Unit,
    onNavigateForgotScreen: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The pinned behaviour keeps the app bar in place. Its nestedScrollConnection is attached to
    // the Scaffold below so the bar receives the scroll events of the content.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // This is read once here and passed down, so both forms can move or clear focus through the
    // same manager.
    val focusManager = LocalFocusManager.current

    Scaffold(
        modifier = modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                onBackClick = onGoBack,
                scrollBehavior = scrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = RainbowTheme.colors.bgPrimary,
                ),
                modifier = Modifier.background(color = RainbowTheme.colors.bgPrimary)
            )
        },
        snackbarHost = {
            if (snackbarHostState != null) {
                // When snackbarHostState is null, no host is composed and snackbars cannot appear
                // on this screen.
                RainbowSnackbarHostState(snackbarHostState = snackbarHostState)
            }
        },
        containerColor = RainbowTheme.colors.bgPrimary,
        content = { innerPadding ->
            LaunchedEffect(key1 = state.authType) {
                // This effect is keyed on authType, so it runs on first composition and again on
                // every switch between phone and login. It relies on the form composed further
                // down having attached focusRequester to one of its fields by the time the effect
                // runs.
                focusRequester.requestFocus()
                // keyboardController may be null, as in the preview; then focus still moves but no
                // keyboard is requested.
                keyboardController?.show()
            }

            // Диалог «Забыл пароль»
            if (state.showForgotPasswordAlert) {
                // Dismissing goes to onDismissRequest, while the cancel action (labelled
                // button_close) calls onNavigateForgotScreen. Both dialogs share the same
                // onDismissRequest, so the state holder must clear whichever flag is set.
                RainbowAlertDialog(
                    onDismissRequest = { onDismissRequest() },
                    confirmButtonText = stringResource(R.string.forgot_password_text),
                    dismissButtonText = stringResource(R.string.button_close),
                    onConfirm = { onNavigateForgotScreen() },
                    title = stringResource(R.string.recover_password),
                    text = stringResource(R.string.contact_technical_support),
                )
            }

            // Диалог ошибок
            if (state.showErrorAlert) {
                // This dialog has a single close button. Its title and message both come from
                // state.errorType, so errorType must be set together with showErrorAlert.
                RainbowAlertDialog(
                    onDismissRequest = { onDismissRequest() },
                    confirmButtonText = stringResource(R.string.btn_close),
                    title = getDialogTitle(state),
                    text = getDialogMessage(state),
                )
            }

            AuthorizationContent(
                state = state,
                innerPadding = innerPadding,
                keyboardController = keyboardController,
                focusRequester = focusRequester,
                focusManager = focusManager,
                onPhoneNumberChange = onPhoneNumberChange,
                onLoginChange = onLoginChange,
                onPasswordChange = onPasswordChange,
                onShowPassword = onShowPassword,
                onShowForgotAlert = onShowForgotAlert,
                onNextClick = onNextClick,
                onChangeTypeAuthorization = onChangeTypeAuthorization
            )

        }
    )

}

/**
 * Основной контент экрана авторизации.
 * Отвечает за:
 * - поля ввода (телефон / логин и пароль)
 * - кнопки действий (далее, сменить метод)
 * - адаптацию при появлении клавиатуры
 */
@Composable
private fun AuthorizationContent(
    state: AuthorizationScreenState,
    innerPadding: PaddingValues,
    keyboardController: SoftwareKeyboardController?,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    modifier: Modifier = Modifier,
    onPhoneNumberChange: (String) -> Unit,
    onLoginChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onShowPassword: () -> Unit,
    onShowForgotAlert: () -> Unit,
    onNextClick: () -> Unit,
    onChangeTypeAuthorization: () -> Unit,
) {
    // The context is only needed by dpToPx for the fixed margins below.
    val context = LocalContext.current
    val density = LocalDensity.current
    val scrollState = rememberScrollState()

    // Динамический паддинг снизу: если открыта клавиатура — увеличиваем отступ
    val imeHeight = WindowInsets.ime.getBottom(density)
    val imeBottom = imeHeight + dpToPx(px = 20, context = context)
    // basePadding is the navigation-bar inset plus the value dpToPx returns for 32. It is the
    // floor of the bottom padding when no keyboard is shown.
    val basePadding = WindowInsets.navigationBars.getBottom(density) + dpToPx(px = 32, context = context)

    // Итоговый отступ = максимум между высотой клавиатуры и навигационной панелью
    val dynamicBottomPadding = with(density) {
        // The larger value is taken in pixels and only then converted to dp. For example, at
        // density 2, if dpToPx gives 40 and 64, a keyboard of 600 px and a navigation bar of 48 px
        // produce max(640, 112) = 640 px = 320 dp. With the keyboard closed the result is max(40,
        // 112) = 112 px = 56 dp.
        maxOf(imeBottom, basePadding).toDp()
    }

    // BoxWithConstraints exposes maxWidth and maxHeight of the space the Scaffold gives the
    // content. These drive both the icon choice and the short-screen behaviour.
    BoxWithConstraints(
        modifier = modifier.fillMaxSize(),
    ) {
        // Условие для показа декоративной иконки приложения
        val showIcon = maxWidth > MIN_WIDTH_FOR_ICON && maxHeight > MIN_HEIGHT_FOR_ICON
        // "Короткий" экран — когда высота слишком мала
        val shouldStackContent = maxHeight <= MIN_HEIGHT_FOR_ICON

        // Автоскролл вниз, если клавиатура открылась на "коротком" экране
        LaunchedEffect(imeBottom) {
            // The effect restarts whenever imeBottom changes, for example while the keyboard inset
            // changes. shouldStackContent is not a key, so a height change alone does not relaunch
            // it. Scrolling to maxValue keeps the form and buttons in view above the keyboard on
            // screens up to 640 dp tall.
            if (imeHeight > 0 && shouldStackContent) {
                scrollState.animateScrollTo(scrollState.maxValue)
            }
        }

        // Padding is applied before verticalScroll, so the dynamic bottom padding lies outside the
        // scrolled area and shrinks the viewport above the keyboard. The top comes from the
        // Scaffold's innerPadding, which is the app bar height, while its bottom value is replaced
        // by dynamicBottomPadding.
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(
                    start = 24.dp,
                    top = innerPadding.calculateTopPadding(),
                    end = 24.dp,
                    bottom = dynamicBottomPadding
                )
                .verticalScroll(state = scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both sizes must be strictly greater than the limits. A 411×891 dp area shows the
            // icon; a 360×800 dp area does not, because its width equals the limit.
            if (showIcon) {
                // Иконка приложения отображается только на больших экранах
                AppIcon()
            }

            // Заголовок экрана
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                text = stringResource(R.string.enter_title),
                color = RainbowTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = RainbowTheme.typography.titleLarge,
            )

            // Подзаголовок с подсказкой (зависит от выбранного метода авторизации)
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = if (state.authType == AuthorizationType.PHONE) {
                    stringResource(R.string.enter_your_phone_number)
                } else {
                    stringResource(R.string.enter_your_login_and_password)
                },
                color = RainbowTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
                style = RainbowTheme.typography.bodyLarge,
            )

            // Only one of the two forms is composed at a time, and both receive the same
            // focusRequester. That form therefore owns the requester that the authType effect
            // focuses.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {

                // Null phone, login and password values are shown as empty strings, and fields
                // stop being editable while a request is loading. keyboardController goes into the
                // parameter named focusManager, and the FocusManager goes into
                // focusRequesterManager.
                if (state.authType == AuthorizationType.PHONE) {
                    // Форма ввода телефона
                    PhoneForm(
                        phoneNumber = state.phoneNumber ?: "",
                        isEditable = !state.isLoading,
                        onPhoneNumberChange = onPhoneNumberChange,
                        controller = keyboardController,
                        focusRequester = focusRequester,
                        focusManager = focusManager,
                        prefix = state.phonePrefix,
                    )
                } else {
                    // Форма ввода логина + пароля
                    LoginForm(
                        isPasswordVisible = state.isPasswordVisible,
                        login = state.login ?: "",
                        password = state.password ?: "",
                        isEnabled = !state.isLoading,
                        keyboardController = keyboardController,
                        focusRequester = focusRequester,
                        focusManager = focusManager,
                        onLoginChange = onLoginChange,
                        onPasswordChange = onPasswordChange,
                        onTogglePasswordVisibility = { onShowPassword() },
                    )
                }
            }

            // Кнопка "Забыл пароль" (только для режима логина)
            if (state.authType == AuthorizationType.LOGIN && state.isForgotPasswordButtonVisible) {
                // The link appears only in LOGIN mode and only when the state allows it. While
                // loading it stays visible and styled as active, but clicks are ignored inside the
                // handler.
                Text(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 6.dp)
                        .align(Alignment.Start)
                        .clickable {
                            if (!state.isLoading) {
                                onShowForgotAlert()
                            }
                        },
                    text = stringResource(R.string.forgot_password),
                    color = RainbowTheme.colors.productAccent,
                    style = RainbowTheme.typography.bodySmall
                )
            }

            // "Пружина" — занимает свободное место, прижимая кнопки к низу
            Spacer(modifier = Modifier.weight(1f, fill = false))

            // The buttons are the last child of the scrolled column, so the auto-scroll to
            // maxValue on short screens brings them into view.
            BottomButton(
                state = state,
                onClick = onNextClick,
                onChangeTypeAuthorization = onChangeTypeAuthorization,
            )
        }
    }
}

/**
 * Нижняя кнопочная зона:
 * - [Кнопка] Сменить метод авторизации (телефон ↔ логин)
 * - [Кнопка] Далее (основная кнопка CTA)
 */
@Composable
private fun BottomButton(
    state: AuthorizationScreenState,
    onClick: () -> Unit,
    onChangeTypeAuthorization: () -> Unit,
) {
    // With switching allowed, the outlined button sits on the left and Next on the right.
    // Otherwise only Next is shown, pushed to the end of the row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (state.canChangeAuthType) Arrangement.SpaceBetween else Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        if (state.canChangeAuthType) {
            // The label names the other method: in PHONE mode it offers login_by_contract,
            // otherwise login_by_phone. weight with fill = false lets this button shrink, so a
            // long label does not squeeze Next.
            RainbowOutlinedButton(
                modifier = Modifier.weight(1f, fill = false),
                text = if (state.authType == AuthorizationType.PHONE)
                    stringResource(R.string.login_by_contract)
                else stringResource(R.string.login_by_phone),
                onClick = { onChangeTypeAuthorization() },
                enabled = !state.isLoading,
                contentColor = RainbowTheme.colors.productAccent
            )
        }
        // While loading, Next shows its progress state and is disabled, so repeated taps cannot
        // submit again before the state changes.
        RainbowFilledButton(
            text = stringResource(R.string.next),
            onClick = { onClick() },
            isLoading = state.isLoading,
            enabled = !state.isLoading,
        )
    }
}

// helpers
@Composable
private fun getDialogTitle(state: AuthorizationScreenState): String {
    // The when has no else branch, so it must cover every errorType value; a new error type will
    // not compile until it gets a title here. PhoneEmptyOrInvalid and GeneralErrorPhone share the
    // same title, and LoginAndPasswordEmpty reuses the login-mode subtitle string.
    return when (state.errorType) {

        AuthorizationValidationErrorType.PhoneEmptyOrInvalid -> {
            stringResource(R.string.invalid_phone_number)
        }

        AuthorizationValidationErrorType.LoginEmpty -> {
            stringResource(R.string.enter_your_login)
        }

        AuthorizationValidationErrorType.PasswordEmpty -> {
            stringResource(R.string.enter_password_prompt)
        }

        AuthorizationValidationErrorType.LoginAndPasswordEmpty -> {
            stringResource(R.string.enter_your_login_and_password)
        }

        AuthorizationValidationErrorType.GeneralErrorLogin -> {
            stringResource(R.string.login_pass_wrong)
        }

        AuthorizationValidationErrorType.GeneralErrorPhone -> {
            stringResource(R.string.invalid_phone_number)
        }

        AuthorizationValidationErrorType.BadRequest -> {
            stringResource(R.string.authorization_error)
        }

        // None gives an empty title, the value used when the state carries no error.
        AuthorizationValidationErrorType.None -> {
            ""
        }
    }
}

/**
 * Only four error types get a message. The three phone and general-login ones share a
 * check-your-data text, and BadRequest passes state.errorText through as given, including null.
 * Every other type yields null, so the dialog receives no message text.
 */
@Composable
private fun getDialogMessage(state: AuthorizationScreenState): String? {
    return when (state.errorType) {
        AuthorizationValidationErrorType.GeneralErrorLogin -> {
            stringResource(R.string.check_entered_data_and_try_again)
        }

        AuthorizationValidationErrorType.GeneralErrorPhone -> {
            stringResource(R.string.check_entered_data_and_try_again)
        }

        AuthorizationValidationErrorType.PhoneEmptyOrInvalid -> {
            stringResource(R.string.check_entered_data_and_try_again)
        }

        AuthorizationValidationErrorType.BadRequest -> {
            state.errorText
        }

        else -> null
    }
}


/**
 * 360 dp is the width the area must exceed before the decorative icon is shown.
 */
private val MIN_WIDTH_FOR_ICON = 360.dp
/**
 * The same 640 dp limit splits heights in two: above it the icon may show, and at or below it the
 * content auto-scrolls when the inset changes. No height gets both behaviours.
 */
private val MIN_HEIGHT_FOR_ICON = 640.dp

/**
 * Renders the screen on a dark palette with no-op callbacks and no keyboard controller.
 * canChangeAuthType is true so both bottom buttons appear in the preview.
 */
@Preview
@Composable
private fun AuthorizationScreenPreview() {
    SmarthomeTheme(
        darkColors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.black),
        content = {
            AuthorizationScreen(
                state = AuthorizationScreenState(canChangeAuthType = true),
                keyboardController = null,
                focusRequester = remember { FocusRequester() },
                snackbarHostState = remember { SnackbarHostState() },
                onGoBack = {},
                onLoginChange = {},
                onPasswordChange = {},
                onNextClick = {},
                onChangeTypeAuthorization = {},
                onPhoneNumberChange = {},
                onShowPassword = {},
                onShowForgotAlert = { },
                onDismissRequest = {},
                onNavigateForgotScreen = {},
            )
        }
    )
}
