/*
 * Gives combineInternal a fresh array filled with nulls, with one slot per input flow for its
 * latest value; 12 flows give 12 slots.
 */
package ru.sybetra.smarthome.main.presentation

import kotlinx.coroutines.flow.Flow

/**
 * Создает пустой массив с размерностью N
 * N - количество входных потоков
**/
class CombineArrayFactory(private val flows: Array<Flow<*>>) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> {
        return arrayOfNulls(flows.size)
    }
}
