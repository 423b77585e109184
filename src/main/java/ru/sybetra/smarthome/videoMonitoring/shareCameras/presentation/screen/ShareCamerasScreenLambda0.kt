/*
 * Holds every argument of the share-cameras screen call so that invoking it with a Composer and an
 * int repeats that same call. The stored values are fixed when the object is built and are passed
 * positionally to shareCamerasScreen, so their order here must stay in step with that function's
 * parameters; changed and changed1 are carried through untouched.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.screen

import androidx.compose.runtime.Composer
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model.AddedCamera
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model.SharedAccount
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.state.ShareCamerasState

// Recompose scope entry: re-runs the screen with the captured arguments.
class ShareCamerasScreenLambda0(
	private val state: ShareCamerasState,
	private val onUpdateBtnClick: () -> Unit,
	private val onRefresh: () -> Unit,
	private val accountsWithAccessClick: () -> Unit,
	private val onShareCamerasAccessClick: () -> Unit,
	private val onShowMoreSharedAccountsClick: () -> Unit,
	private val onShowMoreAddedCamerasClick: () -> Unit,
	private val onBackClick: () -> Unit,
	private val onRetryClick: () -> Unit,
	private val onSharedAccountClick: (SharedAccount) -> Unit,
	private val onAddedCameraClick: (AddedCamera) -> Unit,
	private val onAddCameraClick: () -> Unit,
	private val onShareClick: () -> Unit,
	private val onCloseClick: () -> Unit,
    private val onSearchChange: (String?) -> Unit,
    private val onFilterChange: (String?) -> Unit,
    private val onSortChange: (Any?) -> Unit,
    private val onSelectChange: (Int) -> Unit,
	private val changed: Int,
	private val changed1: Int): Function2<Composer?, Int, Unit> {
	/**
	 * Only p0 and p1 come from the caller on each run, and they go last. Everything else is the
	 * snapshot taken at construction, so new state needs a new instance.
	 */
	public override operator fun invoke(p0: Composer?, p1: Int) {
		shareCamerasScreen(state, onUpdateBtnClick, onRefresh, accountsWithAccessClick,
				onShareCamerasAccessClick, onShowMoreSharedAccountsClick, onShowMoreAddedCamerasClick,
				onBackClick, onRetryClick, onSharedAccountClick, onAddedCameraClick, onAddCameraClick, onShareClick, onCloseClick, onSearchChange, onFilterChange, onSortChange, onSelectChange, changed, changed1, p0, p1)
	}
}
