package ru.sybetra.rainbowcompose.components.appBar.stateAppBar

import androidx.annotation.StringRes
import ru.sybetra.rainbowcompose.R

/**
 * Строковые ресурсы для состояний ошибок app bar.
 *
 * @param noInternetStringRes - ресурс текста ошибки отсутствия доступа к интернету
 * @param serverErrorStringRes - ресурс текста ошибки сервера
 * @param updateBtnStringRes - ресурс текста для кнопки обновления экрана
 */

data class DefaultStringStateAppBar(
    @StringRes val noInternetStringRes: Int = R.string.rds_no_internet,
    @StringRes val serverErrorStringRes: Int = R.string.rds_server_error,
    @StringRes val updateBtnStringRes: Int = R.string.rds_update
)
