/*
 * Constants for the access photo flow: result codes, photo size, a cache file name, face-check
 * limits and a guest type string.
 */
package ru.sybetra.smarthome.access.helpers.pictures

const val PHOTO_RESULT_EXIT = 0

const val PHOTO_RESULT_CONFIRM = 1

const val PHOTO_RESOLUTION_WIDTH = 1600
const val PHOTO_RESOLUTION_HEIGHT = 1200
const val CACHED_PHOTO_FILENAME = "tempPhoto.jpg"
const val MIN_EYES_OPEN_PROBABILITY = 0.3f
const val MAX_SMILE_PROBABILITY = 0.8f
const val MAX_Z_FACE_ANGLE = 9.0f
const val MAX_Y_FACE_ANGLE = 10.0f

const val TYPE_GUEST = "guest"
