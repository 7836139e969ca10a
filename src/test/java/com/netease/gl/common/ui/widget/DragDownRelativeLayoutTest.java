package com.netease.gl.common.ui.widget;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DragDownRelativeLayoutTest {

    // With dragging turned off, a touch that reaches the layout itself does not move it.
    @Test
    public void aTouchDoesNotMoveTheLayoutWhileDraggingIsOff() {
        DragDownRelativeLayout view = new DragDownRelativeLayout(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 1080, 1920);
        view.setDisallowDrag(true);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 500, 700, 0));
        assertEquals(0f, view.getTranslationY(), 0f);
    }
}
