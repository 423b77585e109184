/*
 * Converts PhotoModel.Status values to their enum names and back.
 */
package ru.sybetra.SkudModule.Models;

public class Converters {

    /**
     * value must be non-null, since equals is called on it.
     */
    public static PhotoModel.Status fromString(String value) {

        if(value.equals(PhotoModel.Status.STATUS_IN_PROCESS.name()))
            return PhotoModel.Status.STATUS_IN_PROCESS;
        else if(value.equals(PhotoModel.Status.STATUS_READY.name()))
            return PhotoModel.Status.STATUS_READY;
        else if(value.equals(PhotoModel.Status.STATUS_AWAIT_ACCEPT.name()))
            return PhotoModel.Status.STATUS_AWAIT_ACCEPT;

        // Any unmatched name falls back here, so "STATUS_X" or an empty string yields STATUS_FAIL.
        return PhotoModel.Status.STATUS_FAIL;

    }

    public static String fromAStatus(PhotoModel.Status categories) {
        return categories.name();
    }
}
