package com.netease.gl.compfeed.feed.imagerviewer.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.robolectric.shadows.ShadowSystemClock;

import androidx.viewpager.widget.ViewPager;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.sidebar.helper.WatchHistoryHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.service.sdk.base.model.Single;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedHistoryEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter;
import com.netease.gl.serviceuser.sdk.ServiceUserSdk;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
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

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void opensOnTheTappedFeed() {
        // the watch history asks the user service for the feed author's info, here on the caller's thread
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Sdks.Companion.setServiceUserSdk((ServiceUserSdk) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ServiceUserSdk.class}, (p, m, a) -> Observable.just(new Single<>(null))));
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

        // the tapped feed goes into the watch history, as a swipe to another feed does
        shadowOf(Looper.getMainLooper()).idle();
        FeedHistoryEntity recorded = WatchHistoryHelper.getInstance().getRecordedEntity().getValue();
        assertNotNull(recorded);
        assertEquals("c", recorded.getFeedId());
    }
}
