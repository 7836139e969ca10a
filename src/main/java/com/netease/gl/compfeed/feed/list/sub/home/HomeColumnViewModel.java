/*
 * Fetches the column cards a user follows from the column repository and reduces each response to
 * a Pair: a success flag and the card list, or null on failure. setUid must be called before
 * either fetch, since both pass the uid field to the repo. getUserFollowColumn subscribes on the
 * io scheduler, observes on the main thread and delivers results through a new LiveData.
 * getUserFollowColumnRx returns the mapped Observable and leaves scheduling and subscribing to the
 * caller.
 */
package com.netease.gl.compfeed.feed.list.sub.home;

import android.app.Application;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.servicefeed.feed.proto.column.ColumnUserProto;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnCardEntity;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class HomeColumnViewModel extends GLViewModel {
    protected String uid;

    public HomeColumnViewModel(Application application) {
        super(application);
    }

    public LiveData<Pair<Boolean, List<ColumnCardEntity>>> getUserFollowColumn(
            long start,
            long stop,
            boolean newOnly) {
        // Each call makes its own LiveData, which gets one Pair per repo emission; a failed result
        // and an error both post (false, null).
        final MutableLiveData<Pair<Boolean, List<ColumnCardEntity>>> result = new MutableLiveData<>();
        getUserRepos().getColumnRepo().getUserFollowColumn(start, stop, uid, newOnly)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ColumnUserProto>() {
                    @Override
                    public void onNext(ColumnUserProto proto) {
                        // A null proto or a non-success result counts as failure, the same outcome
                        // as onError.
                        if (proto != null && proto.getResult().isSuccess()) {
                            result.postValue(Pair.create(true, proto.getColumnCardList()));
                        } else {
                            result.postValue(Pair.create(false, null));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        result.postValue(Pair.create(false, null));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return result;
    }

    public Observable<Pair<Boolean, List<ColumnCardEntity>>> getUserFollowColumnRx(
            long start,
            long stop,
            boolean newOnly) {
        // Uses the same success mapping as getUserFollowColumn, but errors from the repo are not
        // turned into (false, null). They pass through map to the subscriber's error handler.
        return getUserRepos().getColumnRepo().getUserFollowColumn(start, stop, uid, newOnly)
                .map(proto -> {
                    if (proto != null && proto.getResult().isSuccess()) {
                        return Pair.create(true, proto.getColumnCardList());
                    } else {
                        return Pair.create(false, null);
                    }
                });
    }


    public void setUid(String uid) {
        this.uid = uid;
    }
}
