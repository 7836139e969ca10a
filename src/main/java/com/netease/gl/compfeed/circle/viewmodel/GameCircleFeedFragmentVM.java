/*
 * Builds the paged feed lists of a game circle for the screen that shows them. fetchFromRepoImpl
 * picks a repository query from the list type and, for topic lists, from the selected topic
 * config. It waits for the first feed result, then reads the shield list once, filters the feeds
 * and publishes them through a new LiveData. The paging cursors nextMaxTime and nextHandpickedSort
 * are shared state: getMaxValue resets them for a first page, getMinValue moves the time cursor to
 * the last loaded item, and the handpicked mapping stores the next sort key. hookAfterFetchData
 * replaces the order header on square lists.
 */
package com.netease.gl.compfeed.circle.viewmodel;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.service.base.proto.model.FeedOrderEntity;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedStickyData;
import com.netease.gl.servicefeed.feed.db.entity.SheildEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.anno.TopicListOrderType;
import com.netease.gl.servicefeed.feed.model.topic.TopicTabInfo;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.List;

public class GameCircleFeedFragmentVM extends FeedDataSourceViewModel<Long> {


    /**
     * Supplies the circle id and tag for the queries; while null, both getters return an empty
     * string.
     */
    private AppConfigEntity mGameCircleConfig;

    /**
     * Its item list holds the topic configs that setCurrTopicIndex picks from.
     */
    private AppConfigEntity mTabConfig;

    /**
     * Null when no tab config or item list is set or the index is out of range, which makes topic
     * lists use the handpicked query.
     */
    private AppConfigEntity mCurrTopicConfig;

    /**
     * Only the value 3 switches the square list to the comment-time query and is copied into the
     * order header; any other value gives header order 1.
     */
    @TopicListOrderType
    private int orderType;
    /**
     * Starts at Long.MAX_VALUE and is reset to it by getMaxValue; getMinValue lowers it to the
     * create time of the last loaded entity.
     */
    private long nextMaxTime = Long.MAX_VALUE;
    /**
     * Null until the first getMaxValue call, which sets it to an empty string; each handpicked
     * response replaces it.
     */
    private String nextHandpickedSort;

    /**
     * Compared against FeedListType values; a value that matches none falls back to the
     * square-by-time query.
     */
    private int type;

    public GameCircleFeedFragmentVM(@NonNull Application application) {
        super(application);
    }


    private String getCircleId() {
        return mGameCircleConfig == null ? "" : mGameCircleConfig.id;
    }

    private String getCircleTag() {
        return mGameCircleConfig == null ? "" : mGameCircleConfig.getTag();
    }

    /**
     * The argument is not read; the page is chosen by the cursor fields. The returned LiveData
     * gets exactly one value, after both the feed source and the shield list have emitted.
     */
    @Override
    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(Long aLong) {
        final MutableLiveData<GLResult<List<IFeed>>> resultLiveData = new MutableLiveData<>();
        LiveData<GLResult<List<FeedEntity>>> feedsSource;
        if (type == FeedListType.GC_SQUARE.type) {

            if (orderType == 3) {
                feedsSource = feedRepo.getGameCircleSquareFeedsByCommentTime(getCircleTag(), null, nextMaxTime);
            } else {
                feedsSource = feedRepo.getGameCircleSquareFeedsByTime(getCircleTag(), null, nextMaxTime);
            }

        } else if (type == FeedListType.GC_LIST.type) {


            String value = getCurrTopicValue() == null ? "" : getCurrTopicValue();
            // A topic whose config type is 30 uses the time list; a missing topic or any other
            // type uses the handpicked list.
            if (mCurrTopicConfig == null || Sdks.serviceConfigSdk.configManager().configType(mCurrTopicConfig) != 30) {
                LiveData<GLResult<Pair<String, List<FeedEntity>>>> feedPairData = feedRepo.getTopicHandpickedList(value, null, nextHandpickedSort);
                feedsSource = Transformations.map(feedPairData, new Function<GLResult<Pair<String, List<FeedEntity>>>, GLResult<List<FeedEntity>>>() {
                    @Override
                    public GLResult<List<FeedEntity>> apply(GLResult<Pair<String, List<FeedEntity>>> input) {
                        // The pair's first element is the sort key for the next handpicked page,
                        // and its second element is the feed list passed on.
                        nextHandpickedSort = input.getSpecific().first;
                        return new GLResult<>(input.getResult(), input.getSpecific().second);
                    }
                });

            } else {
                feedsSource = feedRepo.getTopicTimeList(value, nextMaxTime, false);
            }


        } else if (type == FeedListType.GC_VIDEO.type) {
            feedsSource = feedRepo.getVideoFeedsByTime(getCircleTag(), nextMaxTime);
        } else {
            feedsSource = feedRepo.getGameCircleSquareFeedsByTime(getCircleTag(), null, nextMaxTime);
        }

        // observeForever is used because a ViewModel has no lifecycle owner, so the observer must
        // remove itself.
        feedsSource.observeForever(new Observer<GLResult<List<FeedEntity>>>() {
            @Override
            public void onChanged(@Nullable GLResult<List<FeedEntity>> listGLResult) {
                // The shield list is read again on every fetch, so shields added since the last
                // page apply to the new page.
                LiveData<List<SheildEntity>> mShieldLiveData = homeRepo.query();
                mShieldLiveData.observeForever(new Observer<List<SheildEntity>>() {

                    @Override
                    public void onChanged(@Nullable List<SheildEntity> list) {
                        // Keeps the source's result status, converts the entities to IFeed, then
                        // drops items shielded for the current uid.
                        resultLiveData.setValue(new GLResult<List<IFeed>>(listGLResult.getResult(), Sdks.serviceFeedSdk.feedUtil().filterShield(getUid(), list, Sdks.serviceFeedSdk.feedUtil().<FeedEntity>transFeedEntities(listGLResult.getSpecific()))));

                        mShieldLiveData.removeObserver(this);
                    }
                });
                // Removing the observer keeps later emissions of the source from publishing the
                // same page again.
                feedsSource.removeObserver(this);
            }


        });
        return resultLiveData;
    }


    /**
     * The loop steps i back after each removal so the item shifted into that slot is checked; for
     * [header, feed], the header goes and index 0 is checked again, now holding the feed.
     */
    @Override
    public List<IFeed> hookAfterFetchData(List<IFeed> data, boolean isFirstPage) {
        super.hookAfterFetchData(data, isFirstPage);
        if (data != null && !data.isEmpty()) {
            //先把旧数据删除了
            for (int i = 0; i < data.size(); i++) {
                IFeed iFeed = data.get(i);
                if (iFeed instanceof FeedStickyData || iFeed instanceof FeedOrderEntity) {
                    data.remove(i);
                    i--;
                }
            }
            // 先拿配置，再塞一条
            if (type == FeedListType.GC_SQUARE.type) {
                TopicTabInfo info = TopicTabInfo.PIAZZA_TAB();
                if (orderType == 3) {
                    info.orderType = 3;
                } else {
                    info.orderType = 1;
                }
                info.spKey = Util.d("");
                // Index 0 keeps the order header above the first feed.
                data.add(INSERT_STICKY_ITEM_INDEX, new FeedOrderEntity(info));
            }

        }


        return data;
    }

    private static final int INSERT_STICKY_ITEM_INDEX = 0;


    /**
     * Returns Long.MAX_VALUE every time; the real cursor is the side effect on nextMaxTime. If the
     * last item is not a FeedEntity, the cursor keeps its old value.
     */
    @Override
    public Long getMinValue() {
        if (getList().size() > 0) {
            IFeed feed = getList().get(getList().size() - 1);
            if (feed instanceof FeedEntity) {
                FeedEntity entity = (FeedEntity) feed;
                nextMaxTime = entity.getCreateTime();
            }
        }
        return Long.MAX_VALUE;
    }

    /**
     * Resetting both cursors makes the next fetch load the first page of either list kind.
     */
    @Override
    public Long getMaxValue() {
        nextHandpickedSort = "";
        nextMaxTime = Long.MAX_VALUE;
        return Long.MAX_VALUE;
    }

    public void setCircleConfig(AppConfigEntity mGameCircleConfig) {
        this.mGameCircleConfig = mGameCircleConfig;
    }

    public void setTagConfig(AppConfigEntity mTabConfig) {
        this.mTabConfig = mTabConfig;
    }

    public void setCurrTopicIndex(int index) {
        // Clears the selection instead of throwing when the index is past the end of the list.
        if (mTabConfig == null || mTabConfig.getItemList() == null || mTabConfig.getItemList().size() <= index) {
            mCurrTopicConfig = null;
        } else {
            mCurrTopicConfig = mTabConfig.getItemList().get(index);
        }
    }

    public String getCurrTopicName() {
        return mCurrTopicConfig == null ? "" : mCurrTopicConfig.name;
    }

    public String getCurrTopicValue() {
        return mCurrTopicConfig == null ? "" : mCurrTopicConfig.value;
    }

    /**
     * 返回isChanged
     *
     * @param type
     * @return
     */
    public boolean setOrderType(@TopicListOrderType int type) {
        // The cursors are not reset here; callers get true only on a real change and can then
        // refresh.
        if (orderType != type) {
            this.orderType = type;
            return true;
        }
        return false;
    }

    public void setType(int type) {
        this.type = type;
    }
}
