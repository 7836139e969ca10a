package com.netease.gl.service.base.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarqueeViewTest {

    @Test
    public void showsItsMessagesInTurnAndTellsWhichOneIsShownOrClicked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MarqueeView<String> view = new MarqueeView<>(activity);
        activity.setContentView(view);
        List<Integer> selected = new ArrayList<>();
        List<Integer> clicked = new ArrayList<>();
        view.setOnItemSelectedListener(selected::add);
        view.setOnItemClickListener((position, textView) -> clicked.add(position));

        view.startWithList(Arrays.asList("a", "b", "c"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(view.isInited());
        assertEquals(3, view.getChildCount());
        assertEquals("a", ((TextView) view.getCurrentView()).getText().toString());
        assertEquals(0, view.getPosition());

        view.showNext();
        assertEquals(1, view.getPosition());
        assertEquals(Arrays.asList(0, 1), selected);

        view.getCurrentView().performClick();
        assertEquals(Arrays.asList(1), clicked);
    }
}
