package com.netease.gl.business.sticker.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** Pinch zoom of the sticker preview, between 1x and 3x. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmojiPreviewActivityTest {

    @Test
    public void aPinchAfterOnePastTheMinimumZoomsFromTheShownScale() throws Exception {
        EmojiPreviewActivity activity = new EmojiPreviewActivity();
        LinearLayout mainLayout = new LinearLayout(RuntimeEnvironment.getApplication());
        TextView privilegeTv = new TextView(RuntimeEnvironment.getApplication());
        privilegeTv.setLayoutParams(new FrameLayout.LayoutParams(0, 0));
        set(activity, "mainLayout", mainLayout);
        set(activity, "mPrivilegeTv", privilegeTv);
        set(activity, "mPrivilegeTvFake", new View(RuntimeEnvironment.getApplication()));
        EmojiPreviewActivity.ScaleGestureListener listener = activity.new ScaleGestureListener();

        pinch(listener, 500, 400); // pinch in past 1x: nothing to shrink
        pinch(listener, 400, 600); // then spread the fingers by 200 px

        assertEquals(1.2f, mainLayout.getScaleX(), 0.001f);
    }

    private static void pinch(EmojiPreviewActivity.ScaleGestureListener listener, float from, float to) {
        ScaleGestureDetector detector = new ScaleGestureDetector(RuntimeEnvironment.getApplication(), listener) {
            @Override
            public float getPreviousSpan() {
                return from;
            }

            @Override
            public float getCurrentSpan() {
                return to;
            }
        };
        listener.onScaleBegin(detector);
        listener.onScale(detector);
        listener.onScaleEnd(detector);
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = EmojiPreviewActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
