package com.netease.gl.glbase.log.page.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.netease.gl.glbase.log.page.core.PageInfoReceiver;
import com.netease.gl.glbase.log.page.core.PageManager;
import com.netease.gl.glbase.log.page.core.PageViewInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A screen built on LogActivity logs one page view from its resume to its pause, and forgets it when destroyed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogActivityTest {

    @Test
    public void aPageViewRunsFromResumeToPause() {
        List<PageViewInfo> ended = new ArrayList<>();
        PageManager.init(new PageInfoReceiver() {
            @Override
            public void onReceiver(PageViewInfo pageInfo) {
                ended.add(pageInfo);
            }

            @Override
            public void onFilter(PageViewInfo pageInfo) {
                ended.add(pageInfo);
            }
        });
        ActivityController<LogActivity> controller = Robolectric.buildActivity(LogActivity.class).setup();
        LogActivity activity = controller.get();
        PageViewInfo page = activity.getSinglePageInfo();
        assertSame(page, PageManager.getInfo(activity.generateId()));
        assertTrue(ended.isEmpty());

        controller.pause();
        assertEquals(1, ended.size());
        assertSame(page, ended.get(0));
        assertEquals(LogActivity.class.getCanonicalName(), page.name);
        assertTrue(page.startTime > 0 && page.startTime <= page.endTime);

        controller.stop().destroy();
        assertNull(PageManager.getInfo(activity.generateId()));
    }
}
