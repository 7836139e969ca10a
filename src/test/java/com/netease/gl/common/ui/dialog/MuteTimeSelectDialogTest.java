package com.netease.gl.common.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.gl.service.base.ui.widget.wheelview.WheelView;
import com.netease.gl.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MuteTimeSelectDialogTest {

    private static final long MINUTE = 60 * 1000L;

    @Test
    public void theMuteTimeIsTenMinutesUntilAnotherIsPickedAndTheOtherTimeDialogAddsDaysHoursAndMinutes() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<Long> muted = new ArrayList<>();

        MuteTimeSelectDialog dialog = new MuteTimeSelectDialog(activity);
        dialog.setCallback(muted::add);
        dialog.show();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());

        dialog = new MuteTimeSelectDialog(activity);
        dialog.setCallback(muted::add);
        dialog.show();
        dialog.findViewById(R.id.tv_select_one_day).performClick();
        dialog.findViewById(R.id.tv_select_one_hour).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();

        dialog = new MuteTimeSelectDialog(activity);
        dialog.setCallback(muted::add);
        dialog.show();
        dialog.findViewById(R.id.tv_select_other_time).performClick();
        MuteOtherTimeSelectDialog other = (MuteOtherTimeSelectDialog) ShadowDialog.getLatestDialog();
        assertNotSame(dialog, other);
        TextView otherConfirm = other.findViewById(R.id.tv_confirm);
        assertFalse(otherConfirm.isEnabled());
        ((WheelView) other.findViewById(R.id.wdv_day)).setCurrentIndex(2);
        ((WheelView) other.findViewById(R.id.wdv_hour)).setCurrentIndex(3);
        ((WheelView) other.findViewById(R.id.wdv_min)).setCurrentIndex(4);
        assertTrue(otherConfirm.isEnabled());
        otherConfirm.performClick();
        assertFalse(other.isShowing());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_confirm).performClick();

        assertEquals(List.of(10 * MINUTE, 60 * MINUTE, (2 * 24 * 60 + 3 * 60 + 4) * MINUTE), muted);
    }
}
