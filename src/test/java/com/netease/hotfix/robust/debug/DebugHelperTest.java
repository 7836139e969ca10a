package com.netease.hotfix.robust.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.netease.hotfix.robust.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The hidden entry to the patch debug screen: ten quick taps ask for the code, and the right code opens the screen. */
@RunWith(RobolectricTestRunner.class)
public class DebugHelperTest {

    @Test
    public void tenTapsAndTheCodeOpenTheDebugScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View entry = new View(activity);
        DebugHelper.startHotfixActivity(entry);

        for (int i = 0; i < 9; i++) {
            entry.performClick();
        }
        assertNull(ShadowDialog.getLatestDialog());
        entry.performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DebugHelper.CodeDialog);
        ((EditText) dialog.findViewById(R.id.input)).setText("163163");
        dialog.findViewById(R.id.yes).performClick();

        assertEquals(DebugDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
