/*
 * Immutable snapshot of the create screen, holding the barrier, its temporary keys, which key is
 * picked and which dialog shows.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.create.models

import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierUi
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.models.SmartBarrierTemporaryKeyUi

data class BarrierCreateTemporaryAccessState(
  val isLoading: Boolean,
  val selectedIndex: Int,
  val barrier: SmartBarrierUi,
  val keys: List<SmartBarrierTemporaryKeyUi>,
  val dialogState: BarrierCreateTemporaryDialogState,
)
