package com.netease.gl.service.base.widget.scroll;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObservableScrollViewTest {

    @Test
    public void aFingerScrollIsFollowedByAFlingAndThenRest() {
        List<String> seen = new ArrayList<>();
        ObservableScrollView view = new ObservableScrollView(RuntimeEnvironment.getApplication());
        view.setOnScrollStatusListener(new ObservableScrollView.OnScrollStatusListener() {
            @Override
            public void onScrollStateChanged(int newState) {
                seen.add("state " + newState);
            }

            @Override
            public void onScrolling(int x, int y, int oldX, int oldY) {
                seen.add("y " + oldY + ">" + y);
            }
        });
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        view.onScrollChanged(0, 30, 0, 0);
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, 70, 0));
        view.onScrollChanged(0, 50, 0, 30);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("[state 1, y 0>30, state 2, y 30>50, state 0]", seen.toString());

        seen.clear();
        view.onScrollChanged(0, 60, 0, 50);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("[state 2, y 50>60, state 0]", seen.toString());
    }
}
