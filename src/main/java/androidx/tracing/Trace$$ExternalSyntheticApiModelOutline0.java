/*
 * Static helpers that each wrap one platform constructor or cast in its own method and return the
 * result directly; the last two methods have empty bodies.
 */
package androidx.tracing;

import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.adservices.topics.GetTopicsRequest;
import android.net.Uri;
import android.os.Binder;
import android.view.PixelCopy;
import android.webkit.TracingConfig;

import java.util.List;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    /**
     * Passes the list and URI straight to the builder constructor, with no checks here.
     */
    public static WebTriggerRegistrationRequest.Builder newWebTriggerRegistrationRequestBuilder(List list, Uri uri) {
        return new WebTriggerRegistrationRequest.Builder(list, uri);
    }

    public static GetTopicsRequest.Builder newGetTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    public static Binder newBinder(String descriptor) {
        return new Binder(descriptor);
    }

    /**
     * An object that does not implement the listener interface makes this cast throw
     * ClassCastException.
     */
    public static PixelCopy.OnPixelCopyFinishedListener castToPixelCopyListener(Object listener) {
        return (PixelCopy.OnPixelCopyFinishedListener) listener;
    }

    public static TracingConfig.Builder newTracingConfigBuilder() {
        return new TracingConfig.Builder();
    }

    /**
     * Calling this or the next method has no effect.
     */
    public static void noOp() {
    }

    public static void noOpAlternate() {
    }
}
