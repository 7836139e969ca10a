/*
 * Reorders each fetched feed page after the parent's hook has run. The first stuck user feed is
 * moved to the front. Any HomeFeedOrderEntity is dropped and a fresh one is added from
 * homeFeedOrderInfos. The first HomePageTopicEntity is swapped for one built from the topic and
 * ranking info. The setters only take effect on the next fetch.
 */
package com.netease.gl.compfeed.feed.list.sub.home;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.circle.user.UserStreamViewModel;
import com.netease.gl.service.base.proto.model.HomeFeedOrderEntity;
import com.netease.gl.servicefeed.feed.db.entity.HomePageTopicEntity;
import com.netease.gl.servicefeed.feed.db.entity.UserFeedsEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.serviceuser.proto.model.RankUserEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeUserStreamViewModel extends UserStreamViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TopicEntity mTopicEntity;

    private RankUserEntity.RankingInfo rankingInfo;

    public HomeUserStreamViewModel(Application application) {
        super(application);
    }

    private List<HomeFeedOrderEntity.HomeFeedOrderInfo> homeFeedOrderInfos;

    public void resetStickFeedId() {

    }

    @Override
    public List hookAfterFetchData(List data, boolean reset) {
        List<IFeed> newData = data;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{newData, new Byte(reset ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 49866, new Class[]{List.class, Boolean.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Edits are made to the list passed in; the parent's return value is not used.
        super.hookAfterFetchData(newData, reset);

        if (newData == null)
            newData = new ArrayList<>();
        //对请求下的数据进行置顶
        if (newData.size() > 0) {
            // Only the first stuck feed moves. Example: [a, b(stuck), c] becomes [b, a, c].
            for (int i = 0; i < newData.size(); i++) {
                //获取该列表中的置顶feed
                IFeed feed = newData.get(i);
                if (feed instanceof UserFeedsEntity) {
                    UserFeedsEntity userFeeds = (UserFeedsEntity) feed;
                    if (userFeeds.isStick()) {
                        //删除当前的列表位置的置顶feed
                        newData.remove(i);
                        newData.add(0, feed);
                        break;
                    }
                }
            }
        }
        //去重
        Iterator<IFeed> iterator = newData.iterator();
        while (iterator.hasNext()) {
            if (iterator.next() instanceof HomeFeedOrderEntity) {
                iterator.remove();
            }
        }
        if (homeFeedOrderInfos != null) {
            newData.add(0, new HomeFeedOrderEntity(uid, homeFeedOrderInfos));
        }

        if (newData.size() > 0) {
            for (int i = 0; i < newData.size(); i++) {
                IFeed feed = newData.get(i);
                // Only the first topic entity is removed.
                if (feed instanceof HomePageTopicEntity) {
                    newData.remove(i);
                    break;
                }
            }
        }
        // Added at index 0 after the order header, giving [topic, order, stuck feed, ...] when
        // both headers are present.
        if (mTopicEntity != null || rankingInfo != null) {
            newData.add(0, new HomePageTopicEntity(mTopicEntity, rankingInfo));
        }

        return newData;
    }

    public void setHomeFeedOrderInfos(List<HomeFeedOrderEntity.HomeFeedOrderInfo> homeFeedOrderInfos) {
        this.homeFeedOrderInfos = homeFeedOrderInfos;
    }

    public void setTopic(TopicEntity mTopicEntity, RankUserEntity.RankingInfo rankingInfo) {
        this.mTopicEntity = mTopicEntity;
        this.rankingInfo = rankingInfo;
    }

}
