/*
 * Loads one user's liked-post stream page by page and filters it for display. fetchFromRepoImpl
 * asks the feed repo for the likes of the target uid from a time anchor, and turns the single
 * result it observes into a fresh LiveData of converted feeds. getMinValue gives the next anchor
 * from the last listed item. hookAfterFetchData keeps only like-stream entries that have a target
 * like, and can stamp each one with a formatted like time. setTargetUid sets uid and isSelf, which
 * both fetching and filtering read.
 */
package com.netease.gl.compfeed.feed.list.sub.like;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.LikeStreamFeedEntity;

import java.util.ArrayList;
import java.util.List;

import com.netease.gl.servicenet.proto.result.GLResult;

public class LikeFeedViewModel extends FeedDataSourceViewModel<Long> {
    protected String uid;
    /**
     * When true, hookAfterFetchData overwrites each kept entry's merged like text with the like's
     * update time in long format.
     */
    protected boolean needTime = false;
    protected boolean isUidSet = false;
    /**
     * True only when the target uid is non-null and equals getUid(). It keeps invalid feeds, but
     * then requires that the current user liked each kept entry.
     */
    protected boolean isSelf = false;

    public LikeFeedViewModel(Application app) {
        super(app);
    }

    @Override
    public LiveData fetchFromRepoImpl(Long anchor) {
        MutableLiveData resultLiveData = new MutableLiveData();
        // A null or empty uid falls back to the repo's own uid, so an unset target loads the
        // current account's likes.
        LiveData<GLResult<List<LikeStreamFeedEntity>>> liveData = feedRepo.getLikeStream(TextUtils.isEmpty(uid) ? feedRepo.getUid() : uid, anchor);
        // The observer removes itself after the first emission, so each fetch delivers exactly one
        // converted result and the forever-observer does not stay attached.
        liveData.observeForever(new Observer<GLResult<List<LikeStreamFeedEntity>>>() {
            @Override
            public void onChanged(GLResult<List<LikeStreamFeedEntity>> result) {
                resultLiveData.setValue(new GLResult<>(result.getResult(), Sdks.serviceFeedSdk.feedUtil().transFeedEntities(result.getSpecific())));
                liveData.removeObserver(this);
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
        // Next-page anchor is the create time of the last listed item, cast to FeedEntity. An
        // empty list yields Long.MAX_VALUE, the same value as getMaxValue.
        return getList().size() > 0 ? ((FeedEntity) getList().get(getList().size() - 1)).getCreateTime() : Long.MAX_VALUE;
    }

    public boolean isSelfProfile() {
        return isSelf;
    }

    public boolean hasUid() {return isUidSet;}

    @Override
    public List hookAfterFetchData(List resultList, boolean isRefresh) {
        super.hookAfterFetchData(resultList, isRefresh);
        List<FeedEntity> entities = new ArrayList<>();
        List<FeedEntity> feedEntities = Sdks.serviceFeedSdk.feedUtil().transIFeedToFeedEntities(resultList);
        if (feedEntities != null) {
            for (FeedEntity entity : feedEntities) {
                // Another user's invalid feeds are dropped here. On the own profile they pass on
                // to the like check below.
                if (!isSelf && entity.isInvalidFeed()) {
                    continue;
                }
                if (entity.getTargetLike() != null) {
                    if (entity instanceof LikeStreamFeedEntity) {

                        long updateTime = entity.getTargetLike().getUpdateTime();
                        if (needTime) {
                            entity.setLikeMergedText(TimeUtil.format(updateTime, TimeUtil.Style.LONG));
                        }

                        String curUid = getUid();

                        // On the own profile an entry is kept only if the current user likes it.
                        // For other profiles every entry that reaches this point is kept.
                        if (entity.isLike(curUid) || !isSelf) {
                            entities.add(entity);
                        }
                    }
                }
            }
        }

        return entities;
    }

    public void setNeedTime(boolean isNeedTime) {
        needTime = isNeedTime;
    }

    public void setTargetUid(String uid) {
        this.uid = uid;
        isUidSet = true;
        // A null uid is never treated as self, even though isUidSet still becomes true.
        isSelf = uid != null && uid.equals(getUid());
    }
}
