package com.netease.gl.compfeed.group.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.netease.gl.compfeed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The group admin's block-user sheet (GroupManagerHelper shows it): nothing can be sent until a duration is
 * picked; the picked duration alone is selected, and the "block all posts" box toggles.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogShiedUserTest {

    @Test
    public void pickingDurationEnablesCommit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogShiedUser dialog = new DialogShiedUser(activity, "g1", "u1", "f1");
        dialog.show();

        assertFalse(dialog.findViewById(R.id.btn_commit).isEnabled());
        dialog.findViewById(R.id.tv_duration_3_day).performClick();
        assertTrue(dialog.findViewById(R.id.btn_commit).isEnabled());
        assertEquals(DialogShiedUser.DURATION_3_DAY, dialog.getSelectDuration());

        dialog.findViewById(R.id.tv_duration_forever).performClick();
        assertEquals(DialogShiedUser.DURATION_FOREVER, dialog.getSelectDuration());
        assertTrue(dialog.findViewById(R.id.tv_duration_forever).isSelected());
        assertFalse(dialog.findViewById(R.id.tv_duration_3_day).isSelected());

        dialog.findViewById(R.id.iv_choose_black_all_feed).performClick();
        assertTrue(dialog.isBlackAllFeed());
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
