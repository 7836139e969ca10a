package com.netease.gl.service.base.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.netease.gl.modulebase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The media loading dialog shows its message and progress, and its cancel button tells the caller and closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaLoadingDialogTest {

    @Test
    public void showsProgressAndCancels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        MediaLoadingDialog dialog = new MediaLoadingDialog.Builder(activity)
                .setMessage("Compressing video")
                .setInitialProgress(140)
                .setOnCancelListener(() -> { heard.add("cancel"); return Unit.INSTANCE; })
                .setOnDismissListener(() -> { heard.add("dismiss"); return Unit.INSTANCE; })
                .create();
        dialog.show();
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.tvProgress)).getText().toString());
        dialog.setProgress(30);
        assertEquals("30%", ((TextView) dialog.findViewById(R.id.tvProgress)).getText().toString());
        assertEquals("Compressing video", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());

        dialog.findViewById(R.id.btnCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("cancel", "dismiss"), heard);
    }
}
