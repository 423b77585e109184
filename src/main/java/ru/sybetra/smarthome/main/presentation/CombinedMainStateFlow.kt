/*
 * Combines twelve main-screen flows into a stream of MainState by calling the coroutines library's
 * internal combineInternal, which this file can reach only because it suppresses the
 * invisible-member and invisible-reference checks. The flows array is positional: each index must
 * emit the type cast for it below, and the array needs at least twelve entries. Whenever any flow
 * emits, the block reads the latest value in every slot and passes them to combineStateMapper,
 * which emits the state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.sybetra.smarthome.main.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal
import ru.sybetra.smarthome.main.domain.model.CurrentNotices
import ru.sybetra.smarthome.main.presentation.mvi.FoldersState
import ru.sybetra.smarthome.main.presentation.mvi.MainDialogsState
import ru.sybetra.smarthome.main.presentation.mvi.MainState
import ru.sybetra.smarthome.main.presentation.mvi.MainTooltipState
import ru.sybetra.smarthome.main.presentation.mvi.SmartieProductStoreState
import ru.sybetra.smarthome.main.presentation.mvi.StoriesState
import ru.sybetra.smarthome.services.partners.domain.models.ConfigPartners

/**
 * Поток, который собирает все состояния и возвращает состояние главного экрана
**/
class CombinedMainStateFlow (private val flows: Array<Flow<*>>): Flow<MainState> {
    override suspend fun collect(collector: FlowCollector<MainState>) {
        // As with combine, no state is produced until every flow has emitted at least once.
        collector.combineInternal(flows, CombineArrayFactory(flows)) {
            @Suppress("UNCHECKED_CAST")
            val p1 = it[0] as Boolean
            @Suppress("UNCHECKED_CAST")
            val p2 = it[1] as Boolean
            @Suppress("UNCHECKED_CAST")
            val p3 = it[2] as ConfigPartners
            @Suppress("UNCHECKED_CAST")
            val p4 = it[3] as SmartieProductStoreState
            @Suppress("UNCHECKED_CAST")
            val p5 = it[4] as FoldersState
            @Suppress("UNCHECKED_CAST")
            val p6 = it[5] as CurrentNotices
            @Suppress("UNCHECKED_CAST")
            val p7 = it[6] as Boolean
            @Suppress("UNCHECKED_CAST")
            val p8 = it[7] as StoriesState
            @Suppress("UNCHECKED_CAST")
            val p9 = it[8] as MainDialogsState
            @Suppress("UNCHECKED_CAST")
            val p10 = it[9] as MainTooltipState
            @Suppress("UNCHECKED_CAST")
            val p11 = it[10] as Int
            @Suppress("UNCHECKED_CAST")
            val p12 = it[11] as Boolean

            combineStateMapper(
                p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12,
            )
        }
    }
}
