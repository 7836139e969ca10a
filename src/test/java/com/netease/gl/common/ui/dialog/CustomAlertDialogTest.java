package com.netease.gl.common.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomAlertDialogTest {

    @Test
    public void theMenuShowsItsRowsAndATapClosesItAndRunsTheRowsCurrentAction() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> ran = new ArrayList<>();
        CustomAlertDialog dialog = new CustomAlertDialog(activity);
        int mute = dialog.addItem("禁言", () -> ran.add("mute"));
        dialog.addItem("复制", () -> ran.add("copy"));
        dialog.show();
        // as the chat room menu does once it learns that the user is muted already
        dialog.update(mute, "解除禁言", () -> ran.add("unmute"));

        TextView first = findRow(dialog, 0);
        assertEquals("解除禁言", first.getText().toString());
        assertEquals("复制", findRow(dialog, 1).getText().toString());

        first.performClick();
        assertEquals(List.of("unmute"), ran);
        assertFalse(dialog.isShowing());
    }

    private static TextView findRow(CustomAlertDialog dialog, int index) {
        LinearLayout content = (LinearLayout) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        return (TextView) content.getChildAt(index);
    }
}
