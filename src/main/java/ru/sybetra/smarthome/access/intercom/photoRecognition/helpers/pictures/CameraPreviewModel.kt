/*
 * Empty marker class that CameraPreviewViewModel passes to the type factory.
 */
package ru.sybetra.smarthome.access.intercom.photoRecognition.helpers.pictures

class CameraPreviewModel
