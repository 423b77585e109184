/*
 * Fixed set of five elevator screens; an exhaustive when must cover each.
 */
package ru.sybetra.smarthome.smarties.elevators.presentation

enum class ElevatorScreen { LIST, FLOORS, SETTINGS, AUTOCALL_LIST, AUTOCALL_SETTINGS }
