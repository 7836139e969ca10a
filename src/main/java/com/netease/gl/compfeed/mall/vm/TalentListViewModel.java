/*
 * Topic feed that chooses a repository query by type: 1 loads the handpicked list paged by a sort
 * cursor, and 2 loads replies paged by a time cursor. Each mapped result advances its cursor, is
 * observed once, and is then joined with a single read of the shield list from homeRepo. Every
 * entity gets a fixed view type and is converted and filtered against shields for the current uid,
 * and the result goes into a fresh LiveData. getMaxValue resets all cursors for a refresh, while
 * getMinValue takes the time cursor from the last loaded item. Any other type yields a LiveData
 * that never receives a value.
 */
package com.netease.gl.compfeed.mall.vm;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.SheildEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.List;

public class TalentListViewModel extends FeedDataSourceViewModel {

    /**
     * 1 selects the handpicked list and 2 the reply list; any other value loads nothing.
     */
    private int type;
    private String topicName;
    private boolean filterByQuality;

    /**
     * Handpicked cursor, starting null and replaced by the first element of each response pair;
     * getMaxValue resets it to "".
     */
    private String nextHandpickedSort;

    /**
     * Reply time cursor, starting at Long.MAX_VALUE and moved by successful reply pages or by
     * getMinValue.
     */
    private long nextMaxTime = Long.MAX_VALUE;
    /**
     * Counts successful reply pages, starting from 1 and reset by getMaxValue.
     */
    private int nextHotPager = 1;

    public TalentListViewModel(Application application) {
        super(application);
    }

    public void setQuery(int type, String topicName, boolean filterByQuality) {
        this.type = type;
        this.topicName = topicName;
        this.filterByQuality = filterByQuality;
    }

    /**
     * 需要在主线程中调用
     * @param sort
     */
    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(Long sort) {
        // The sort argument is not read, because paging state lives in the cursor fields.
        MutableLiveData<GLResult<List<IFeed>>> resultMutableLiveData = new MutableLiveData<>();
        LiveData<GLResult<List<FeedEntity>>> originData = null;
        switch (type) {
            // For handpicked results the pair holds the next cursor first and the list second, and
            // the cursor is updated without a success check.
            case 1: { originData = Transformations.map(feedRepo.getTopicHandpickedList(topicName, nextHandpickedSort, null), input -> {
                nextHandpickedSort = input.getSpecific().first;
                return new GLResult<>(input.getResult(), input.getSpecific().second);
            });
            break; }
            // Cursors advance only on success, so a failed page is requested again with the same
            // nextMaxTime; here the pair holds the list first and the time second.
            case 2: { originData = Transformations.map(feedRepo.getTopicReplyList(topicName, nextMaxTime, filterByQuality), input -> {
                if(null != input.getResult() && input.getResult().isSuccess()) {
                    nextHotPager += 1;
                    nextMaxTime = input.getSpecific().second;
                }
                return new GLResult<>(input.getResult(), input.getSpecific().first);
            });
            break; }
        }
        if(null != originData) {
            // Copied into a final local so the anonymous observer can unregister itself.
            LiveData<GLResult<List<FeedEntity>>> original = originData;
            // observeForever needs no lifecycle owner, and the observer removes itself after its
            // first value, so each fetch publishes at most once.
            originData.observeForever( new Observer<GLResult<List<FeedEntity>>>() {
                @Override
                public void onChanged(@Nullable GLResult<List<FeedEntity>> result) {
                    // The shield observer also removes itself on first emission, so later shield
                    // changes do not republish this page.
                    LiveData<List<SheildEntity>> shields = homeRepo.query();
                    shields.observeForever(new Observer<List<SheildEntity>>() {
                        @Override
                        public void onChanged(@Nullable List<SheildEntity> shieldEntities) {
                            shields.removeObserver(this);
                            // A null result posts nothing to the returned LiveData.
                            if(null != result) {
                                List<FeedEntity> specific = result.getSpecific();
                                for(FeedEntity source: specific) {
                                    // 指定列表项的视图类型
                                    source.setViewType(19723);
                                }
                                // The entities are converted to IFeed, then the entries matching
                                // the shield list for the current uid are dropped.
                                resultMutableLiveData.setValue(new GLResult<List<IFeed>>(result.getResult(), Sdks.serviceFeedSdk.feedUtil().filterShield(getUid(), shieldEntities, Sdks.serviceFeedSdk.feedUtil().transFeedEntities(specific))));
                            }
                        }
                    });
                    original.removeObserver(this);
                }
            });
        }
        return resultMutableLiveData;
    }

    @Override
    public List hookAfterFetchData(List list, boolean isRefresh) {
        return super.hookAfterFetchData(list, isRefresh);
    }

    public Long getMaxValue() {
        // Resets all cursors for a refresh, so the next reply request starts from Long.MAX_VALUE
        // and the next handpicked request uses "".
        nextHandpickedSort="";
        nextMaxTime = Long.MAX_VALUE;
        nextHotPager = 1;
        return Long.MAX_VALUE;
    }

    public Object getMaxValue_2() {
        return getMaxValue();
    }

    public Long getMinValue() {
        // Takes the create time of the last loaded item as the next reply cursor when that item is
        // a FeedEntity; an empty list leaves the cursor unchanged. The return value carries no
        // cursor.
        List<IFeed> list = getList();
        if(getList().size() > 0) {
            IFeed feed = list.get(getList().size() - 1);
            if (feed instanceof FeedEntity) {
                nextMaxTime = ((FeedEntity) feed).getCreateTime();
            }
        }
        return Long.MAX_VALUE;
    }

    public Object getMinValue_2() {
        return getMinValue();
    }

    @Override
    public LiveData fetchFromRepoImpl(Object id) {
        // The Object id must be a Long, or the cast throws ClassCastException.
        return fetchFromRepoImpl((Long)id);
    }
}
