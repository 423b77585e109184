/*
 * State of one "what's new" page: the caption of its button.
 */
package ru.sybetra.smarthome.aboutNew.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import ru.sybetra.smarthome.R

class AdViewModel(application: Application) : AndroidViewModel(application) {
    val btnTitle: String = application.getString(R.string.next)
}
