package com.netease.gl.servicecc.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicecc.entity.CCLiveRecommendListEntity;
import com.netease.gl.servicecc.entity.CCWatchHistoryListEntity;

import org.junit.Test;

/**
 * The CC live lists that CCRepoImp serves (recommended rooms, watch history, followed anchors on air):
 * each request reads the server's data into its model, and a recommended room becomes the CCLiveEntity
 * that the live cards open.
 */
public class CCLiveListProtosTest {

    @Test
    public void recommendHistoryAndAnchorListsAreReadFromTheAnswer() {
        CCLiveRecommendProto recommend = new CCLiveRecommendProto(1, 20, null, "sq1");
        recommend.unpackResults(JsonParser.parseString("{\"hasMore\":true,\"list\":[{\"ccid\":361,\"uid\":77,"
                + "\"channelId\":5,\"roomId\":12,\"gameType\":1001,\"hotScore\":980,\"title\":\"Raid\","
                + "\"nickname\":\"Ann\",\"cover\":\"c.jpg\",\"purl\":\"p.jpg\"}]}").getAsJsonObject());
        CCLiveRecommendListEntity page = recommend.getRecommendListEntity();
        assertTrue(page.getHasMore());
        CCLiveEntity live = page.getList().get(0).toCCLiveEntity();
        assertEquals("361", live.getCcId());
        assertEquals("77", live.getCcUid());
        assertEquals("5", live.getChannelId());
        assertEquals("12", live.getRoomId());
        assertEquals("980", live.getHotscore());
        assertEquals("Raid", live.getTitle());

        CCWatchHistoryProto history = new CCWatchHistoryProto(1, 20, null);
        history.unpackResults(JsonParser.parseString("{\"records\":[{\"ccid\":361,\"lastWatchTime\":1700000000000,"
                + "\"nickname\":\"Ann\"},{\"ccid\":362}]}").getAsJsonObject());
        CCWatchHistoryListEntity watched = history.getWatchHistoryListEntity();
        assertFalse(watched.getHasMore());
        assertEquals(2, watched.getList().size());
        assertEquals(Long.valueOf(1700000000000L), watched.getList().get(0).getLastWatchTime());

        CCFollowingLivingAnchorsProto following = new CCFollowingLivingAnchorsProto(null);
        following.unpackResults(JsonParser.parseString("[{\"anchorUid\":9,\"nickname\":\"Bo\",\"roomId\":3,"
                + "\"channelId\":4}]").getAsJsonArray());
        assertEquals(Integer.valueOf(9), following.getAnchorList().get(0).getAnchorUid());
        assertEquals("Bo", following.getAnchorList().get(0).getNickname());
    }
}
