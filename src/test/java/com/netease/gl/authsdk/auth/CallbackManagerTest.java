package com.netease.gl.authsdk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallbackManagerTest {

    static class Recorder implements AuthOrderlyClearCallback {
        List<ErrorResult> errors;

        @Override
        public void onError(List<ErrorResult> errors) {
            this.errors = errors;
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onChoose(List<Intent> intents) {
        }
    }

    @Test
    public void triesEachAppInTurnAndReportsOnlyWhenAllFailed() {
        Intent first = new Intent("first");
        Intent second = new Intent("second");
        Recorder callback = new Recorder();
        CallbackManager manager = new CallbackManager(callback, Arrays.asList(first, second));

        assertSame(first, manager.getTargetIntent());
        manager.onError(1, "one");
        assertNull(callback.errors);
        assertFalse(manager.isCompleted());
        assertSame(second, manager.getTargetIntent());

        manager.onError(2, "two");
        assertTrue(manager.isCompleted());
        assertEquals(2, callback.errors.size());
        assertSame(first, callback.errors.get(0).getIntent());
        assertEquals(1, callback.errors.get(0).getCode());
        assertSame(second, callback.errors.get(1).getIntent());
        assertEquals("two", callback.errors.get(1).getMessage());
    }
}
