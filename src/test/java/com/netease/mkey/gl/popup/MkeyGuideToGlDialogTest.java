package com.netease.mkey.gl.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The dialog-queue prompt to move the stand-alone key app's accounts (MkeyGuideHelper): each button
 * reaches its callback, and closing the dialog hands the queue on to its next dialog, once.
 */
@RunWith(RobolectricTestRunner.class)
public class MkeyGuideToGlDialogTest {

    @Test
    public void buttonsReachTheCallbackAndClosingRunsTheQueuesNextOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        final List<String> calls = new ArrayList<>();
        MkeyGuideToGlDialog dialog = new MkeyGuideToGlDialog(activity);
        dialog.setCallBack(new MkeyGuideToGlDialog.CallBack() {
            @Override
            public void onClickClose() {
                calls.add("close");
            }

            @Override
            public void onClickMigrate() {
                calls.add("migrate");
            }
        });
        dialog.setNextFunction(() -> {
            calls.add("next");
            return Unit.INSTANCE;
        });
        dialog.show();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("[migrate, next]", calls.toString());

        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[migrate, next, close]", calls.toString());
    }
}
