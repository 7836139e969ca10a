/*
 * Supports a user's home page: looking a user up by nick, following and unfollowing, checking
 * follow state, toggling likes on feeds, deleting timeline feeds, shielding users and reporting a
 * user. The follow, feed and home repositories are cached in fields by refreshRepo, which the
 * constructor runs once. Most actions go through those fields, while the nick lookup fetches its
 * repository on every call. Results come back as repository LiveData, except for reportUser, which
 * relays the report result into its own MutableLiveData, and deleteTimelineFeed, which returns
 * nothing.
 */
package com.netease.gl.compfeed.home.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.SheildEntity;
import com.netease.gl.servicefeed.feed.proto.ReportProto;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.repo.FollowRepo;

public class HomePageViewModel extends GLViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These fields keep the instances from the last refreshRepo call; the constructor fills them
     * before any action can run.
     */
    FollowRepo followRepo;
    FeedRepo feedRepo;
    HomeRepo homeRepo;

    public HomePageViewModel(Application application) {
        super(application);
        refreshRepo();
    }

    /**
     * Re-reads all three repositories. follow, unfollow, isFollowed, like, deleteTimelineFeed, the
     * shield methods and reportUser all use whatever this call last stored. Follow and feed come
     * from the user repositories, home from the global ones.
     */
    public void refreshRepo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 59387, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 59387, new Class[0], Void.TYPE);
        } else {
            feedRepo = getUserRepos().getFeedRepo();
            followRepo = getUserRepos().getFollowRepo();
            homeRepo = getGlobalRepos().getHomeRepo();
        }
    }


    public LiveData<UserInfo> getUserInfoByNick(String id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, false, 59386, new Class[]{String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, false, 59386, new Class[]{String.class}, LiveData.class);
        } else {
            // Looks the repository up on each call instead of using a cached field.
            return getUserRepos().getUInfoRepo().getUserInfoByNick(id);
        }
    }

    public final LiveData<GLProtoResult> follow(String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, false, 59384, new Class[]{String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, false, 59384, new Class[]{String.class}, LiveData.class);
        } else {
            return followRepo.follow(uid);
        }
    }

    public final LiveData<GLProtoResult> unfollow(String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, false, 59385, new Class[]{String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, false, 59385, new Class[]{String.class}, LiveData.class);
        } else {
            return followRepo.unfollow(uid);
        }
    }

    public final LiveData<Boolean> isFollowed(String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, false, 59383, new Class[]{String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, false, 59383, new Class[]{String.class}, LiveData.class);
        } else {
            return followRepo.isFollowed(uid);
        }
    }

    public LiveData<GLResult<Boolean>> like(FeedEntity feedEntity) {
        if (PatchProxy.isSupport(new Object[]{feedEntity}, this, changeQuickRedirect, false, 59382, new Class[]{FeedEntity.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{feedEntity}, this, changeQuickRedirect, false, 59382, new Class[]{FeedEntity.class}, LiveData.class);
        } else {
            // Sends the opposite of the current user's like state. If isLike(getUid()) is true the
            // request passes false (unlike); otherwise it passes true (like).
            return feedRepo.like(!feedEntity.isLike(getUid()), feedEntity);
        }
    }

    public void deleteTimelineFeed(String feedId) {
        if (PatchProxy.isSupport(new Object[]{feedId}, this, changeQuickRedirect, false, 59388, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{feedId}, this, changeQuickRedirect, false, 59388, new Class[]{String.class}, Void.TYPE);
        } else {
            // Returns nothing, so callers get no result or error from the deletion.
            feedRepo.deleteTimelineFeed(feedId);
        }
    }

    public LiveData<SheildEntity> isShieldUser(@NonNull String userId) {
        if (PatchProxy.isSupport(new Object[]{userId}, this, changeQuickRedirect, false, 59390, new Class[]{String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{userId}, this, changeQuickRedirect, false, 59390, new Class[]{String.class}, LiveData.class);
        } else {
            // The shield lookup for userId is answered by the home repository's LiveData.
            return homeRepo.isShieldUser(userId);
        }
    }

    public LiveData<ReportProto> reportUser(String id, UserInfoEntity user) {
        if (PatchProxy.isSupport(new Object[]{id, user}, this, changeQuickRedirect, false, 59389, new Class[]{String.class, UserInfoEntity.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{id, user}, this, changeQuickRedirect, false, 59389, new Class[]{String.class, UserInfoEntity.class}, LiveData.class);
        } else {
            // The LiveData handed back to the caller; the executor's own LiveData is observed here
            // rather than returned.
            final MutableLiveData<ReportProto> reportLiveData = new MutableLiveData<ReportProto>();
            // Runs a ReportProto built from id and user on the follow repository's proto executor.
            // Its result is observed with observeForever, so no LifecycleOwner is needed.
            followRepo.getProtoExecutor().execute(new ReportProto(id, user)).observeForever(new Observer<ReportProto>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable ReportProto reportProto) {
                    if (PatchProxy.isSupport(new Object[]{reportProto}, this, changeQuickRedirect, false, 59393, new Class[]{ReportProto.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{reportProto}, this, changeQuickRedirect, false, 59393, new Class[]{ReportProto.class}, Void.TYPE);
                    } else {

                        // setValue is valid here because LiveData calls observers on the main
                        // thread. Every emission, null included, is copied to reportLiveData.
                        reportLiveData.setValue(reportProto);
                    }
                }
            });

            return reportLiveData;
        }

    }

    public LiveData<Boolean> insertSheildUser(@NonNull String userId) {
        if (PatchProxy.isSupport(new Object[]{userId}, this, changeQuickRedirect, false, 59392, new Class[]{String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{userId}, this, changeQuickRedirect, false, 59392, new Class[]{String.class}, LiveData.class);
        } else {
            // Both shield insert and delete go to the home repository, whose Boolean LiveData
            // carries the outcome.
            return homeRepo.insertShieldUser(userId);
        }
    }

    public LiveData<Boolean> deleteSheildUser(@NonNull String userId) {
        if (PatchProxy.isSupport(new Object[]{userId}, this, changeQuickRedirect, false, 59391, new Class[]{String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{userId}, this, changeQuickRedirect, false, 59391, new Class[]{String.class}, LiveData.class);
        } else {
            return homeRepo.deleteShieldUser(userId);
        }
    }

}
