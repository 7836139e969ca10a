package com.netease.gl.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The app's start installs the activity manager, which keeps the path of the screens made, newest first.
 * (The screens are only created: a started one reaches the floating video view, whose window service name
 * is one of the code's hidden strings.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class GLActivityManagerTest {

    @Test
    public void keepsThePathOfTheScreensMade() {
        ActivityPathHelper path = ActivityPathHelper.getInstance();
        int[] before = path.getLastTwoPath();

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create();
        // neither screen is one the path knows by number
        assertArrayEquals(new int[]{-1, -1}, path.getLastTwoPath());
        assertEquals(-1, path.getActivityTypeNum(second.get()));

        second.destroy();
        first.destroy();
        assertArrayEquals(before, path.getLastTwoPath());
    }
}
