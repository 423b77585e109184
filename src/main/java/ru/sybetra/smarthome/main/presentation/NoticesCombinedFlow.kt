/*
 * Merges several notice flows into one. While any source is still Pending, the merged value is
 * Pending. Otherwise the notices of all sources are joined in argument order.
 */
package ru.sybetra.smarthome.main.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import ru.sybetra.smarthome.main.domain.model.CurrentNotices

/**
 * Сконфигурированый combine для нотификаций (оповещений).
 * Инкапсулирует в себе внутренние типы состояний Pending и Result
 */
internal class NoticesCombinedFlow(
    private vararg val flows: Flow<CurrentNotices>,
) : Flow<CurrentNotices> {
    override suspend fun collect(
        collector: FlowCollector<CurrentNotices>,
    ) {
        // combine first emits once every flow has produced a value, then again on each new value
        // from any flow. For example, Result([a]) and Result([b, c]) give Result([a, b, c]).
        combine(*flows) { results ->
            val result: CurrentNotices = when {
                results.any { it is CurrentNotices.Pending } -> {
                    CurrentNotices.Pending
                }
                else -> results
                    .flatMap { (it as CurrentNotices.Result).notices }
                    .let { CurrentNotices.Result(it) }
            }
            result
        }.collect(collector)
    }
}
