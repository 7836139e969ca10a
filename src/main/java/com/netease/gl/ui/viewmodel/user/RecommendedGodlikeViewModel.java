/*
 * Pages recommended follow suggestions by moving the inherited paging cursor, observing the repo's
 * LiveData for that page, and passing each page's data on with the initial flag.
 */
package com.netease.gl.ui.viewmodel.user;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.service.base.viewmodel.GodlikeViewModel;
import com.netease.gl.service.sdk.base.model.Paging;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;

import java.util.List;

public class RecommendedGodlikeViewModel extends GodlikeViewModel {
    public RecommendedGodlikeViewModel(Application application) {
        super(application);
    }

    /**
     * Each call adds a new observer tied to lifecycleOwner, and every emission updates the shared
     * paging via updatePage before posting. A null page posts null, and initial is passed back so
     * the caller can tell a first load from an append.
     */
    public final LiveData<Pair<List<? extends FollowInfo>, Boolean>> getRecommended(final boolean initial, LifecycleOwner lifecycleOwner) {
        nextPage(initial);

        final MutableLiveData<Pair<List<? extends FollowInfo>, Boolean>> exposed = new MutableLiveData<>();
        getUserRepos().getFollowRepo()
                .getRecommended(paging)
                .observe(lifecycleOwner, new Observer<Paging<List<? extends FollowInfo>>>() {
                    @Override
                    public void onChanged(@Nullable Paging<List<? extends FollowInfo>> list) {
                        updatePage(list);
                        exposed.postValue(list == null ? null : new Pair<List<? extends FollowInfo>, Boolean>(list.getData(), initial));
                    }
                });

        return exposed;
    }
}
