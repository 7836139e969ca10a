package com.netease.gl.service.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LinkMovementTest {

    @Test
    public void aTapOnALinkClicksItAndOtherTouchesGoToTheView() {
        int[] clicks = {0};
        SpannableString text = new SpannableString("link and more text after it");
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                clicks[0]++;
            }
        }, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText(text);
        view.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 2000, 200);
        float linkX = view.getLayout().getPrimaryHorizontal(1);
        float textX = view.getLayout().getPrimaryHorizontal(20);
        LinkMovement movement = LinkMovement.getInstance();

        assertTrue(movement.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, linkX, 5, 0)));
        assertTrue(movement.onTouch(view, MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, linkX, 5, 0)));
        assertEquals(1, clicks[0]);

        assertFalse(movement.onTouch(view, MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, textX, 5, 0)));
        assertFalse(movement.onTouch(view, MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, textX, 5, 0)));
        assertEquals(1, clicks[0]);
    }
}
