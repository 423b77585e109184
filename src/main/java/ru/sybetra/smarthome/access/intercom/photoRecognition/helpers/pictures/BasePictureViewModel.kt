/*
 * Picture-list item that reports its view type through a TypeFactory.
 */
package ru.sybetra.smarthome.access.intercom.photoRecognition.helpers.pictures

abstract class BasePictureViewModel {
    public abstract fun type(typesFactory: TypeFactory): Int
}
