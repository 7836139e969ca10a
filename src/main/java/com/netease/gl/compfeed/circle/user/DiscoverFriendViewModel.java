/*
 * Loads pages of recommended users, each paired with a follow entity, while keeping a shared
 * paging cursor in the paging field. queryRecommend records the current cursor, then moves it
 * forward or resets it through nextPage. It asks the follow repo for that page and handles the
 * reply on MainThreadPoster's scheduler. A successful reply replaces the cursor through
 * updatePage. A failed reply or an error puts the earlier cursor back, so a retry asks for the
 * same page again.
 */
package com.netease.gl.compfeed.circle.user;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.sdk.base.model.Paging;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;
import com.netease.gl.serviceuser.repo.FollowRepo;

import de.MainThreadPoster;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class DiscoverFriendViewModel extends GLViewModel {
    private FollowRepo followRepo;
    protected int PAGE_SIZE = 20;
    protected Paging<List<Pair<RecommendUserEntity, FollowEntity>>> paging;


    public DiscoverFriendViewModel(Application application) {
        super(application);
        init();
    }

    private void init(){
        followRepo = getUserRepos().getFollowRepo();
    }

    /**
     * With refresh set, the cursor restarts at a new Paging built from PAGE_SIZE and 0L. Otherwise
     * it advances with next(), or starts the same way if no page was loaded yet.
     */
    public synchronized void nextPage(boolean refresh){
        if(refresh){
            paging = new Paging<>(PAGE_SIZE,0L);
        }else{
            Paging<List<Pair<RecommendUserEntity, FollowEntity>>> temp = paging;
            paging = temp==null?new Paging<List<Pair<RecommendUserEntity, FollowEntity>>>(PAGE_SIZE,0L):temp.next();

        }
    }

    /**
     * A null argument is ignored, so the current cursor stays in place.
     */
    public void updatePage(Paging<List<Pair<RecommendUserEntity, FollowEntity>>> temp){
        if(temp!=null){
            this.paging = temp;
        }
    }

    public final LiveData<Pair<List<Pair<RecommendUserEntity, FollowEntity>>,Boolean>> queryRecommend(@Nullable String tag, @Nullable List<String> tags, boolean refresh) {
        // Snapshot taken before nextPage, so a failed or errored request can roll the cursor back
        // instead of skipping a page.
        final Paging<List<Pair<RecommendUserEntity, FollowEntity>>> previous = paging;
        nextPage(refresh);

        final MutableLiveData exposed = new MutableLiveData();
        followRepo.getSocialRelationPage(tag,tags,paging).observeOn(MainThreadPoster.scheduler()).subscribeWith(new DisposableObserver<Paging<List<Pair<RecommendUserEntity, FollowEntity>>>>() {
            @Override
            public void onNext(Paging<List<Pair<RecommendUserEntity, FollowEntity>>> result) {
                if(!result.isFailed()){
                    updatePage(result);
                }else{
                    paging = previous;
                }
                // Observers get null on failure. On success they get the page data paired with the
                // refresh flag of this call.
                exposed.postValue(result.isFailed()?null:new Pair<>(result.getData(),refresh));
            }

            @Override
            public void onError(Throwable e) {
                // Disposes the observer right away, since an error ends the stream and it will not
                // be reused.
                dispose();
                paging = previous;
                e.printStackTrace();
                exposed.postValue(null);
            }

            @Override
            public void onComplete() {
                dispose();
            }
        });
        return exposed;
    }
}
