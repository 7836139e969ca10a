/*
 * Holds the query for a debate feed, namely the sort type, debate id, page and side set through
 * initData, and turns each fetch into one repository call. The hot-sort types ask for pages of 20
 * items by page number, while the time sort pages by a creation-time cursor. Each repository
 * emission is rewrapped as IFeed items in a new LiveData. getMinValue supplies the next cursor and
 * also advances the page.
 */
package com.netease.gl.compfeed.feed.list.sub.opinion;

import android.app.Application;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class OpinionPkFeedViewModel extends FeedDataSourceViewModel {

    public static final int TYPE_HOT = 1;
    public static final int TYPE_TIME = 2;
    public static final int TYPE_HOT_POSITIVE = 3;
    public static final int TYPE_HOT_NEGATIVE = 4;

    @IntDef(value = {TYPE_HOT, TYPE_TIME, TYPE_HOT_POSITIVE, TYPE_HOT_NEGATIVE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OpinionFeedSortType {
    }

    /**
     * TYPE_HOT is the sort used until initData is called.
     */
    private int mType = TYPE_HOT;
    private String mDebateId;
    private int mPage;
    private String mDebateSide;

    public OpinionPkFeedViewModel(Application application) {
        super(application);
    }

    public void initData(@OpinionFeedSortType int type, String debateId, int page, String side) {
        mType = type;
        mDebateId = debateId;
        mPage = page;
        mDebateSide = side;
    }

    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(Long maxValue) {
        MutableLiveData<GLResult<List<IFeed>>> resultLiveData = new MutableLiveData<>();
        LiveData<GLResult<List<FeedEntity>>> tempLiveData;
        // All three hot types issue the same query, so only mDebateSide tells them apart.
        // TYPE_TIME and any unknown type page by the maxValue cursor instead.
        switch (mType) {
            case TYPE_HOT: {
                tempLiveData = feedRepo.getDebateFeedsByHot(mDebateId, mDebateSide, mPage, 20);
                break;
            }
            case TYPE_HOT_POSITIVE: {
                tempLiveData = feedRepo.getDebateFeedsByHot(mDebateId, mDebateSide, mPage, 20);
                break;
            }
            case TYPE_HOT_NEGATIVE: {
                tempLiveData = feedRepo.getDebateFeedsByHot(mDebateId, mDebateSide, mPage, 20);
                break;
            }
            case TYPE_TIME: {
                tempLiveData = feedRepo.getDebateFeedsByTime(mDebateId, maxValue);
                break;
            }
            default: {
                tempLiveData = feedRepo.getDebateFeedsByTime(mDebateId, maxValue);
                break;
            }
        }
        // Every emission keeps its result status, and its FeedEntity list is converted to IFeed
        // through the feed util.
        tempLiveData.observeForever(new Observer<GLResult<List<FeedEntity>>>() {
            @Override
            public void onChanged(@Nullable GLResult<List<FeedEntity>> response) {
                resultLiveData.setValue(
                        new GLResult<List<IFeed>>(response.getResult(), Sdks.serviceFeedSdk.feedUtil().transFeedEntities(response.getSpecific())));
            }
        });

        return resultLiveData;
    }

    /**
     * The untyped override casts to Long, so a non-Long argument throws ClassCastException.
     */
    @Override
    public LiveData fetchFromRepoImpl(Object maxValue) {
        return fetchFromRepoImpl((Long) maxValue);
    }

    /**
     * Long.MAX_VALUE is the cursor for the first page.
     */
    @Override
    public Long getMaxValue() {
        return Long.MAX_VALUE;
    }

    /**
     * Returns the creation time of the last item in the list, for example 1000 with mPage moving
     * from 1 to 2. An empty list, or a last item that is not a FeedEntity, returns Long.MAX_VALUE,
     * but mPage is still incremented on every call.
     */
    @Override
    public Long getMinValue() {
        Long minTime = Long.MAX_VALUE;
        if (getList() != null && getList().size() > 0) {
            IFeed feed = (IFeed) getList().get(getList().size() - 1);
            if (feed instanceof FeedEntity) {
                FeedEntity feedEntity = (FeedEntity) feed;
                minTime = feedEntity.getCreateTime();
            }
        }
        mPage += 1;
        return minTime;
    }
}
