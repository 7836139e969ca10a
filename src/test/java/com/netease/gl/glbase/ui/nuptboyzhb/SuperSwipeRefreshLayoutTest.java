package com.netease.gl.glbase.ui.nuptboyzhb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SuperSwipeRefreshLayoutTest {

    private static void touch(View v, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, 50, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private SuperSwipeRefreshLayout layout(List<String> events) {
        SuperSwipeRefreshLayout layout = new SuperSwipeRefreshLayout(RuntimeEnvironment.getApplication());
        layout.addView(new View(layout.getContext()));
        layout.setHeaderViewHeight(100);
        layout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListenerAdapter() {
            @Override
            public void onRefresh() {
                events.add("refresh");
            }

            @Override
            public void onPullEnable(boolean enable) {
                events.add("enable " + enable);
            }
        });
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        return layout;
    }

    @Test
    public void aPullPastTheHeaderRefreshesAndAShortOneDoesNot() {
        List<String> events = new ArrayList<>();
        SuperSwipeRefreshLayout layout = layout(events);

        touch(layout, MotionEvent.ACTION_DOWN, 100);
        touch(layout, MotionEvent.ACTION_MOVE, 150);
        touch(layout, MotionEvent.ACTION_MOVE, 250); // 100 px of finger: 50 px of pull
        touch(layout, MotionEvent.ACTION_UP, 250);
        assertFalse(layout.isRefreshing());
        assertTrue(events.contains("enable false"));
        assertFalse(events.contains("refresh"));

        touch(layout, MotionEvent.ACTION_DOWN, 100);
        touch(layout, MotionEvent.ACTION_MOVE, 150);
        touch(layout, MotionEvent.ACTION_MOVE, 450); // 300 px of finger: 150 px of pull
        touch(layout, MotionEvent.ACTION_UP, 450);
        assertTrue(layout.isRefreshing());
        assertEquals("refresh", events.get(events.size() - 1));

        layout.setRefreshing(false);
        assertFalse(layout.isRefreshing());
    }
}
