package com.netease.gl.servicefeed.feed.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.FeedExt;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo;
import com.netease.gl.servicefeed.feed.proto.FeedVoteCastProto;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of a vote (FeedRepoImp.voteFeed with needUpgradeCard): on success the vote is recorded on a
 * copy of the voted feed (the reposted one for a repost) and broadcast; on failure nothing is broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedVoteResultTest {

    private final List<FeedObservable> events = new ArrayList<>();

    @Subscribe
    public void onFeed(FeedObservable event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        EventBusHelper.register(this);
    }

    @After
    public void tearDown() {
        EventBusHelper.unregister(this);
    }

    private static FeedEntity repostOfVoteFeed() {
        FeedVoteInfo.FeedVoteCard card = new FeedVoteInfo.FeedVoteCard();
        card.voteId = "v1";
        card.voteOptions = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            FeedVoteInfo.FeedVoteOption option = new FeedVoteInfo.FeedVoteOption();
            option.index = i;
            option.voteCount = 10 * i;
            card.voteOptions.add(option);
        }
        FeedVoteInfo info = new FeedVoteInfo();
        info.voteCard = card;
        FeedEntity origin = new FeedEntity();
        origin.setId("origin");
        FeedExt ext = new FeedExt();
        ext.voteInfo = info;
        origin.setFeedExt(ext);

        FeedEntity repost = new FeedEntity();
        repost.setId("repost");
        repost.setType(4);
        repost.getFeedContent().body = new FeedContentBody("repost");
        repost.setRepostEntity(origin);
        return repost;
    }

    @Test
    public void successRecordsTheVoteOnTheRepostedFeedAndBroadcastsIt() {
        FeedEntity feed = repostOfVoteFeed();
        FeedVoteCastProto proto = new FeedVoteCastProto("v1", 2, true);
        proto.setResult(GLProtoResult.SUCCESS);

        GLResult result = FeedRepoImp.mapVoteResult(feed, true, 2, "sq1", proto);

        assertTrue(result.getResult().isSuccess());
        assertSame(proto, result.getSpecific());
        assertEquals(1, events.size());
        FeedObservable event = events.get(0);
        assertEquals(FeedObservable.FEED_VOTE, event.action);
        assertNotSame(feed, event.feed);
        FeedVoteInfo voted = event.feed.getRepostEntity().getFeedExt().voteInfo;
        assertEquals("VOTED", voted.vote.state);
        assertEquals("v1", voted.vote.voteId);
        assertEquals(2, voted.vote.index);
        assertEquals(10, voted.voteCard.voteOptions.get(0).voteCount);
        assertEquals(21, voted.voteCard.voteOptions.get(1).voteCount);
        assertEquals(new Pair<>("sq1", 2), event.extra.get(FeedObservable.EXTRA_VOTE_INFO));
    }

    @Test
    public void failureBroadcastsNothing() {
        FeedVoteCastProto proto = new FeedVoteCastProto("v1", 1, true);
        proto.setResult(new GLProtoResult(500, "busy"));

        GLResult result = FeedRepoImp.mapVoteResult(repostOfVoteFeed(), true, 1, "sq1", proto);

        assertEquals(500, result.getResult().getCode());
        assertTrue(events.isEmpty());
    }
}
