package com.netease.gl.service.base.pagelife;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.netease.gl.glbase.log.page.view.LifeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * A page's callbacks run when the page reaches their state (the activity's lifecycle through the callbacks
 * that the start installs); one that answers true is dropped, and a login screen's result reaches the
 * callback that waits for it, through the base activity that every screen extends. The page's callbacks go when it is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class PageLifeManagerTest {

    private static PageLifeManager.PageLifeStateChangedCallback<PageLifeManager.Param> recorder(List<String> calls, String name, boolean done) {
        return new PageLifeManager.PageLifeStateChangedCallback<PageLifeManager.Param>() {
            @Override
            public boolean onState(PageLifeManager.Param param) {
                calls.add(param instanceof PageLifeManager.ActivityResultParam
                        ? name + ((PageLifeManager.ActivityResultParam) param).getRequestCode() : name);
                return done;
            }
        };
    }

    @Test
    public void callbacksFollowThePageLifecycle() {
        PageLifeManager.INSTANCE.init((Application) RuntimeEnvironment.getApplication());
        ActivityController<LifeActivity> controller = Robolectric.buildActivity(LifeActivity.class).create();
        LifeActivity activity = controller.get();
        List<String> calls = new ArrayList<>();
        PageLifeManager.INSTANCE.registerPageLifeStateChanged(activity, PageLifeManager.PageLifeState.OnResume, recorder(calls, "resume once", true));
        PageLifeManager.INSTANCE.registerPageLifeStateChanged(activity, PageLifeManager.PageLifeState.OnPause, recorder(calls, "every pause", false));
        PageLifeManager.INSTANCE.registerPageLifeStateChanged(activity, PageLifeManager.PageLifeState.OnActivityResult, recorder(calls, "result ", true));

        controller.start().resume().pause().resume().pause();
        activity.onActivityResult(67, Activity.RESULT_OK, null);
        assertEquals(List.of("resume once", "every pause", "every pause", "result 67"), calls);

        controller.stop().destroy();
        PageLifeManager.INSTANCE.onState(activity, PageLifeManager.PageLifeState.OnPause);
        assertEquals(4, calls.size());
    }
}
