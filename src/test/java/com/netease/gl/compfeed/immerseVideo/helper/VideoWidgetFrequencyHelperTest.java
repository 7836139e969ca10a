package com.netease.gl.compfeed.immerseVideo.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.gl.compfeed.exoplayer.verticalList.adapter.MediaPagerAdapter;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * How often the video pages show a feed's widget (MediaPageInfoLayout asks before it shows one): with the
 * default control, at most 3 of the 5 pages up to the current one carry a widget, ad feeds and pages
 * without the limit always may, and a widget already shown on one feed is not shown on another.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoWidgetFrequencyHelperTest {

    @Test
    public void widgetsAreCappedPerWindowOfPagesAndKeptToTheirFeed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MediaPagerAdapter adapter = new MediaPagerAdapter(activity.getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return new Fragment();
            }
        };
        for (int i = 0; i < 10; i++) {
            FeedEntity feed = new FeedEntity();
            feed.setId("f" + i);
            adapter.data.add(feed);
        }
        VideoWidgetFrequencyHelper helper = new VideoWidgetFrequencyHelper();
        helper.setInitPos(0, adapter);
        helper.setRealShowWidget(false, false, "w1", "f1");
        helper.setRealShowWidget(false, false, "w2", "f2");
        helper.setRealShowWidget(false, false, "w3", "f3");

        assertFalse(helper.checkShowWidget(true, 4, false, "f4", 0));
        assertTrue(helper.checkShowWidget(true, 7, false, "f7", 0));
        assertTrue(helper.checkShowWidget(true, 2, false, "f2", 0));
        assertTrue(helper.checkShowWidget(true, 4, true, "f4", 0));
        assertTrue(helper.checkShowWidget(false, 4, false, "f4", 0));

        assertTrue(helper.checkShowWidgetByRead("f1", "w1", false));
        assertFalse(helper.checkShowWidgetByRead("f5", "w1", false));
        assertTrue(helper.checkShowWidgetByRead("f5", "w1", true));
    }
}
