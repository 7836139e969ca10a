package com.netease.gl.compfeed.search.widget.ratingbar;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScaleRatingBarTest {

    private final List<String> changes = new ArrayList<>();

    private ScaleRatingBar newBar() {
        ScaleRatingBar bar = new ScaleRatingBar(RuntimeEnvironment.getApplication());
        bar.setOnRatingChangeListener((ratingBar, rating, fromUser) -> changes.add(rating + (fromUser ? " user" : " code")));
        int width = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        bar.measure(width, height);
        bar.layout(0, 0, 1000, 100);
        return bar;
    }

    @Test
    public void aTapOnAStarRatesUpToIt() {
        ScaleRatingBar bar = newBar();
        float thirdStar = bar.getChildAt(2).getLeft() + 1;
        long now = SystemClock.uptimeMillis();
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, thirdStar, 50, 0));
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, thirdStar, 50, 0));

        assertEquals(3f, bar.getRating(), 0f);
        assertEquals("[3.0 user]", changes.toString());
    }

    @Test
    public void theRatingStaysBetweenTheMinimumAndFiveStars() {
        ScaleRatingBar bar = newBar();
        bar.setMinimumStars(1);
        assertEquals(1f, bar.getRating(), 0f);

        bar.setRating(0);
        assertEquals(1f, bar.getRating(), 0f);
        bar.setRating(9);
        assertEquals(5f, bar.getRating(), 0f);
        assertEquals("[1.0 code, 5.0 code]", changes.toString());
    }
}
