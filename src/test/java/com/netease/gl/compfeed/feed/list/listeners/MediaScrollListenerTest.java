package com.netease.gl.compfeed.feed.list.listeners;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.netease.gl.compfeed.feed.list.view.MediaList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaScrollListenerTest {

    private static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    @Test
    public void itemScrolledPartlyAboveTheListCountsOnlyItsShownPart() {
        Context context = RuntimeEnvironment.getApplication();
        MediaList list = new MediaList(context);
        list.measure(exactly(400), exactly(1000));
        View item = new View(context);
        item.measure(exactly(400), exactly(200));
        // 150 of its 200 px are above the list's top
        item.layout(0, -150, 400, 50);

        assertEquals(50f, new MediaScrollListener(list).getChildVisibleHeightInParent(item, list), 0f);
    }
}
