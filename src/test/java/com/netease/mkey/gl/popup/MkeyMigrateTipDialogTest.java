package com.netease.mkey.gl.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The migrate prompt that CompMkeyImpl shows when the stand-alone key app is installed: question and
 * note from its arguments, confirm and cancel reported to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class MkeyMigrateTipDialogTest {

    @Test
    public void showsItsTextsAndReportsConfirmAndCancel() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        FragmentActivity activity = controller.setup().get();
        final List<String> calls = new ArrayList<>();
        MkeyMigrateTipDialog.SimpleListener listener = new MkeyMigrateTipDialog.SimpleListener() {
            @Override
            public void onClickConfirm() {
                calls.add("confirm");
            }

            @Override
            public void onClickCancel() {
                calls.add("cancel");
            }
        };

        MkeyMigrateTipDialog tip = MkeyMigrateTipDialog.newInstance("move accounts?", "v5.1.1 and later");
        tip.setListener(listener);
        tip.show(activity.getSupportFragmentManager(), "tip");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) tip.getDialog();
        assertEquals("v5.1.1 and later", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        tip = MkeyMigrateTipDialog.newInstance("move accounts?", "v5.1.1 and later");
        tip.setListener(listener);
        tip.show(activity.getSupportFragmentManager(), "tip");
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) tip.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[confirm, cancel]", calls.toString());
    }
}
