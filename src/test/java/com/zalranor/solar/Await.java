/*
 * Polls a condition while draining the Robolectric main looper. Also subscribes an RxJava
 * TestSubscriber and waits in the same way for its completion or error.
 */
package com.zalranor.solar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import rx.Observable;
import rx.observers.TestSubscriber;

/** Runs the main looper (where REST answers are delivered) until a condition holds, at most 10 s. */
public final class Await {
    private Await() {
    }

    public static void until(BooleanSupplier done) {
        try {
            // Up to 1000 rounds of idle plus a 10 ms sleep; the sleep gives background threads
            // time to post work. A timeout throws nothing, so the caller's assertions must catch
            // it.
            for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // This last idle runs tasks posted after the condition turned true or after the final
        // round.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T> TestSubscriber<T> subscribe(Observable<T> observable) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        // Returns on completion or error, or after the time limit with neither event.
        until(() -> !subscriber.getOnCompletedEvents().isEmpty() || !subscriber.getOnErrorEvents().isEmpty());
        return subscriber;
    }
}
