package com.netease.gl.ui.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GLIndicatorViewTest {

    @Test
    public void aBarCanBeLaidOutBeforeItsPagerIsSet() {
        GLIndicatorView indicator = new GLIndicatorView(RuntimeEnvironment.getApplication());
        indicator.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        indicator.layout(0, 0, 1000, 100);

        assertEquals(1000, indicator.getWidth());
    }
}
