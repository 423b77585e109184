/*
 * Holds one process-wide flag for camera loading, initially false.
 */
package ru.sybetra.smarthome.Helper;

public class GlobalVars {

    public static boolean isCamerasLoading = false;



}
