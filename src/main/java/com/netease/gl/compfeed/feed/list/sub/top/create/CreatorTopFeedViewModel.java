/*
 * Fetches the creator top feed page by page for the square set through setSquare. getMaxValue
 * resets a shared page counter and getMinValue advances it. fetchFromRepoImpl sends the square's
 * tag as a JSON query with that page. When the repository answers, it reads the shield list,
 * filters the converted feeds for the current uid and posts the combined result. setSquare must be
 * called before any fetch.
 */
package com.netease.gl.compfeed.feed.list.sub.top.create;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.SheildEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class CreatorTopFeedViewModel extends FeedDataSourceViewModel {
    private AppConfigEntity square;

    public CreatorTopFeedViewModel(Application application) {
        super(application);
    }

    /**
     * Shared by getMaxValue and getMinValue. For example, after a reset, three getMinValue calls
     * return 1, 2 and 3.
     */
    private long page = 0;

    @Override
    public Long getMaxValue() {
        // Resets the counter so the next getMinValue returns page 1.
        page = 0;
        return 0L;
    }

    // advances to the next page and returns it
    @Override
    public Long getMinValue() {
        return ++page;
    }

    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(Long min) {
        final MutableLiveData<GLResult<List<IFeed>>> resultLiveData = new MutableLiveData<>();

        // The query carries a fixed sortType and a one-element tag list; min is sent alongside it
        // as the page value.
        Query query = new Query(square.getTag());
        LiveData<GLResult<List<FeedEntity>>> liveData = feedRepo.getCreatorTopFeed(JsonUtil.toJsonString(query), min);

        // observeForever is not tied to a lifecycle, so each observer removes itself after its
        // first callback.
        liveData.observeForever(new Observer<GLResult<List<FeedEntity>>>() {
            @Override
            public void onChanged(@Nullable final GLResult<List<FeedEntity>> result) {
                LiveData<List<SheildEntity>> listLiveData = homeRepo.query();

                listLiveData.observeForever(new Observer<List<SheildEntity>>() {
                    @Override
                    public void onChanged(@Nullable List<SheildEntity> shields) {
                        // A null result leaves resultLiveData without a value, but the shield
                        // observer is still removed.
                        if (result != null) {
                            // Keeps the result code and converts the feed entities to IFeed, then
                            // drops items matched by the shields for the current uid.
                            resultLiveData.setValue(new GLResult<List<IFeed>>(result.getResult(), Sdks.serviceFeedSdk.feedUtil().filterShield(getUid(), shields, Sdks.serviceFeedSdk.feedUtil().transFeedEntities(result.getSpecific()))));
                        }
                        listLiveData.removeObserver(this);
                    }
                });

                liveData.removeObserver(this);
            }
        });

        return resultLiveData;
    }

    @Override
    public LiveData fetchFromRepoImpl(Object min) {
        // Any min that is not a Long throws ClassCastException here.
        return fetchFromRepoImpl((Long) min);
    }

    public static class Query {
        public final String sortType;
        public final List<String> tags;

        public Query(String tag) {
            sortType = Util.d("");
            tags = new ArrayList<>();
            tags.add(tag);
        }
    }

    @Override
    public List hookAfterFetchData(List data, boolean pullDown) {
        // Returns the base result unchanged.
        return super.hookAfterFetchData(data, pullDown);
    }

    public void setSquare(AppConfigEntity square) {
        this.square = square;
    }
}
