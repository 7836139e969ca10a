package com.netease.gl.glbase.log.page.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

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

/** A fragment built on LogFragment logs a page view while it is shown, and ends it when hidden or paused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogFragmentTest {

    public static class Page extends LogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new TextView(inflater.getContext());
        }
    }

    @Test
    public void aPageViewRunsWhileTheFragmentIsShown() {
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
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        Page page = new Page();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFragmentVisible());
        PageViewInfo info = page.getSinglePageInfo();
        assertSame(info, PageManager.getInfo(page.generateId()));
        assertTrue(ended.isEmpty());

        controller.get().getSupportFragmentManager().beginTransaction().hide(page).commitNow();
        assertFalse(page.isFragmentVisible());
        assertEquals(List.of(info), ended);

        controller.get().getSupportFragmentManager().beginTransaction().show(page).commitNow();
        assertTrue(page.isFragmentVisible());
        controller.pause();
        assertFalse(page.isFragmentVisible());
        assertEquals(2, ended.size());
        assertTrue(info.startTime > 0 && info.startTime <= info.endTime);
    }
}
