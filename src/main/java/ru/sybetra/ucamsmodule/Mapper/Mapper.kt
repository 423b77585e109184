package ru.sybetra.ucamsmodule.Mapper

interface Mapper<I, O> {
    fun transform(data: I): O
}
