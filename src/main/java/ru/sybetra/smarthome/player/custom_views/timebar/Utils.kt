package ru.sybetra.smarthome.player.custom_views.timebar

class UtilsKt {

    companion object {
        /**
         * findRangeInMap - отфильтровывает значения из input по привязке
         * к определенному временному отрезку от start до end включительно.
         *
         * @param start - время, с которого нужно начать фильтрацию.
         * @param end - время, до которого нужно произвести фильтрацию.
         * @param input - Map, в которой находятся ключи (время) и значения - объекты
         * класса (EventDataExistTimeSegment).
         *
         * @return - возвращает List объектов, ключи которых попали в диапазон.
         */
        fun findRangeInMap(
            start: Long,
            end: Long,
            input: Map<Long, EventDataExistTimeSegment>
        ): List<EventDataExistTimeSegment> {
            // Both bounds are inclusive: start=10, end=20 with keys 5, 10, 20, 25 keeps the
            // segments at 10 and 20. If start is greater than end, the range is empty and so is
            // the result.
            val filteredKeysRange = input.filterKeys {
                (it in start..end)
            }
            // Order follows the input map's iteration order, not time.
            return filteredKeysRange.values.toList()

        }


    }


}
