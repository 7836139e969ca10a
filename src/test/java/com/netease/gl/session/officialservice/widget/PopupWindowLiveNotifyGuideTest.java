package com.netease.gl.session.officialservice.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.netease.gl.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live-notice guide over an official account's chat: "got it" tells the screen and closes the guide. */
@RunWith(RobolectricTestRunner.class)
public class PopupWindowLiveNotifyGuideTest {

    @Test
    public void knownClosesTheGuide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);

        int[] known = {0};
        PopupWindowLiveNotifyGuide guide = new PopupWindowLiveNotifyGuide(activity);
        guide.setHollowWithDashCircle(40, 40, 10, 20);
        guide.setOnGuideClickListener(() -> known[0]++);
        guide.show(root);
        assertTrue(guide.isShowing());
        assertEquals(View.VISIBLE, guide.getContentView().findViewById(R.id.layout_guide_friend).getVisibility());

        guide.getContentView().findViewById(R.id.iv_known).performClick();
        assertEquals(1, known[0]);
        assertFalse(guide.isShowing());
    }
}
