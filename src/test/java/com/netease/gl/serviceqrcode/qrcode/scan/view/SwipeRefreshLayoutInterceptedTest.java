package com.netease.gl.serviceqrcode.qrcode.scan.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pull-to-refresh layout of the account pick screens: a pull starts a refresh only while its
 * list is at the top.
 */
@RunWith(RobolectricTestRunner.class)
public class SwipeRefreshLayoutInterceptedTest {

    @Test
    public void aListScrolledDownCanStillScrollUp() {
        Context context = RuntimeEnvironment.getApplication();
        SwipeRefreshLayoutIntercepted layout = new SwipeRefreshLayoutIntercepted(context);
        ScrollView list = new ScrollView(context);
        View rows = new View(context);
        rows.setMinimumHeight(2000);
        list.addView(rows);
        layout.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 300, 500);

        assertFalse(layout.canChildScrollUp());
        list.scrollTo(0, 400);
        assertTrue(layout.canChildScrollUp());
    }
}
