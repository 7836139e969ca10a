package com.netease.urs.modules.calculationverification;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/** The sign-in SDK's calculation check: a request always gets an answer, also once the module has stopped. */
@RunWith(RobolectricTestRunner.class)
public class CalculationVerificationManagerTest {

    @Test
    public void requestAfterStopIsAnsweredWithNull() {
        CalculationVerificationManager manager = new CalculationVerificationManager(null, null);
        manager.stop();

        AtomicInteger nullAnswers = new AtomicInteger();
        manager.requestCalculation("/api/login", result -> {
            if (result == null) {
                nullAnswers.incrementAndGet();
            }
        });

        assertEquals(1, nullAnswers.get());
    }
}
