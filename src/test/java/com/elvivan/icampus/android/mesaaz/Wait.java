/*
 * Polls a condition, running the tasks queued on the main looper before each try so that results
 * handed over by background threads take effect, and fails the test after ten seconds.
 */
package com.elvivan.icampus.android.mesaaz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Lets the main looper run what the background threads hand it, until a screen has its data. */
final class Wait {

    static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Without this the queued tasks would never run here, and the condition could never
            // become true.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
