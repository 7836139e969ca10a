package com.netease.gl.service.base.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GLVerticalViewPagerTest {

    private final List<Integer> durations = new ArrayList<>();

    private GLVerticalViewPager pager() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        GLVerticalViewPager pager = new GLVerticalViewPager(activity) {
            @Override
            public int hackScrollDuration(int duration) {
                durations.add(duration);
                return duration / 2;
            }
        };
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        activity.setContentView(pager, new ViewGroup.LayoutParams(100, 200));
        pager.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 100, 200);
        return pager;
    }

    @Test
    public void aProgrammaticTurnTakesTheSubclassDurationUnlessAskedForTheDefault() {
        GLVerticalViewPager pager = pager();
        pager.setCurrentItem(1, true);
        assertEquals(1, durations.size());
        pager.setCurrentItemSmooth(2, true);
        assertEquals(1, durations.size());
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void aDragTowardsAPageTheListenerRefusesIsTakenAwayFromThePager() {
        GLVerticalViewPager pager = pager();
        pager.setOnItemScrollEnabledListener(position -> position != 1);
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 150, 0);
        MotionEvent upward = MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 40, 0);
        pager.onInterceptTouchEvent(down);
        assertEquals(false, pager.onInterceptTouchEvent(upward));
        pager.setOnItemScrollEnabledListener(position -> true);
        pager.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 150, 0));
        assertEquals(true, pager.onInterceptTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 40, 0)));
    }
}
