package com.netease.gl.business.cclive.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.netease.gl.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The flipping tips of live rooms in a group chat: a plain text is cut to the view's width and flipped as tips. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarqueeCCLiveViewTest {

    @Test
    public void aTextIsShownAsATipAfterLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MarqueeCCLiveView view = new MarqueeCCLiveView(activity);
        activity.setContentView(view);
        ShadowLooper.idleMainLooper();

        view.startWithText("hello");
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        ShadowLooper.idleMainLooper();

        assertEquals(1, view.getChildCount());
        TextView title = view.getChildAt(0).findViewById(R.id.live_room_tv);
        assertTrue(title.getText().toString().endsWith("hello"));
    }
}
