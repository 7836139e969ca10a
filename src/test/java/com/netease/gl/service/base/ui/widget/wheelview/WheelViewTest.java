package com.netease.gl.service.base.ui.widget.wheelview;

import static org.junit.Assert.assertEquals;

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
public class WheelViewTest {

    @Test
    public void selectsWithinItsEntriesAndTellsEachChange() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        List<int[]> changes = new ArrayList<>();
        wheel.setOnWheelChangedListener((view, oldIndex, newIndex) -> changes.add(new int[]{oldIndex, newIndex}));
        wheel.setEntries("2020", "2021", "2022", "2023");

        wheel.setCurrentIndex(2);
        assertEquals("2022", wheel.getCurrentItem().toString());
        wheel.setCurrentIndex(9);
        assertEquals(3, wheel.getCurrentIndex());
        wheel.setCurrentIndex(3);
        assertEquals(2, changes.size());

        // fewer entries keep the selection inside them
        wheel.setEntries("a", "b");
        assertEquals(1, wheel.getCurrentIndex());
    }

    @Test
    public void aDragOfOneRowUpSelectsTheNextEntry() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setItemDefaultHeight(40);
        wheel.setEntries("a", "b", "c");
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 300, 600);
        float row = 40 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 300, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 150, 300 - row, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 150, 300 - row, 0));
        assertEquals("b", wheel.getCurrentItem().toString());
    }
}
