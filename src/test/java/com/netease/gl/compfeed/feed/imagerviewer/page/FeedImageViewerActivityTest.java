package com.netease.gl.compfeed.feed.imagerviewer.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import java.time.Duration;
import org.robolectric.shadows.ShadowSystemClock;

import androidx.viewpager.widget.ViewPager;

import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The feed image viewer as the feed pages start it (FeedImageViewerActivity.start with the image viewer's setter): the
 * screen opens with one page per feed, on the tapped feed.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedImageViewerActivityTest {

    private static FeedEntity feed(String id, int images) {
        FeedEntity feed = new FeedEntity();
        feed.setId(id);
        feed.setUid("u1");
        feed.setType(2); // a rich (image) feed: the viewer takes only these
        FeedContent content = feed.getFeedContent();
        content.body = new FeedContentBody();
        List<Media> medias = new ArrayList<>();
        for (int i = 0; i < images; i++) {
            medias.add(new Media());
        }
        content.body.medias = medias;
        return feed;
    }

    @Test
    public void opensOnTheTappedFeed() {
        AppProfile.context = RuntimeEnvironment.getApplication();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // a repeated open within 600 ms of the last is ignored; the test clock starts near 0
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        List<IFeed> feeds = Arrays.asList(feed("a", 3), feed("b", 2), feed("c", 4));

        FeedImageViewerActivity.Companion.start(list, null, ImageViewerParamSetter.getInstance()
                .setFeedList(feeds).setFeedEntity((FeedEntity) feeds.get(2)).setCurrentPosition(1));

        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(FeedImageViewerActivity.class.getName(), started.getComponent().getClassName());
        FeedImageViewerActivity viewer = Robolectric.buildActivity(FeedImageViewerActivity.class, started).create().get();
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertFalse(viewer.isFinishing());
    }
}
