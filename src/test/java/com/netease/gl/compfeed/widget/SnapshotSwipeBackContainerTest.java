package com.netease.gl.compfeed.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SnapshotSwipeBackContainerTest {

    private final List<Boolean> dragStates = new ArrayList<>();

    private SnapshotSwipeBackContainer newContainer(Activity activity) {
        SnapshotSwipeBackContainer container = new SnapshotSwipeBackContainer(activity, null);
        container.addView(new View(activity));
        container.setOnDragStateChanged(inDrag -> {
            dragStates.add(inDrag);
            return kotlin.Unit.INSTANCE;
        });
        container.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 900, 600);
        return container;
    }

    /** Drags from x 10 to toX over the given time, then lets go and lets the page settle. */
    private static void drag(SnapshotSwipeBackContainer container, float toX, long millis) {
        long t = 0;
        container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + millis / 2, MotionEvent.ACTION_MOVE, (10 + toX) / 2, 300, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_MOVE, toX, 300, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, toX, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void aDragPastAThirdOfTheWidthFinishesTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        drag(newContainer(activity), 500, 2000);
        assertTrue(activity.isFinishing());
        assertEquals("[true, false]", dragStates.toString());
    }

    @Test
    public void aShortSlowDragSlidesThePageBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SnapshotSwipeBackContainer container = newContainer(activity);
        drag(container, 150, 2000);
        assertFalse(activity.isFinishing());
        assertEquals(0f, container.getChildAt(0).getTranslationX(), 0.01f);
    }
}
