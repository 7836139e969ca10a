package com.netease.gl.compfeed.circle.adapter;

import static org.junit.Assert.assertEquals;

import com.netease.gl.servicefeed.feed.db.entity.GameFeedEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The role's game feed is kept newest first; a refresh puts only newer pages in front. */
@RunWith(RobolectricTestRunner.class)
public class GameFeedAdapterTest {

    private static GameFeedEntity feed(long createTime) {
        GameFeedEntity entity = new GameFeedEntity();
        entity.setCreateTime(createTime);
        return entity;
    }

    @Test
    public void insertFrontSkipsAPageThatRepeatsTheNewestItem() {
        GameFeedAdapter adapter = new GameFeedAdapter();
        adapter.insertFront(new ArrayList<>(Arrays.asList(feed(30), feed(20))));
        // a refresh that returns the newest item (30) again is not put in front a second time
        adapter.insertFront(Arrays.asList(feed(40), feed(30)));
        assertEquals(3, adapter.getItemCount());

        adapter.insertFront(Arrays.asList(feed(50), feed(45)));
        assertEquals(5, adapter.getItemCount());
    }
}
