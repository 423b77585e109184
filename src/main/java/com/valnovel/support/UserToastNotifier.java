/*
 * Shows toast messages from anywhere in the app through two static RxJava subjects, one for text
 * and one for string resource ids. start binds both streams to a context and delivers on the
 * Android main thread. show calls made before start, or after stop, are dropped because the
 * matching subscription is null. Calling start again replaces the previous subscriptions, so later
 * toasts use the new context.
 */
package com.valnovel.support;

import android.content.Context;
import android.widget.Toast;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public final class UserToastNotifier {
    private static Subscription intSubscription;
    private static Subscription subscription;

    private static PublishSubject<String> messages = PublishSubject.create();
    private static PublishSubject<Integer> intMessages = PublishSubject.create();

    public static void start(final Context context) {
        if (subscription != null) {
            subscription.unsubscribe();
        }

        if (intSubscription != null) {
            intSubscription.unsubscribe();
        }

        Subscription newSubscription = messages
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    // Null, empty and whitespace-only texts produce no toast.
                    if (message == null || message.isEmpty()) {
                        return;
                    } else if (message.trim().length() == 0) {
                        return;
                    }

                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                })
        ;

        // Resource-id messages arriving within 100 ms of each other collapse to the last one, so a
        // burst shows a single toast.
        Subscription newIntSubscription = intMessages
                .debounce(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    // The integer must be a string resource id of the given context.
                    Toast.makeText(context, context.getText(message), Toast.LENGTH_SHORT).show();
                })
        ;

        subscription = newSubscription;

        intSubscription = newIntSubscription;
    }

    public static void stop() {
        if (subscription == null) {
            return;
        }

        subscription.unsubscribe();
        subscription = null;

        if (intSubscription == null) {
            return;
        }

        intSubscription.unsubscribe();
        intSubscription = null;
    }

    public static void show(int message) {
        if (intSubscription == null) {
            return;
        }

        intMessages.onNext(message);
    }

    public static void show(String message) {
        if (subscription == null) {
            return;
        }

        messages.onNext(message);
    }

    /**
     * Formats with String.format and sends the result through the text path, so a blank result is
     * still suppressed.
     */
    public static void show(String pattern, Object ... params) {
        show(String.format(pattern, params));
    }
}
