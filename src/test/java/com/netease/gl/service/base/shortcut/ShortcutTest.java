package com.netease.gl.service.base.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pinning a launcher shortcut: the launcher is asked with a callback for its answer, and the shortcut is then pinned. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutTest {

    @Test
    public void requestPinsTheShortcut() {
        Context context = RuntimeEnvironment.getApplication();
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, "game-1")
                .setShortLabel("Game")
                .setIntent(new Intent(Intent.ACTION_VIEW))
                .build();
        boolean[] created = new boolean[1];
        Shortcut.INSTANCE.requestPinShortcut(context, info, false, false, new ShortcutCallback() {
            @Override public void onPermissionChecked(int checked) { }
            @Override public void onCreateAction(boolean success, int checked, ShortcutInfoCompat shortcut) {
                created[0] = success;
            }
            @Override public void onUpdateAction(boolean success, ShortcutInfoCompat shortcut) { }
            @Override public void onAsyncCreate(String id, String label) { }
        });
        assertTrue(created[0]);
        assertEquals("Game", ShortcutUtils.fetchExitShortcut(context, "game-1").getShortLabel());
    }
}
