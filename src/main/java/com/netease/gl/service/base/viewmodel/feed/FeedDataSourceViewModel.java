/*
 * Specialises the data source view model for feeds: it holds the repositories a feed screen uses,
 * filters fetched feeds for duplicates and optionally against a shield list, and splices ad cards
 * into a feed list. refreshRepo loads the repositories and empties the cached list; the shield
 * filter reads homeRepo, so refreshRepo must have run before filtering.
 */
package com.netease.gl.service.base.viewmodel.feed;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.CallSuper;

import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.servicecc.CCRepo;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdFeedData;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.servicesearch.repo.SearchRepo;
import com.netease.gl.serviceuser.repo.FollowRepo;
import com.netease.gl.serviceuser.repo.SyncRepo;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public abstract class FeedDataSourceViewModel<T> extends AbsDataSourceViewModel<T, IFeed, IFeed> {
    protected FeedRepo feedRepo;
    protected UInfoRepo uInfoRepo;
    public SyncRepo syncRepo;
    public FollowRepo followRepo;
    public HomeRepo homeRepo;
    public CCRepo ccRepo;
    public SearchRepo searchRepo;

    public FeedDataSourceViewModel(Application application) {
        super(application);
        // Runs after super, which has already created the data source that getList needs for its
        // clear.
        refreshRepo();
    }

    @Override
    AbsDataSource<IFeed, IFeed> onCreateDataSource() {
        return new FeedDataSource();
    }

    public List<IFeed> getList() {
        return getDataSource().getList();
    }

    @Override
    @CallSuper
    public List<IFeed> hookAfterFetchData(List<IFeed> datas, boolean isRefresh) {
        //去重一下
        if (datas == null) {
            // A null input becomes an empty list so the filters below always receive a list.
            datas = new ArrayList<>();
        }
        if(filterSame()){
            datas = Sdks.serviceFeedSdk.feedUtil().filterSameFeed(datas, isRefresh);
        }
        if(filterShield()){
            datas = Sdks.serviceFeedSdk.feedUtil().filterShield(getUid(), homeRepo.queryShieldList(), datas);
        }
        return datas;
    }

    //是否需要从已有数据进行同id覆盖
    public boolean filterSame() {
        return true;
    }

    public boolean filterShield() {
        return false;
    }

    public void refreshRepo() {
        feedRepo = getUserRepos().getFeedRepo();
        uInfoRepo = getUserRepos().getUInfoRepo();
        syncRepo = getUserRepos().getSyncRepo();
        followRepo = getUserRepos().getFollowRepo();
        homeRepo = getGlobalRepos().getHomeRepo();
        ccRepo = getUserRepos().getCCRepo();
        searchRepo = getUserRepos().getSearchRepo();
        // Drops cached feeds whenever the repositories are swapped.
        getList().clear();
    }

    //广告卡片插入-start
    public void insertAdCards(List<IFeed> feeds, List<AdCard> adCards) {
        // A null feed list or an empty card list leaves feeds unchanged; otherwise feeds is
        // modified in place.
        if (feeds != null && !CollectionUtil.isEmpty(adCards)) {
            for (AdCard adCard : adCards) {
                //卡片位置减1转为索引值
                int adCardIndex = adCard.position - 1;
                // Positions of zero or less are skipped and positions past the end are clamped,
                // which appends. Cards go in one after another, so earlier insertions shift later
                // ones: with three feeds and cards at positions 2 and 10, the first lands at index
                // 1 and the second at min(9, 4) = 4.
                if (adCardIndex >= 0) {
                    adCardIndex = Math.min(adCardIndex, feeds.size());
                    feeds.add(adCardIndex, mapAdCard(adCard));
                }
            }
        }
    }

    public IFeed mapAdCard(AdCard adCard) {
        // When the card type matches the value from Util.d and its payload is AdFeedData with a
        // first entity, that entity is flagged as an ad and returned; otherwise the card itself is
        // returned.
        if (TextUtils.equals(adCard.cardType, Util.d(""))) {
            if (adCard.obj instanceof AdFeedData) {
                FeedEntity itemOrNull = CollectionUtil.getItemOrNull(((AdFeedData) adCard.obj).feedEntitys, 0);
                if (itemOrNull != null) {
                    itemOrNull.isAd = true;
                    return itemOrNull;
                }
            }
        }
        return adCard;
    }

    //广告卡片插入-end
}
