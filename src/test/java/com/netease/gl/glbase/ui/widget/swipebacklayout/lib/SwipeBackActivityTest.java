package com.netease.gl.glbase.ui.widget.swipebacklayout.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.gl.glbase.log.page.view.ActivityLifeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A swipe-back screen starts with its content inside the swipe layout, and hands its lifecycle to its listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeBackActivityTest {

    public static class Screen extends SwipeBackActivity {
        final List<String> events = new ArrayList<>();

        public Screen() {
            addActivityLifeListener(new ActivityLifeListener() {
                @Override public void onActivityCreated(Bundle savedInstanceState) { events.add("created"); }
                @Override public void onActivityStarted() { events.add("started"); }
                @Override public void onActivityRestarted() { events.add("restarted"); }
                @Override public void onActivityResumed() { events.add("resumed"); }
                @Override public void onActivityPaused() { events.add("paused"); }
                @Override public void onActivityStopped() { events.add("stopped"); }
                @Override public void onActivityDestroyed() { events.add("destroyed"); }
                @Override public void onSaveInstanceState(Bundle outState) { }
                @Override public void onRestoreInstanceState(Bundle savedInstanceState) { }
            });
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView title = new TextView(this);
            title.setId(android.R.id.text1);
            title.setText("详情");
            setContentView(title);
        }
    }

    @Test
    public void contentSitsInTheSwipeLayoutAndListenersFollowTheLifecycle() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();

        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        assertSame(screen.getSwipeBackLayout(), decor.getChildAt(0));
        assertTrue(screen.isResume());
        TextView title = screen.findViewById(android.R.id.text1);
        assertEquals("详情", title.getText().toString());
        assertSame(title, screen.getSwipeBackLayout().findViewById(android.R.id.text1));

        controller.pause().stop().destroy();
        assertEquals(List.of("created", "started", "resumed", "paused", "stopped", "destroyed"), screen.events);
    }
}
