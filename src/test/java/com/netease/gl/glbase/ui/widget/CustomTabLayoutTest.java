package com.netease.gl.glbase.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomTabLayoutTest {

    @Test
    public void tappingATabSelectsItAndATapOnTheSelectedOneReselects() {
        CustomTabLayout layout = new CustomTabLayout(RuntimeEnvironment.getApplication());
        layout.setupWithTexts(Arrays.asList("推荐", "关注", "视频"), 0);
        List<String> events = new ArrayList<>();
        layout.setOnTabClickedListener(tab -> events.add("click " + tab.getPosition()));
        layout.setOnTabSelectedListener(new CustomTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CustomTabLayout.Tab tab) {
                events.add("select " + tab.getText());
            }

            @Override
            public void onTabReselected(CustomTabLayout.Tab tab) {
                events.add("reselect " + tab.getPosition());
            }
        });
        layout.setTabTextColors(0xFF999999, 0xFF333333);

        layout.getTabAt(2).getRootView().performClick();
        layout.getTabAt(2).getRootView().performClick();

        assertEquals(Arrays.asList("click 2", "select 视频", "click 2", "reselect 2"), events);
        assertEquals(2, layout.getCurrentTabIndex());
        assertEquals(0xFF333333, layout.getTabAt(2).getTextView().getCurrentTextColor());
        assertEquals(0xFF999999, layout.getTabAt(0).getTextView().getCurrentTextColor());
    }

    @Test
    public void aRedDotShownAgainAfterTheTabGetsACustomViewStandsInTheTab() {
        CustomTabLayout layout = new CustomTabLayout(RuntimeEnvironment.getApplication());
        layout.setupWithTexts(Arrays.asList("推荐", "关注"), 0);
        CustomTabLayout.Tab tab = layout.getTabAt(1);
        layout.showRedDot(1);

        TextView custom = new TextView(RuntimeEnvironment.getApplication());
        tab.setCustomView(custom, custom);
        layout.dismissRedDot(1);
        layout.showRedDot(1);

        assertSame(tab.getRootView(), tab.getRedDot().getParent());
        assertSame(tab.getRootView(), custom.getParent());
    }
}
