package com.netease.gl.service.base.base;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityManagerTest {

    @Test
    public void followsTheActivityOnTopOnceInstalled() {
        BaseActivityManager manager = new BaseActivityManager() {
        };
        manager.install(RuntimeEnvironment.getApplication());

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertSame(first.get(), manager.getCurrentActivity());

        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), manager.getCurrentActivity());

        // an activity under the top one going away leaves the top one current
        first.pause().stop().destroy();
        assertSame(second.get(), manager.getCurrentActivity());

        second.pause().stop().destroy();
        assertNull(manager.getCurrentActivity());

        manager.uninstall();
        Robolectric.buildActivity(Activity.class).setup();
        assertNull(manager.getCurrentActivity());
    }
}
