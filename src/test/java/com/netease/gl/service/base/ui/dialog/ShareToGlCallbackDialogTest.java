package com.netease.gl.service.base.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.gl.modulebase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * After a share from another app, the dialog offers to go back to that app or to stay; back does not close
 * it, each button reaches its own listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareToGlCallbackDialogTest {

    @Test
    public void offersToReturnOrStay() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ShareToGlCallbackDialog dialog = new ShareToGlCallbackDialog(activity);
        List<String> taps = new ArrayList<>();
        dialog.setRequestShareAppNameButton("Back to Game", v -> taps.add("return"));
        dialog.setStayButton(v -> taps.add("stay"));
        dialog.show();

        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        TextView back = dialog.findViewById(R.id.tv_request_share_app_name);
        assertEquals("Back to Game", back.getText().toString());
        dialog.findViewById(R.id.tv_stay_in_gl).performClick();
        back.performClick();
        assertEquals(List.of("stay", "return"), taps);
    }
}
