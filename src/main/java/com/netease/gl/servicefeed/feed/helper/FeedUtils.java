/*
 * Helps feed screens work out what changed between an old and a refreshed list, and cleans feed
 * lists by dropping invalid feeds, duplicate feed ids and feeds from shielded users. It also
 * inserts ad cards at their positions, decides whether commenting or reposting a feed is
 * disallowed and which message or toast goes with that, converts between feed, favourite and
 * user-feed list types, and keeps a repost-clicked flag in shared preferences. calRefreshData
 * drives calTypeDataPool twice on one DataPoolStatistician: first over the old list to record
 * keys, then over the new list to count matches. Callers reach it through the lazily created
 * singleton. Nearly every method first asks the Robust PatchProxy whether a patch takes over the
 * call.
 */
package com.netease.gl.servicefeed.feed.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.proto.model.FeedOrderEntity;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.servicefeed.R;
import com.netease.gl.servicefeed.feed.bean.CCLiveEntityWrapper;
import com.netease.gl.servicefeed.feed.bean.FeedBannerData;
import com.netease.gl.servicefeed.feed.bean.FeedGlobalAdData;
import com.netease.gl.servicefeed.feed.bean.UserCommentItem;
import com.netease.gl.servicefeed.feed.bean.mall.Product;
import com.netease.gl.servicefeed.feed.bean.mall.ProductComment;
import com.netease.gl.servicefeed.feed.db.entity.FavoEntity;
import com.netease.gl.servicefeed.feed.db.entity.FavoFeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedStickyData;
import com.netease.gl.servicefeed.feed.db.entity.GameStrategyEntity;
import com.netease.gl.servicefeed.feed.db.entity.LikeRecomFeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.SheildEntity;
import com.netease.gl.servicefeed.feed.db.entity.UserFeedsEntity;
import com.netease.gl.servicefeed.feed.db.entity.UserMediaEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdFeedData;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData;
import com.netease.gl.servicefeed.feed.model.GameWikiWrapData;
import com.netease.gl.servicefeed.feed.proto.column.model.ComicHistoryData;
import com.netease.gl.servicefeed.feed.proto.column.model.ComicSearchResultColumn;
import com.netease.gl.servicefeed.feed.proto.column.model.ComicSearchResultFeed;
import com.netease.gl.servicefeed.feed.proto.column.model.TheaterComicDramaData;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.repo.FollowRepo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FeedUtils implements IFeedUtils {
    private static final int MAX_LONG_TEXT_LENGTH = 25000;
    private static final String FIRST_REPOST_ACTOIN_KEY = "first_user_action";
    public static final String SHARE_REPOST_VIEW_TAG = "share_repost_view";
    /**
     * Redirect handle that nearly every method passes to PatchProxy.proxy. When the returned
     * result reports isSupported, the method returns that result, or returns at once for void
     * methods, and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared instance, created on the first getInstance call and reused after that.
     */
    private static FeedUtils sInstance;

    /**
     * Checks sInstance outside the lock as a fast path, then again inside
     * synchronized(FeedUtils.class). Two threads racing on the first call therefore create only
     * one instance.
     */
    public static FeedUtils getInstance() {
        // The id 104248 and the parameter and return types describe this method to PatchProxy.
        // Each other method passes its own id and signature in the same way.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 104248, new Class[0], FeedUtils.class);
        if (result.isSupported) {
            return (FeedUtils) result.result;
        }
        if (sInstance == null) {
            synchronized (FeedUtils.class) {
                if (sInstance == null) {
                    sInstance = new FeedUtils();
                }
            }
        }
        return sInstance;
    }

    @Override
    public Pair<Boolean, Integer> calRefreshData(List<IFeed> data, List<IFeed> oldList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, oldList}, this, changeQuickRedirect, false, 104265, new Class[]{List.class, List.class}, Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        if (null == data || data.isEmpty()) {
            return null;
        }
        if (null == oldList || oldList.isEmpty()) {
            return new Pair<>(false, data.size());
        }
        // A fresh statistician per call keeps keys and hit counts from earlier refreshes out of
        // this comparison.
        DataPoolStatistician statistician = new DataPoolStatistician();
        // The old pool must be recorded first, because the new-list pass only looks up types and
        // keys stored here. Swapping the two calls would find nothing and report every item as
        // new.
        calTypeDataPool(statistician, oldList, true);
        calTypeDataPool(statistician, data, false);

        return new Pair<>(statistician.contentChange, statistician.countChange);
    }

    @Override
    public void calTypeDataPool(DataPoolStatistician statistician, List<IFeed> data, boolean isOldDataPool) {
        if (PatchProxy.proxy(new Object[]{statistician, data, new Byte(isOldDataPool ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 104264, new Class[]{DataPoolStatistician.class, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (null == data || null == statistician) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            IFeed f = data.get(i);
            int type = f.getType();

            // The old pass registers every type, even types with no case below. In the new pass,
            // an item whose type never appeared in the old list is skipped outright, so it is
            // never a hit and always adds to countChange.
            if (isOldDataPool) {
                statistician.putType(type);
            } else {
                if (statistician.getType(type) == null) {
                    continue;
                }
            }

            // Each case picks the key that identifies an item of that type. In the old pass many
            // cases cast without checking the class, while the new pass checks instanceof first. A
            // new item of an unexpected class is therefore just not counted as a hit.
            switch (type) {
                // plain feed entities, keyed by feed id
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 11:
                case 19723:
                    // Plain feeds are hits only when the id is known and hasDataAndSameContent
                    // agrees. An id seen before with edited content sets contentChange but is not
                    // a hit, so it also adds one to countChange.
                    if (isOldDataPool) {
                        FeedEntity feedEntity = (FeedEntity) f;
                        statistician.putData(type, feedEntity.getId(), f);
                    } else {
                        if (f instanceof FeedEntity) {
                            FeedEntity feedEntity = (FeedEntity) f;
                            String feedId = feedEntity.getId();
                            if (statistician.hasData(type, feedId)) {
                                if (statistician.hasDataAndSameContent(type, feedId, f)) {
                                    statistician.hitOldDataCount++;
                                } else {
                                    statistician.contentChange = true;
                                }
                            }
                        }
                    }
                    break;
                // The key is built by assembleId, and both passes ignore items of this type that
                // are not UserCommentItem.
                case 19767:
                    if (f instanceof UserCommentItem) {
                        String id = ((UserCommentItem) f).assembleId();
                        if (isOldDataPool) {
                            statistician.putData(type, id, f);
                        } else {
                            if (statistician.hasData(type, id)) {
                                if (statistician.hasDataAndSameContent(type, id, f)) {
                                    statistician.hitOldDataCount++;
                                } else {
                                    statistician.contentChange = true;
                                }
                            }
                        }
                    }
                    break;
                case 19711:
                    // Global ads are matched on id presence alone, without a content comparison.
                    // An ad whose id was seen before counts as a hit even if it changed, and it
                    // never sets contentChange.
                    if (isOldDataPool) {
                        statistician.putData(type, ((FeedGlobalAdData) f).getId(), f);
                    } else {
                        if (f instanceof FeedGlobalAdData) {
                            String adID = ((FeedGlobalAdData) f).getId();
                            if (statistician.hasData(type, adID)) {
                                statistician.hitOldDataCount++;
                            }
                        }
                    }
                    break;

                // ad cards, keyed by card key
                case 19610:
                case 19611:
                case 19612:
                case 19613:
                case 19614:
                case 19615:
                case 19616:
                case 19619:
                case 19801:
                case 19802:
                case 19804:
                case 19805:
                    // Ad cards use AdCard.key() as their identity and are compared by content as
                    // well, so an edited card with the same key sets contentChange.
                    if (isOldDataPool) {
                        statistician.putData(type, ((AdCard) f).key(), f);
                    } else {
                        if (f instanceof AdCard) {
                            AdCard card = ((AdCard) f);
                            String cardKey = card.key();
                            if (statistician.hasData(type, cardKey)) {
                                if (statistician.hasDataAndSameContent(type, cardKey, f)) {
                                    statistician.hitOldDataCount++;
                                } else {
                                    statistician.contentChange = true;
                                }
                            }
                        }
                    }
                    break;
                case 19712:
                    // Strategy entries are keyed by their key() value and compared by content like
                    // plain feeds.
                    if (isOldDataPool) {
                        GameStrategyEntity gameStrategyEntity = (GameStrategyEntity) f;
                        statistician.putData(type, gameStrategyEntity.key(), f);
                    } else {
                        if (f instanceof GameStrategyEntity) {
                            GameStrategyEntity gameStrategyEntity = (GameStrategyEntity) f;
                            String id = gameStrategyEntity.key();
                            if (statistician.hasData(type, id)) {
                                if (statistician.hasDataAndSameContent(type, id, f)) {
                                    statistician.hitOldDataCount++;
                                } else {
                                    statistician.contentChange = true;
                                }
                            }
                        }
                    }
                    break;

                // game wiki configs, keyed by config id
                case 19648:
                case 19649:
                case 19650:
                case 19651:
                case 19652:
                case 19653:
                case 19654:
                case 19655:
                case 19657:
                case 19658:
                case 19659:
                    // Both passes store or look up only GameWikiWrapData, keyed by its config id.
                    // A match counts as a hit without a content check.
                    if (isOldDataPool) {
                        if (f instanceof GameWikiWrapData) {
                            statistician.putData(type, ((GameWikiWrapData) f).mConfig.id, f);
                        }
                    } else {
                        if (f instanceof GameWikiWrapData) {
                            String id = ((GameWikiWrapData) f).mConfig.id;
                            if (statistician.hasData(type, id)) {
                                statistician.hitOldDataCount++;
                            }
                        }
                    }
                    break;
                case 19707:
                    // Banners count as hits on id presence alone, so a banner whose content
                    // changed still does not set contentChange.
                    if (isOldDataPool) {
                        FeedBannerData feedBannerData = (FeedBannerData) f;
                        statistician.putData(type, feedBannerData.getId(), f);
                    } else {
                        if (f instanceof FeedBannerData) {
                            String id = ((FeedBannerData) f).getId();
                            if (statistician.hasData(type, id)) {
                                statistician.hitOldDataCount++;
                            }
                        }
                    }
                    break;
                case 19809:
                    // The key is the id of the column inside the drama data's column detail, and
                    // other classes under this type are ignored in both passes.
                    if (f instanceof TheaterComicDramaData) {
                        String id = ((TheaterComicDramaData) f).getColumnDetailEntity().getColumn().id;
                        if (isOldDataPool) {
                            statistician.putData(type, id, f);
                        } else {
                            if (statistician.hasData(type, id)) {
                                if (statistician.hasDataAndSameContent(type, id, f)) {
                                    statistician.hitOldDataCount++;
                                } else {
                                    statistician.contentChange = true;
                                }
                            }
                        }
                    }
                    break;
                case 19815:
                case 19816:
                case 19817:
                    // The three history types all key on getTypeKey(), and each type has its own
                    // pool inside the statistician.
                    if (f instanceof ComicHistoryData) {
                        String typeKey = ((ComicHistoryData) f).getTypeKey();
                        if (isOldDataPool) {
                            statistician.putData(type, typeKey, f);
                        } else {
                            if (statistician.hasData(type, typeKey)) {
                                if (statistician.hasDataAndSameContent(type, typeKey, f)) {
                                    statistician.hitOldDataCount++;
                                } else {
                                    statistician.contentChange = true;
                                }
                            }
                        }
                    }
                    break;
                case 19825:
                    // Search-result columns are keyed by the id of the column in their collection.
                    if (f instanceof ComicSearchResultColumn) {
                        String id = ((ComicSearchResultColumn) f).getCollection().getColumn().id;
                        if (isOldDataPool) {
                            statistician.putData(type, id, f);
                        } else {
                            if (statistician.hasData(type, id)) {
                                if (statistician.hasDataAndSameContent(type, id, f)) {
                                    statistician.hitOldDataCount++;
                                } else {
                                    statistician.contentChange = true;
                                }
                            }
                        }
                    }
                    break;
                case 19826:
                    // Search-result feeds are keyed by getId() and compared by content.
                    if (f instanceof ComicSearchResultFeed) {
                        String id = ((ComicSearchResultFeed) f).getId();
                        if (isOldDataPool) {
                            statistician.putData(type, id, f);
                        } else {
                            if (statistician.hasData(type, id)) {
                                if (statistician.hasDataAndSameContent(type, id, f)) {
                                    statistician.hitOldDataCount++;
                                } else {
                                    statistician.contentChange = true;
                                }
                            }
                        }
                    }
                    break;
                case 19701:
                    // Order entries use key(), cast without a check in the old pass, and are
                    // compared by content in the new pass.
                    if (isOldDataPool) {
                        FeedOrderEntity feedOrderEntity = (FeedOrderEntity) f;
                        statistician.putData(type, feedOrderEntity.key(), f);
                    } else {
                        if (f instanceof FeedOrderEntity) {
                            FeedOrderEntity feedOrderEntity = (FeedOrderEntity) f;
                            String feedId = feedOrderEntity.key();
                            if (statistician.hasData(type, feedId)) {
                                if (statistician.hasDataAndSameContent(type, feedId, f)) {
                                    statistician.hitOldDataCount++;
                                } else {
                                    statistician.contentChange = true;
                                }
                            }
                        }
                    }
                    break;
                case 19721:
                    // Products are keyed by product id; a known id with changed content sets
                    // contentChange instead of counting as a hit.
                    if (isOldDataPool) {
                        Product product = (Product) f;
                        statistician.putData(type, product.getId(), f);
                    } else {
                        if (f instanceof Product) {
                            Product product = (Product) f;
                            String productId = product.getId();
                            if (statistician.hasData(type, productId)) {
                                if (statistician.hasDataAndSameContent(type, productId, f)) {
                                    statistician.hitOldDataCount++;
                                } else {
                                    statistician.contentChange = true;
                                }
                            }
                        }
                    }
                    break;
                case 19722:
                    // Product comments follow the same id-plus-content rule as products, with
                    // their own pool under this type.
                    if (isOldDataPool) {
                        ProductComment productComment = (ProductComment) f;
                        statistician.putData(type, productComment.getId(), f);
                    } else {
                        if (f instanceof ProductComment) {
                            ProductComment productComment = (ProductComment) f;
                            String pId = productComment.getId();
                            if (statistician.hasData(type, pId)) {
                                if (statistician.hasDataAndSameContent(type, pId, f)) {
                                    statistician.hitOldDataCount++;
                                } else {
                                    statistician.contentChange = true;
                                }
                            }
                        }
                    }
                    break;
                case 19702:
                    // Sticky entries are keyed by key() and compared by content.
                    if (isOldDataPool) {
                        FeedStickyData stickyData = (FeedStickyData) f;
                        statistician.putData(type, stickyData.key(), f);
                    } else {
                        if (f instanceof FeedStickyData) {
                            FeedStickyData stickyData = (FeedStickyData) f;
                            String feedId = stickyData.key();
                            if (statistician.hasData(type, feedId)) {
                                if (statistician.hasDataAndSameContent(type, feedId, f)) {
                                    statistician.hitOldDataCount++;
                                } else {
                                    statistician.contentChange = true;
                                }
                            }
                        }
                    }
                    break;
                case 19703:
                    // User media entries are keyed by key() and compared by content.
                    if (isOldDataPool) {
                        UserMediaEntity mediaEntity = (UserMediaEntity) f;
                        statistician.putData(type, mediaEntity.key(), f);
                    } else {
                        if (f instanceof UserMediaEntity) {
                            UserMediaEntity mediaEntity = (UserMediaEntity) f;
                            String mediaId = mediaEntity.key();
                            if (statistician.hasData(type, mediaId)) {
                                if (statistician.hasDataAndSameContent(type, mediaId, f)) {
                                    statistician.hitOldDataCount++;
                                } else {
                                    statistician.contentChange = true;
                                }
                            }
                        }
                    }
                    break;
                case 19724:
                    // The key comes from the wrapped live entity's assembleId, not from the
                    // wrapper, and other classes under this type are ignored.
                    if (f instanceof CCLiveEntityWrapper) {
                        CCLiveEntityWrapper ccLiveEntityWrapper = (CCLiveEntityWrapper) f;
                        if (isOldDataPool) {
                            statistician.putData(type, ccLiveEntityWrapper.getCcLiveEntity().assembleId(), f);
                        } else {
                            String cId = ccLiveEntityWrapper.getCcLiveEntity().assembleId();
                            if (statistician.hasData(type, cId)) {
                                if (statistician.hasDataAndSameContent(type, cId, f)) {
                                    statistician.hitOldDataCount++;
                                } else {
                                    statistician.contentChange = true;
                                }
                            }
                        }
                    }
                    break;

                // app configs, keyed by config id
                case 19640:
                case 19641:
                case 19642:
                case 19643:
                case 19644:
                case 19645:
                case 19727:
                    // Both passes handle only AppConfigWrapData, keyed by config id, and count
                    // presence alone as a hit.
                    if (isOldDataPool) {
                        if (f instanceof AppConfigWrapData) {
                            statistician.putData(type, ((AppConfigWrapData) f).mConfig.id, f);
                        }
                    } else {
                        if (f instanceof AppConfigWrapData) {
                            String id = ((AppConfigWrapData) f).mConfig.id;
                            if (statistician.hasData(type, id)) {
                                statistician.hitOldDataCount++;
                            }
                        }
                    }
                    break;
                default:
                    // Types with no case are only registered in the old pass. In the new pass they
                    // reach here only if the type appeared in the old list, and then each item
                    // counts as a hit. Example: old has one item of such a type and new has two;
                    // both are hits and add nothing to countChange.
                    if (!isOldDataPool) {
                        statistician.hitOldDataCount++;
                    }
                    break;
            }
        }

        if (!isOldDataPool) {
            // Every new-list item that was not a hit counts as new here: unknown types, unknown
            // keys and known keys with changed content.
            statistician.countChange = data.size() - statistician.hitOldDataCount;
        }
    }

    @Override
    public <T extends IFeed> List<T> filterInvalidFeeds(List<T> entityList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entityList}, this, changeQuickRedirect, false, 104263, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (entityList != null && !entityList.isEmpty()) {
            // walk backwards so removing an item does not disturb the iteration
            for (int i = entityList.size() - 1; i >= 0; i--) {
                T e = entityList.get(i);
                if (e instanceof FeedEntity && ((FeedEntity) e).isInvalidFeed()) {
                    // Removal works by index, so the list must support removal; walking from the
                    // end keeps later indexes valid.
                    entityList.remove(i);
                }
            }
        }
        return entityList;
    }

    @Override
    public List<IFeed> filterSameFeed(List<IFeed> iFeedList, boolean checkFirst) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{iFeedList, new Byte(checkFirst ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 104267, new Class[]{List.class, Boolean.TYPE}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else if (iFeedList != null && !iFeedList.isEmpty()) {
            LinkedList<IFeed> iFeeds = new LinkedList<>();
            Map<String, IFeed> idMap = new HashMap<>();

            // Because the backward loop meets the last copy of an id first, that copy claims the
            // id, and addFirst restores the original order.
            if (checkFirst) {
                for (int i = iFeedList.size() - 1; i >= 0; i--) {
                    IFeed iFeed = iFeedList.get(i);
                    if (iFeed instanceof FeedEntity) {
                        FeedEntity feedEntity = (FeedEntity) iFeed;
                        if (!idMap.containsKey(feedEntity.getId())) {
                            idMap.put(feedEntity.getId(), iFeed);
                            iFeeds.addFirst(iFeed);
                        }
                    } else if (iFeed != null) {
                        iFeeds.addFirst(iFeed);
                    }
                }
            } else {
                for (int i = 0; i < iFeedList.size(); i++) {
                    IFeed iFeed = iFeedList.get(i);
                    if (iFeed instanceof FeedEntity) {
                        FeedEntity feedEntity = (FeedEntity) iFeed;
                        if (!idMap.containsKey(feedEntity.getId())) {
                            idMap.put(feedEntity.getId(), iFeed);
                            iFeeds.addLast(iFeed);
                        }
                    } else if (iFeed != null) {
                        iFeeds.addLast(iFeed);
                    }
                }
            }

            // The result is written back into the caller's list rather than returned as a new
            // list, so the argument must be mutable and other holders of it see the change.
            iFeedList.clear();
            iFeedList.addAll(iFeeds);
        }
        return iFeedList;
    }

    @Override
    public List<IFeed> filterShield(@NonNull String uid, List<SheildEntity> shieldList,
                                    List<IFeed> dataList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uid, shieldList, dataList}, this, changeQuickRedirect, false, 104266, new Class[]{String.class, List.class, List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (null == dataList || dataList.isEmpty()) {
            return dataList;
        }
        if (null == shieldList || shieldList.isEmpty()) {
            return dataList;
        }
        Set<String> shieldUidSet = new HashSet<>();
        if (!shieldList.isEmpty()) {
            for (SheildEntity sheildEntity : shieldList) {
                if (!TextUtils.equals(sheildEntity.uid, uid)) {//自己除外
                    shieldUidSet.add(sheildEntity.uid);
                }
            }
        }
        // Removing shifts later items left, so i is stepped back and len shrunk to recheck the
        // same index. Example: with len 3, a removal at i = 1 sets i to 0, the loop moves it back
        // to 1, and len becomes 2.
        for (int i = 0, len = dataList.size(); i < len; i++) {
            //若是精选卡片，去里面的feed做处理
            IFeed dataEntity = dataList.get(i);
            if (dataEntity instanceof AdFeedData) {
                AdFeedData adData = (AdFeedData) dataEntity;
                List<FeedEntity> feedList = adData.feedEntitys;
                if (feedList != null && !feedList.isEmpty()) {
                    // The nested feeds are copied to an IFeed list and filtered by a recursive
                    // call, which rebuilds the uid set from shieldList. They are then narrowed
                    // back to FeedEntity and stored as a new list on the ad data.
                    adData.feedEntitys = transIFeedToFeedEntities(filterShield(uid, shieldList, transFeedEntities(feedList)));
                }
            }

            // An item that is both AdFeedData and FeedEntity gets its nested feeds filtered above
            // and can still be removed here on its own uid.
            if (dataEntity instanceof FeedEntity) {
                FeedEntity feedEntity = (FeedEntity) dataEntity;
                if (shieldUidSet.contains(feedEntity.getUid())) {
                    dataList.remove(i--);
                    len--;
                }
            }
        }
        return dataList;
    }

    @Override
    public int getDisableCommentResId(FeedEntity feedEntity, int defaultId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feedEntity, new Integer(defaultId)}, this, changeQuickRedirect, false, 104280, new Class[]{FeedEntity.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (feedEntity != null && feedEntity.interactOption != null) {
            return getDisableInteractResId(feedEntity.interactOption.comment, feedEntity.getUid(), defaultId);
        } else {
            return defaultId;
        }
    }

    @Override
    public int getDisableInteractResId(String action, String uid, int defaultId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action, uid, new Integer(defaultId)}, this, changeQuickRedirect, false, 104282, new Class[]{String.class, String.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        int resId = defaultId;
        if (TextUtils.equals(Util.d(""), action)) {
            FollowRepo followRepo = RepoHelper.getFollowRepo();
            if (null != followRepo) {
                FollowEntity followEntity = followRepo.queryFollowedBlock(uid);
                if (followEntity == null || !followEntity.isEachFollow()) {
                    resId = R.string.feed_disallow_interact_except_friend;
                }
            }
        } else if (TextUtils.equals(Util.d(""), action)) {
            resId = R.string.feed_disallow_interact_except_author;
        }
        return resId;
    }

    @Override
    public int getDisableRepostResId(FeedEntity feedEntity, int defaultId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feedEntity, new Integer(defaultId)}, this, changeQuickRedirect, false, 104281, new Class[]{FeedEntity.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (feedEntity != null && feedEntity.interactOption != null) {
            return getDisableInteractResId(feedEntity.interactOption.repost, feedEntity.getUid(),
                    defaultId);
        } else {
            return defaultId;
        }
    }

    @Override
    public String getUserAlias(String uid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 104254, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String name = "";
        if (uid != null && !TextUtils.isEmpty(uid)) {
            String alias = Sdks.serviceUserSdk.followedDataCache().getAlias(uid);
            if (!TextUtils.isEmpty(alias)) {
                name = alias;
            }
        }
        return name;
    }

    @Override
    public String getUserName(UserInfoEntity userInfoEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userInfoEntity}, this, changeQuickRedirect, false, 104251, new Class[]{UserInfoEntity.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return userInfoEntity == null ? "" : userInfoEntity.getNick();
        }
    }

    @Override
    public String getUserNameCompat(UserInfoEntity userInfoEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userInfoEntity}, this, changeQuickRedirect, false, 104253, new Class[]{UserInfoEntity.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (userInfoEntity == null) {
            return "";
        }
        if (!TextUtils.isEmpty(userInfoEntity.getUid())) {
            String name = Sdks.serviceUserSdk.followedDataCache().getAlias(userInfoEntity.getUid());
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return userInfoEntity.getNick();
    }


    @Override
    public String getUserNameCompat(String uid, String userName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uid, userName}, this, changeQuickRedirect, false, 104252, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String name = getUserAlias(uid);
        return TextUtils.isEmpty(name) ? userName : name;
    }

    @Override
    public boolean hadClickedRepost(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 104249, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return GlSharePreferencesUtil.getInt(context, Util.d(""), 0) == 1;
    }

    @Override
    public void handleRequestFail(Context context, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{context, errorMsg}, this, changeQuickRedirect, false, 104256, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            handleRequestFail(context, true, errorMsg, "");
        }
    }

    @Override
    public void handleRequestFail(Context context, boolean firstMsg, String msgFirst,
                                  String msgSceond) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(firstMsg ? (byte) 1 : (byte) 0), msgFirst, msgSceond}, this, changeQuickRedirect, false, 104255, new Class[]{Context.class, Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (NetworkUtil.isNetAvailable(context)) {
            if (firstMsg) {
                ToastUtil.showToast(context, msgFirst);
            } else {
                ToastUtil.showToast(context, msgSceond);
            }
        } else {
            ToastUtil.showToast(context, context.getString(R.string.disconnect_net));
        }
    }

    @Override
    public void insertAdData(List<IFeed> data, List<AdCard> adList) {
        if (PatchProxy.proxy(new Object[]{data, adList}, this, changeQuickRedirect, false, 104268, new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtil.isEmpty(data) || CollectionUtil.isEmpty(adList)) {
            return;
        }
        int adSize = adList.size();
        for (int i = 0; i < adSize; ++i) {
            AdCard ad = adList.get(i);
            int position = ad.position - 1;
            // The bound uses the list as it grows, so adList order matters. Example: with data of
            // size 3 and positions 2 then 4, the first goes to index 1 (size 4) and the second
            // fits at index 3. In the reverse order, index 3 is not below 3 and that ad is
            // skipped. A position of size + 1 never appends.
            if (position < 0 || position >= data.size()) {
                continue;
            }
            // Cards of one type from Util.d are unwrapped: the first FeedEntity of their
            // AdFeedData is flagged isAd and inserted in place of the card. Such a card with no
            // AdFeedData or an empty feed list inserts nothing. Every other card type is inserted
            // as itself.
            if (TextUtils.equals(ad.cardType, Util.d(""))) {
                if (ad.obj instanceof AdFeedData) {
                    AdFeedData adFeedData = (AdFeedData) ad.obj;
                    if (CollectionUtil.isNoEmpty(adFeedData.feedEntitys)) {
                        FeedEntity entity = adFeedData.feedEntitys.get(0);
                        entity.isAd = true;
                        data.add(position, entity);
                    }
                }
            } else {
                data.add(position, ad);
            }
        }
    }

    @Override
    public boolean isDisableComment(FeedEntity feedEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feedEntity}, this, changeQuickRedirect, false, 104274, new Class[]{FeedEntity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (feedEntity != null && feedEntity.interactOption != null) {
            return isDisableInteract(feedEntity.interactOption.comment, feedEntity.getUid());
        } else {
            return false;
        }
    }

    @Override
    public boolean isDisableInteract(String action, String uid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action, uid}, this, changeQuickRedirect, false, 104276, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            if (TextUtils.equals(Util.d(""), action)) {
                return false;
            } else {
                if (TextUtils.equals(Util.d(""), action)) {
                    if (TextUtils.equals(RepoHelper.getUid(), uid)) {
                        return false;
                    }
                    FollowRepo followRepo = RepoHelper.getFollowRepo();
                    if (followRepo != null) {
                        FollowEntity followEntity = followRepo.queryFollowedBlock(uid);
                        return followEntity == null || !followEntity.isEachFollow();
                    }
                    return true;
                } else {
                    return TextUtils.equals(Util.d(""), action);
                }
            }
        }
    }

    @Override
    public boolean isDisableRepost(FeedEntity feedEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feedEntity}, this, changeQuickRedirect, false, 104275, new Class[]{FeedEntity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (feedEntity != null && feedEntity.interactOption != null) {
            return isDisableInteract(feedEntity.interactOption.repost, feedEntity.getUid());
        } else {
            return false;
        }
    }

    @Override
    public boolean isFeedViewHolder(int type) {
        int value = type - 18600;
        return value == 1
                || value == 2
                || value == 3
                || value == 4
                || value == 7
                || value == 8
                || value == 5
                || value == 6
                || value == 21
                || value == 22
                || value == -1
                || value == 0;
    }

    @Override
    public void toastDisableAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104270, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Context context = AppProfile.getContext();
        if (context != null) {
            ToastUtil.showToast(context, context.getString(R.string.feed_disallow_action));
        }
    }

    @Override
    public void toastDisableComment(FeedEntity feedEntity) {
        if (PatchProxy.proxy(new Object[]{feedEntity}, this, changeQuickRedirect, false, 104277, new Class[]{FeedEntity.class}, Void.TYPE).isSupported) {
            return;
        } else if (feedEntity != null && feedEntity.interactOption != null) {
            toastDisableInteract(feedEntity.interactOption.comment, feedEntity.getUid());
        }
    }

    @Override
    public void toastDisableExceptAuthor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104272, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Context context = AppProfile.getContext();
        if (context != null) {
            ToastUtil.showToast(context, context.getString(R.string.feed_disallow_interact_except_author));
        }
    }

    @Override
    public void toastDisableExceptFriend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104273, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Context context = AppProfile.getContext();
        if (context != null) {
            ToastUtil.showToast(context, context.getString(R.string.feed_disallow_interact_except_friend));
        }
    }

    @Override
    public void toastDisableInteract(String action, String uid) {
        if (PatchProxy.proxy(new Object[]{action, uid}, this, changeQuickRedirect, false, 104279, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else if (TextUtils.equals(Util.d(""), action)) {
            if (!TextUtils.equals(RepoHelper.getUid(), uid)) {
                FollowRepo followRepo = RepoHelper.getFollowRepo();
                if (followRepo != null) {
                    FollowEntity followEntity = followRepo.queryFollowedBlock(uid);
                    if (followEntity == null || !followEntity.isEachFollow()) {
                        Sdks.serviceFeedSdk.feedUtil().toastDisableExceptFriend();
                    }
                }
            }
        } else if (TextUtils.equals(Util.d(""), action)) {
            Sdks.serviceFeedSdk.feedUtil().toastDisableExceptAuthor();
        }
    }

    @Override
    public void toastDisableRepost(FeedEntity feedEntity) {
        if (PatchProxy.proxy(new Object[]{feedEntity}, this, changeQuickRedirect, false, 104278, new Class[]{FeedEntity.class}, Void.TYPE).isSupported) {
            return;
        } else if (feedEntity != null && feedEntity.interactOption != null) {
            toastDisableInteract(feedEntity.interactOption.repost, feedEntity.getUid());
        }
    }

    @Override
    public void toastDisableTeenAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104271, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Context context = AppProfile.getContext();
        if (context != null) {
            ToastUtil.showToast(context, context.getString(R.string.feed_disallow_teen_action));
        }
    }

    @Override
    public void toastFeedDeleted() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104269, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Context context = AppProfile.getContext();
        if (context != null) {
            ToastUtil.showToast(context, Util.d(""));
        }
    }

    @Override
    public List<IFeed> transFavoToFavoFeedEntities(List<FavoEntity> favoEntityList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{favoEntityList}, this, changeQuickRedirect, false, 104262, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (null == favoEntityList) {
            return null;
        }
        if (favoEntityList.isEmpty()) {
            return new ArrayList<>();
        }

        List<IFeed> entityList = new ArrayList<>();
        for (FavoEntity favoEntity : favoEntityList) {
            switch (favoEntity.getObjectTypeEnum()) {
                case FEED:
                    FavoFeedEntity favoFeedEntity = favoEntity.getContentObj(FavoFeedEntity.class);
                    favoFeedEntity.setUpdateTime(favoEntity.getUpdateTime());
                    entityList.add(favoFeedEntity);
                    break;
                default:
                    entityList.add(favoEntity);
                    break;
            }
        }
        return entityList;
    }

    @Override
    public List<IFeed> transFeedEntities(List<? extends IFeed> feedEntityList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feedEntityList}, this, changeQuickRedirect, false, 104257, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (null == feedEntityList) {
            return new ArrayList<>();
        }
        if (feedEntityList.isEmpty()) {
            return new ArrayList<>();
        }
        List<IFeed> entityList = new ArrayList<>();

        for (IFeed feedEntity : feedEntityList) {
            if (feedEntity != null) {
                entityList.add(feedEntity);
            }
        }

        return entityList;
    }

    @Override
    public List<IFeed> transFeedEntities(List<FeedEntity> feedEntityList,
                                         List<String> keyWordList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feedEntityList, keyWordList}, this, changeQuickRedirect, false, 104258, new Class[]{List.class, List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }

        if (null == feedEntityList) {
            return new ArrayList<>();
        }
        if (feedEntityList.isEmpty()) {
            return new ArrayList<>();
        }
        List<IFeed> entityList = new ArrayList<>();

        for (FeedEntity feedEntity : feedEntityList) {
            if (feedEntity != null) {
                if (null != keyWordList && !keyWordList.isEmpty()) {
                    feedEntity.keyWordList = keyWordList;
                }
                entityList.add(feedEntity);
            }
        }

        return entityList;
    }

    @Override
    public List<FavoEntity> transIFeedToFavoEntities(List<IFeed> iFeedList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{iFeedList}, this, changeQuickRedirect, false, 104261, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (null == iFeedList) {
            return null;
        }
        if (iFeedList.isEmpty()) {
            return new ArrayList<>();
        }
        List<FavoEntity> favoEntityList = new ArrayList<>();
        for (IFeed i : iFeedList) {
            if (i instanceof FavoEntity) {
                favoEntityList.add((FavoEntity) i);
            }
        }
        return favoEntityList;
    }

    @Override
    public List<FeedEntity> transIFeedToFeedEntities(List<? extends IFeed> feedEntityList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feedEntityList}, this, changeQuickRedirect, false, 104260, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (null == feedEntityList) {
            return null;
        }
        if (feedEntityList.isEmpty()) {
            return new ArrayList<>();
        }
        List<FeedEntity> entityList = new ArrayList<>();
        for (IFeed i : feedEntityList) {
            if (i instanceof FeedEntity) {
                entityList.add((FeedEntity) i);
            }
        }
        return entityList;
    }

    @Override
    public List<UserFeedsEntity> translikeRecomEntityToUserFeedsEntities(List<LikeRecomFeedEntity> recomFeedEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recomFeedEntity}, this, changeQuickRedirect, false, 104259, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (null == recomFeedEntity) {
            return null;
        }
        if (recomFeedEntity.isEmpty()) {
            return new ArrayList<>();
        }

        List<UserFeedsEntity> userFeedEntityList = new ArrayList<>();

        for (LikeRecomFeedEntity likeRecomFeedEntity : recomFeedEntity) {
            UserFeedsEntity userFeedsEntity = new UserFeedsEntity(likeRecomFeedEntity);
            userFeedEntityList.add(userFeedsEntity);
        }
        return userFeedEntityList;
    }

    @Override
    public void clickRepost(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 104250, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        } else {
            GlSharePreferencesUtil.putInt(context, Util.d(""), 1);
        }
    }

}
