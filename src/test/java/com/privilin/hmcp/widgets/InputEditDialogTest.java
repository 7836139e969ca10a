package com.privilin.hmcp.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.EditText;

import com.privilin.hmcp.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The cloud game's text box: the send button hands on the trimmed text and closes, empty text only warns. */
@RunWith(RobolectricTestRunner.class)
public class InputEditDialogTest {

    @Test
    public void sendHandsOnTrimmedTextAndEmptyTextOnlyWarns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InputEditDialog dialog = new InputEditDialog(activity, 0, null, null, "hint");
        List<String> sent = new ArrayList<>();
        dialog.setOnTextSendListener(sent::add);
        dialog.show();
        EditText input = dialog.getMessageEditText();

        input.setText("   ");
        dialog.findViewById(R.id.confrim_btn).performClick();
        assertTrue(sent.isEmpty());
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.privilin_hmcp_input_content_empty), ShadowToast.getTextOfLatestToast());

        input.setText("  hello ");
        dialog.findViewById(R.id.confrim_btn).performClick();
        assertEquals(1, sent.size());
        assertEquals("hello", sent.get(0));
        assertFalse(dialog.isShowing());
        assertEquals("", input.getText().toString());
    }

    @Test
    public void showKeepsTheVisibleKeyboardStateBesideResize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InputEditDialog dialog = new InputEditDialog(activity, 0, null, null, "hint");
        dialog.show();

        int mode = dialog.getWindow().getAttributes().softInputMode;
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE, mode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, mode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
    }
}
