/*
 * Supplies the admin feed list to the feed data-source base class. Each fetch ignores the chain
 * id, requests the admin feed list, unwraps each AdminFeed to its IFeed, converts them through the
 * feed SDK's transFeedEntities and posts the result to a new LiveData. The LiveData is returned
 * empty and filled later, when the request emits.
 */
package com.netease.gl.compfeed.feed.admin;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.serviceadmin.admin.model.AdminFeed;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicenet.proto.result.GLResult;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FeedAdminViewModel extends FeedDataSourceViewModel {

    public FeedAdminViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The untyped override casts to Long, so a non-Long chainId throws ClassCastException here.
     */
    @Override
    public LiveData fetchFromRepoImpl(Object chainId) {
        return fetchFromRepoImpl((Long) chainId);
    }

    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(final Long chainId) {
        MutableLiveData<GLResult<List<IFeed>>> resultLiveData = new MutableLiveData<>();
        // Only an onNext consumer is given, and setValue runs on the main thread because of
        // observableIoToMain.
        getUserRepos().getAdminRepo().getFeedList().compose(Rx2Schedulers.observableIoToMain()).subscribe(new Consumer<GLResult<List<AdminFeed>>>() {
            @Override
            public void accept(GLResult<List<AdminFeed>> listGLResult) throws Exception {
                List<IFeed> feeds = new ArrayList<>();
                // With no specific list, or an empty one, feeds stays empty and an empty converted
                // list is still posted.
                if (listGLResult != null && CollectionUtil.isNoEmpty(listGLResult.getSpecific())) {
                    for (AdminFeed adminFeed : listGLResult.getSpecific()) {
                        feeds.add(adminFeed.getFeed());
                    }
                }
                // The original result code is kept alongside the converted entities.
                resultLiveData.setValue(new GLResult<>(listGLResult.getResult(), Sdks.serviceFeedSdk.feedUtil().transFeedEntities(feeds)));
            }
        });
        return resultLiveData;
    }

    @Override
    public Long getMaxValue() {
        return Long.MAX_VALUE;
    }

    @Override
    public Long getMinValue() {
        return 0L;
    }
}
