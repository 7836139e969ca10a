package com.netease.gl.compfeed.feed.list.sub.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.proto.model.FeedOrderEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.topic.TopicTabInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopicFeedListFragmentTest {

    @Test
    public void aPostedFeedGoesBelowTheOrderEntryOfAListWithNoFeedsYet() {
        ContextProvider.markSureContextInitIfCrashAutoAlive(RuntimeEnvironment.getApplication());
        FeedOrderEntity order = new FeedOrderEntity(TopicTabInfo.PIAZZA_TAB());
        FeedEntity posted = new FeedEntity();
        List<IFeed> items = new ArrayList<>();
        items.add(order);

        new TopicFeedListFragment().insertNeedFeed(items, posted);

        assertEquals(2, items.size());
        assertSame(order, items.get(0));
        assertSame(posted, items.get(1));
    }
}
