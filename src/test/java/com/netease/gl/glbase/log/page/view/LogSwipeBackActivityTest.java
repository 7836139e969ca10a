package com.netease.gl.glbase.log.page.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A logged swipe-back screen (the image pickers' base) starts with its content inside the swipe layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogSwipeBackActivityTest {

    public static class Screen extends LogSwipeBackActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView title = new TextView(this);
            title.setId(android.R.id.text1);
            title.setText("相册");
            setContentView(title);
        }
    }

    @Test
    public void contentSitsInTheSwipeLayoutWhileTheScreenRuns() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();

        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        assertSame(screen.getSwipeBackLayout(), decor.getChildAt(0));
        TextView title = screen.findViewById(android.R.id.text1);
        assertEquals("相册", title.getText().toString());
        assertSame(title, screen.getSwipeBackLayout().findViewById(android.R.id.text1));
        assertTrue(screen.isResume());

        controller.pause();
        assertFalse(screen.isResume());
        controller.stop().destroy();
    }
}
