package com.netease.gl.ui.widget.expandablelayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExpandableLayoutTest {

    @Test
    public void collapseFoldsTheContentAwayAndExpandBringsItBack() {
        ExpandableLayout layout = new ExpandableLayout(RuntimeEnvironment.getApplication());
        assertTrue(layout.isExpanded());

        layout.collapse();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(layout.isExpanded());
        assertEquals(View.GONE, layout.getVisibility());

        layout.expand();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(layout.isExpanded());
        assertEquals(View.VISIBLE, layout.getVisibility());
    }
}
