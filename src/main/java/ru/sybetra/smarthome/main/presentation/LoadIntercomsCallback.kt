/*
 * Bridges the callback-based intercom list loading into a suspending call. Each outcome resumes
 * the waiting continuation with a Result instead of throwing.
 */
package ru.sybetra.smarthome.main.presentation

import kotlin.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.Models.SkudModel

/**
 * Коллбэк загрузки домофонов, возобновляющий корутину результатом загрузки.
 */
internal class LoadIntercomsCallback(
    private val cont: CancellableContinuation<Result<List<SkudModel>>>,
) : Callback.SkudListResult {
    override fun OnSuccess(skudList: MutableList<SkudModel>?) {
        // Resumes only an active continuation, so a callback that arrives after cancellation, or a
        // second callback, is ignored instead of throwing.
        if (cont.isActive) {
            // A null list is reported as an empty success.
            val result: Result<List<SkudModel>> = Result.success(
                skudList.orEmpty()
            )
            cont.resume(result)
        }
    }
    override fun OnFail(code: Int, cause: String?) {
        if (cont.isActive) {
            // The message keeps both values; an absent cause prints as cause=null.
            val exception = RuntimeException(
                "code=$code, cause=$cause",
            )
            val result: Result<List<SkudModel>> = Result.failure(
                exception
            )
            cont.resume(result)
        }
    }
}
