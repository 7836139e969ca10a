/*
 * Supplies the comment UI with two streams. Comments given to notifySendComment are relayed to
 * observers of mSendCommentLiveData. fetchQuickCommentConfig loads quick-comment words for a feed
 * on an IO thread into quickCommentWordListLD, and on any failure it posts an empty list, so the
 * LiveData gets a value either way. isQuickCommentOpened combines a remote config entry with an
 * A/B test check.
 */
package com.netease.gl.compfeed.feed.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

@NeteaseJ2CProtect
public class FeedCommentViewModel extends GLViewModel {

    private MutableLiveData<Comment> mSendCommentLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<String>> quickCommentWordListLD = new MutableLiveData<>();

    public FeedCommentViewModel(Application application) {
        super(application);
    }

    /**
     * postValue lets a sender publish from any thread; observers receive it on the main thread.
     */
    public void notifySendComment(Comment comment) {
        mSendCommentLiveData.postValue(comment);
    }

    public void observerSendCommentLiveData(LifecycleOwner owner, Observer<Comment> observer) {
        mSendCommentLiveData.observe(owner, observer);
    }


    /**
     * The feed's own square id wins over the squareId argument. The square's cached tag is used
     * when found; otherwise an empty string passes on, and the feed's first tag replaces it. For
     * example, a feed whose square is not cached and whose tagList is [a, b] queries with tag a.
     * The subscription is registered through addDispose.
     */
    public void fetchQuickCommentConfig(FeedEntity data, String squareId) {
        addDispose(Rx2Creator.createObservable(() -> {
            String tag = data.getSquareId() != null ? data.getSquareId() : squareId;
            if (tag != null) {
                AppConfigEntity entity = Sdks.serviceFeedSdk.squareCache().getSquare(tag);
                if (entity != null) {
                    return entity.getTag();
                }
            }
            return "";
        }).flatMap(v -> {
            List<String> oTags = data.tagList;
            if (TextUtils.isEmpty(v) && oTags != null && oTags.size() > 0) {
                v = oTags.get(0);
            }
            return getUserRepos().getFeedRepo().getQuickCommentConfig(data.getId(), oTags, data.getUid(), v);
        }).subscribeOn(Schedulers.io())
                     .observeOn(Schedulers.io())
                     .subscribe(result -> quickCommentWordListLD.postValue(result.isSuccess() ? result.getSpecific() : new ArrayList<>()),
                             e -> quickCommentWordListLD.postValue(new ArrayList<>())));
    }

    public MutableLiveData<List<String>> getQuickCommentWordListLD() {
        return quickCommentWordListLD;
    }

    /**
     * True once any value, an empty list included, has been applied. A postValue is visible to
     * getValue only after it reaches the main thread.
     */
    public boolean isFetchedQuickComment() {
        return quickCommentWordListLD.getValue() != null;
    }

    public boolean isQuickCommentOpened() {
        AppConfigEntity config = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 215);
        // The entry must exist, be valid for the OS and hold a value equal to Util.d(""); only
        // then is the A/B test consulted.
        boolean isEnableEntry = config != null && config.isOsValid() && Util.d("").equals(config.getValue());
        return isEnableEntry && Sdks.serviceConfigSdk.abtestHelper().isMatchFeedQuickComment();
    }
}
