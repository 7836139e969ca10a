/*
 * Loads pages of topic feeds for a game-strategy list. The type field picks one of two repository
 * queries: a handpicked list (type 31, the default) or a reply list. Each fetch observes the
 * repository LiveData for a single value and keeps the cursor it returns (a sort token or a next
 * max time) in a field for the following fetch. It then drops entries without usable body text,
 * converts the rest to IFeed and posts them to a fresh LiveData. hookAfterFetchData wraps fetched
 * items as GameStrategyEntity, and reset starts paging again from the top while topic, squareId
 * and type stay as set.
 */
package com.netease.gl.compfeed.circle.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.GameStrategyEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class GameStrategyViewModel extends FeedDataSourceViewModel {

    /**
     * Each public method first asks PatchProxy with this field and a fixed numeric key; when the
     * result reports isSupported, that result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts empty and reset restores it to empty; each handpicked response replaces it with the
     * token it carries, and the next handpicked request sends that token back.
     */
    private String handpickedSort = "";
    /**
     * Upper time bound for the reply query, starting at Long.MAX_VALUE; each reply response
     * replaces it with the value it returns, so successive fetches move on through the list.
     */
    private long nextMaxTime = Long.MAX_VALUE;
    private String topic = "";
    private String squareId;
    /**
     * Selects the query: 31 uses the handpicked list, any other value uses the reply list.
     */
    private int type = 31;

    public GameStrategyViewModel(Application application) {
        super(application);
    }

    /**
     * Starts one repository request and returns a LiveData that receives a single GLResult once
     * the repository answers; the cursor used comes from handpickedSort or nextMaxTime.
     */
    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(Long minLongValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{
                minLongValue}, this,
                changeQuickRedirect, false, 19361, new Class[]{Long.class},
                LiveData.class);
        if (result.isSupported) {
            return (LiveData<GLResult<List<IFeed>>>) result.result;
        }
        // A new LiveData per call, so each fetch's result reaches only the caller of that fetch.
        MutableLiveData<GLResult<List<IFeed>>> liveData = new MutableLiveData<>();
        if (type == 31) {
            // The stored sort token is sent, so a call made after a response asks for the next
            // page rather than the first one again.
            LiveData<GLResult<Pair<String, List<FeedEntity>>>> liveDataTmp = feedRepo.getTopicHandpickedList(topic, handpickedSort, squareId);
            // observeForever needs no lifecycle owner, and LiveData requires it to be called on
            // the main thread.
            liveDataTmp.observeForever(new Observer<GLResult<Pair<String, List<FeedEntity>>>>() {
                @Override
                public void onChanged(@Nullable GLResult<Pair<String, List<FeedEntity>>> stringListGlResult) {
                    if (PatchProxy.proxy(new Object[]{stringListGlResult}, this, changeQuickRedirect, false, 19365, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Removing the observer on the first value makes each call deliver one result;
                    // if it stayed registered, later emissions would post again and overwrite the
                    // sort token.
                    liveDataTmp.removeObserver(this);
                    // The new token is stored before filtering, so the next fetch uses it even
                    // when every entry on this page is filtered out.
                    GameStrategyViewModel.this.handpickedSort = stringListGlResult.getSpecific().first;
                    List<FeedEntity> filterList = new ArrayList<>();
                    if (stringListGlResult.getSpecific().second != null) {
                        for (int i = 0; i < stringListGlResult.getSpecific().second.size(); i++) {
                            FeedEntity feedEntity = stringListGlResult.getSpecific().second.get(i);
                            // An entry is kept only when it and its content are non-null, the
                            // content type is not 4, and the body exists with non-empty text that
                            // differs from what Util.d returns for an empty argument.
                            if (feedEntity != null && feedEntity.getFeedContent() != null) {
                                if (feedEntity.getFeedContent().type != 4) {
                                    if (feedEntity.getFeedContent().body != null &&
                                            !TextUtils.isEmpty(feedEntity.getFeedContent().body.text) &&
                                            !Util.d("").equals(feedEntity.getFeedContent().body.text)) {
                                        filterList.add(feedEntity);
                                    }
                                }
                            }
                        }
                    }
                    List<IFeed> iFeedList = Sdks.serviceFeedSdk.feedUtil().transFeedEntities(filterList);
                    // postValue hands the value over to the main thread, so this works from any
                    // thread; the repository's result status travels with the filtered list.
                    liveData.postValue(new GLResult<>(stringListGlResult.getResult(), iFeedList));
                }
            });
        } else {
            // nextMaxTime is the cursor saved from the previous reply response, or Long.MAX_VALUE
            // after construction or reset; -1 and false are passed as fixed arguments.
            LiveData<GLResult<Pair<List<FeedEntity>, Long>>> liveDataTmp = feedRepo.getTopicReplyList(topic, -1, nextMaxTime, false, squareId);
            liveDataTmp.observeForever(new Observer<GLResult<Pair<List<FeedEntity>, Long>>>() {
                @Override
                public void onChanged(@Nullable GLResult<Pair<List<FeedEntity>, Long>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 19367, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Same one-shot pattern as the handpicked branch: the observer detaches itself
                    // before using the value.
                    liveDataTmp.removeObserver(this);
                    GameStrategyViewModel.this.nextMaxTime = response.getSpecific().second;
                    List<FeedEntity> filterList = new ArrayList<>();
                    if (response.getSpecific().first != null) {
                        for (int i = 0; i < response.getSpecific().first.size(); i++) {
                            FeedEntity feedEntity = response.getSpecific().first.get(i);
                            // Same filter as the handpicked branch: non-null entry and content,
                            // type other than 4, non-empty body text unequal to the Util.d value.
                            if (feedEntity != null && feedEntity.getFeedContent() != null) {
                                if (feedEntity.getFeedContent().type != 4) {
                                    if (feedEntity.getFeedContent().body != null &&
                                            !TextUtils.isEmpty(feedEntity.getFeedContent().body.text) &&
                                            !Util.d("").equals(feedEntity.getFeedContent().body.text)) {
                                        filterList.add(feedEntity);
                                    }
                                }
                            }
                        }
                    }
                    List<IFeed> iFeedList = Sdks.serviceFeedSdk.feedUtil().transFeedEntities(filterList);
                    liveData.postValue(new GLResult<>(response.getResult(), iFeedList));
                }
            });
        }

        return liveData;
    }

    /**
     * Entry point used through the base class; it casts the value to Long and delegates, so the
     * value must be a Long or null or the cast throws ClassCastException.
     */
    @Override
    public LiveData fetchFromRepoImpl(Object minValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{minValue}, this,
                changeQuickRedirect, false, 19362, new Class[]{Object.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        return fetchFromRepoImpl((Long) minValue);
    }

    /**
     * Returns Long.MAX_VALUE, which getMaxValue hands to the base class as the upper bound.
     */
    public Long getMaxLongValue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 19358, new Class[0], Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return Long.MAX_VALUE;
    }

    @Override
    public Object getMaxValue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19364, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return getMaxLongValue();
    }

    /**
     * Returns the create time of the last list item when that item is a FeedEntity. For an empty
     * list or any other item type it falls back to Long.MAX_VALUE. Example: a last entry that is a
     * FeedEntity created at 1000 yields 1000.
     */
    public Long getMinLongValue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 19359, new Class[0], Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        if (getList().size() > 0) {
            IFeed feed = (IFeed) getList().get(getList().size() - 1);
            if (feed instanceof FeedEntity) {
                return ((FeedEntity) feed).getCreateTime();
            }
        }
        return Long.MAX_VALUE;
    }

    @Override
    public Object getMinValue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19363, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return getMinLongValue();
    }

    /**
     * Runs the base hook, converts the items back to FeedEntity and wraps each one in a
     * GameStrategyEntity, keeping their order; when the conversion returns null the result is an
     * empty list.
     */
    @Override
    public List hookAfterFetchData(List list, boolean isOldToNew) {
        // The boolean is passed boxed as a Byte, 1 for true and 0 for false, while the type array
        // still declares Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{
                list, new Byte(isOldToNew ? (byte) 1 : (byte) 0)
        }, this,
                changeQuickRedirect, false, 19360, new Class[]{List.class, Boolean.TYPE},
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        super.hookAfterFetchData(list, isOldToNew);
        List<IFeed> iFeedList = new ArrayList<>();
        List<FeedEntity> feedEntities = Sdks.serviceFeedSdk.feedUtil().transIFeedToFeedEntities(list);
        if (feedEntities != null) {
            for (int i = 0; i < feedEntities.size(); i++) {
                iFeedList.add(new GameStrategyEntity(feedEntities.get(i)));
            }
        }
        return iFeedList;
    }

    /**
     * Clears both paging cursors so the next fetch starts again from the first page whichever type
     * is set; topic, squareId and type are left unchanged.
     */
    public void reset() {
        handpickedSort = "";
        nextMaxTime = Long.MAX_VALUE;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
