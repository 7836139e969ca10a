package com.netease.gl.compfeed.feed.list.bean;

import static org.junit.Assert.assertSame;

import com.google.gson.Gson;
import com.netease.gl.service.base.proto.model.SocialRecommendEntity;

import org.junit.Test;

public class FeedCallBeanTest {

    private static FeedCallBean card(String users) {
        return new FeedCallBean(new Gson().fromJson("{\"recommendSnsUserList\":[" + users + "]}", SocialRecommendEntity.class));
    }

    @Test
    public void replacedByAShorterListStartsAgainAtItsFirstUser() {
        FeedCallBean bean = card("{},{},{}");
        bean.getNextRecommend();
        bean.getNextRecommend();
        FeedCallBean shorter = card("{}");

        bean.replace(shorter);

        assertSame(shorter.data.get(0), bean.getNextRecommend());
    }
}
