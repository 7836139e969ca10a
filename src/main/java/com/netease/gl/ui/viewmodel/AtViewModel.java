/*
 * Builds lists of users for a picker and publishes them through LiveData. load() merges followed
 * uids with the misc repo's latest uids, fetches their user info and posts an AtSessions.
 * querySource() keeps the latest such value so query() can filter it by nickname and sort it by
 * follower count. loadFollowed() reads the followed list once, publishes it, then keeps at most
 * six one-to-one recent contacts among those followed. load(name, up) pages a remote user search
 * 15 at a time, tracking nextPage and whether more pages remain, while onCleared detaches the
 * observers that load() attached.
 */
package com.netease.gl.ui.viewmodel;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.model.AtSessions;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicesearch.proto.SearchUserProto;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each public method that starts work begins with a PatchProxy check: when PatchProxy.isSupport
 * returns true for the given arguments, accessDispatch produces the outcome and the body below
 * does not run.
 */
public class AtViewModel extends GLViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled only by loadFollowed() and read through observeContact().
     */
    private final MutableLiveData<AtSessions> exposedFollowed = new MutableLiveData<>();
    /**
     * Filled only by loadFollowed() with up to six recent contacts; an empty list means the user
     * info lookup failed.
     */
    private final MutableLiveData<List<? extends UserInfo>> exposedRecentContact = new MutableLiveData<>();
    /**
     * Set by each successful search page in load(name, up) to tell whether another page may be
     * requested.
     */
    private final MutableLiveData<Boolean> exposedIsHasMore = new MutableLiveData<>();
    private final MutableLiveData<List<? extends UserInfo>> exposedSearchUser = new MutableLiveData<>();
    /**
     * Zero-based page index for the next search request; it is reset by load(name, true) and
     * advanced only after a successful page.
     */
    private int nextPage;

    /**
     * Latest AtSessions seen by querySource(); once it is non-null, later query() calls reuse it
     * instead of calling load() again.
     */
    private AtSessions querySource;

    /**
     * One removal action per load() call, run in onCleared so the observeForever observer on the
     * followed uids does not outlive this view model.
     */
    private final List<Runnable> followedUidsCleanups = new ArrayList<>();

    public AtViewModel(Application application) {
        super(application);
    }

    public final LiveData<AtSessions> load() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 135620, new Class[0], LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 135620, new Class[0], LiveData.class);
        }
        // A new LiveData is returned on each call, so every caller gets its own stream; all posts
        // go through postValue, so they may come from any thread.
        final MutableLiveData<AtSessions> exposed = new MutableLiveData<>();
        final LiveData<List<String>> result = getUserRepos().getFollowRepo().getFollowedUids();
        // This observer stays attached until the view model is cleared. Every later change to the
        // followed uids queries user info again and posts a new AtSessions to the same exposed value.
        final Observer<List<String>> observer = new Observer<List<String>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable List<String> uids) {
                if (PatchProxy.isSupport(new Object[]{uids}, this, changeQuickRedirect, false, 135628, new Class[]{List.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{uids}, this, changeQuickRedirect, false, 135628, new Class[]{List.class}, Void.TYPE);
                    return;
                }
                // The latest uids are read once per change of the followed uids, not observed, so
                // a change to them alone does not trigger a new query.
                final List<String> tops = getUserRepos().getMiscRepo().getLatestUids();
                //为了去重
                Set<String> query = new HashSet<>();
                // A null uid list is treated as empty; the set removes uids that are both followed
                // and latest, so each user is queried once.
                if (uids != null) {
                    query.addAll(uids);
                }
                query.addAll(tops);
                // With nothing to look up, an empty AtSessions is posted at once instead of
                // issuing a request with no ids.
                if (query.isEmpty()) {
                    exposed.postValue(AtSessions.empty());
                } else {
                    Disposable disposable = Sdks.serviceUserSdk.queryUserInfoMap(query)
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribe(
                                    map -> {
                                        if (PatchProxy.isSupport(new Object[]{exposed, tops, uids, map}, null, changeQuickRedirect, true, 135631, new Class[]{MutableLiveData.class, List.class, List.class, Map.class}, Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[]{exposed, tops, uids, map}, null, changeQuickRedirect, true, 135631, new Class[]{MutableLiveData.class, List.class, List.class, Map.class}, Void.TYPE);
                                        } else {
                                            // Both source lists are passed along with the info
                                            // map, so AtSessions.build receives the followed and
                                            // latest groups separately rather than the merged set.
                                            exposed.postValue(AtSessions.build(tops, uids, map));
                                        }
                                    },
                                    throwable -> {
                                        if (PatchProxy.isSupport(new Object[]{exposed, tops, uids, throwable}, null, changeQuickRedirect, true, 135630, new Class[]{MutableLiveData.class, List.class, List.class, Throwable.class}, Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[]{exposed, tops, uids, throwable}, null, changeQuickRedirect, true, 135630, new Class[]{MutableLiveData.class, List.class, List.class, Throwable.class}, Void.TYPE);
                                        } else {
                                            // On a failed lookup an AtSessions is still posted,
                                            // built with an empty info map, so observers always
                                            // receive a value for each change.
                                            exposed.postValue(AtSessions.build(tops, uids, new HashMap<>()));

                                        }
                                    }
                            );
                    // Registering the subscription with addDispose ties its lifetime to the view
                    // model's disposables.
                    addDispose(disposable);
                }
            }
        };
        // observeForever has no lifecycle owner, so the observer stays attached until the cleanup
        // registered next is run.
        result.observeForever(observer);
        followedUidsCleanups.add(() -> result.removeObserver(observer));
        return exposed;
    }

    @Override
    public void onCleared() {
        // Runs every removal action queued by load() before the base class clears its own state;
        // the list is emptied so a second call does nothing.
        for (Runnable cleanup : followedUidsCleanups) {
            cleanup.run();
        }
        followedUidsCleanups.clear();
        super.onCleared();
    }

    /**
     * Returns a fresh LiveData that gets either the kept value at once or, if none exists yet,
     * every value load() posts from then on.
     */
    private LiveData<AtSessions> querySource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 135621, new Class[0], LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 135621, new Class[0], LiveData.class);
        }
        final MutableLiveData<AtSessions> exposed = new MutableLiveData<>();
        if (querySource != null) {
            exposed.postValue(querySource);
        } else {
            // Only the first call without a kept value reaches load(); that observer stays
            // attached and keeps querySource updated on every later change of the followed uids.
            LiveData<AtSessions> source = load();
            source.observeForever(new Observer<AtSessions>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(AtSessions atSessions) {
                    if (PatchProxy.isSupport(new Object[]{atSessions}, this, changeQuickRedirect, false, 135632, new Class[]{AtSessions.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{atSessions}, this, changeQuickRedirect, false, 135632, new Class[]{AtSessions.class}, Void.TYPE);
                        return;
                    }
                    querySource = atSessions;
                    exposed.postValue(atSessions);
                }
            });
        }
        return exposed;
    }

    /**
     * Filters the sessions by nickname through AtSessions.query and then sorts that returned list
     * in place, largest follower count first.
     */
    private List<UserInfo> queryAndSort(AtSessions atSessions, String nick) {
        if (PatchProxy.isSupport(new Object[]{atSessions, nick}, this, changeQuickRedirect, false, 135623, new Class[]{AtSessions.class, String.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{atSessions, nick}, this, changeQuickRedirect, false, 135623, new Class[]{AtSessions.class, String.class}, List.class);
        }
        List<UserInfo> result = atSessions.query(nick);
        //fixme 为什么不直接在repo按照某种排序方式返回
        Collections.sort(result, new Comparator<UserInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int compare(UserInfo o1, UserInfo o2) {
                ///由大到小
                if (PatchProxy.isSupport(new Object[]{o1, o2}, this, changeQuickRedirect, false, 135636, new Class[]{UserInfo.class, UserInfo.class}, Integer.TYPE)) {
                    return (Integer) PatchProxy.accessDispatch(new Object[]{o1, o2}, this, changeQuickRedirect, false, 135636, new Class[]{UserInfo.class, UserInfo.class}, Integer.TYPE);
                } else {
                    // A user with no record counts as zero followers, so such users go to the end;
                    // for counts 10, none and 25 the order becomes 25, 10, none.
                    long f1 = o1.getRecord() != null ? o1.getRecord().getFollowerCount() : 0;
                    long f2 = o2.getRecord() != null ? o2.getRecord().getFollowerCount() : 0;
                    // The count is compared rather than subtracted, so large long values cannot
                    // overflow an int result; Collections.sort is stable, so equal counts keep the
                    // order AtSessions.query gave.
                    return f1 == f2 ? 0 : f1 > f2 ? -1 : 1;
                }
            }
        });
        return result;
    }

    /**
     * Gives one filtered, sorted list per call: the observer below removes itself after the first
     * AtSessions it receives.
     */
    public final LiveData<List<UserInfo>> query(final String nick) {
        if (PatchProxy.isSupport(new Object[]{nick}, this, changeQuickRedirect, false, 135622, new Class[]{String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{nick}, this, changeQuickRedirect, false, 135622, new Class[]{String.class}, LiveData.class);
        }
        final MutableLiveData<List<UserInfo>> exposed = new MutableLiveData<>();
        final LiveData<AtSessions> source = querySource();
        source.observeForever(new Observer<AtSessions>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(AtSessions atSessions) {
                if (PatchProxy.isSupport(new Object[]{atSessions}, this, changeQuickRedirect, false, 135634, new Class[]{AtSessions.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{atSessions}, this, changeQuickRedirect, false, 135634, new Class[]{AtSessions.class}, Void.TYPE);
                    return;
                }
                // The nickname is captured from the call, so each query() result matches the text
                // it was called with, even if later calls use other text.
                exposed.postValue(queryAndSort(atSessions, nick));
                // Removing the observer after one value keeps repeated searches from piling up
                // observers on the shared source.
                source.removeObserver(this);
            }
        });
        return exposed;
    }

    /**
     * Hands the nickname and page straight to the user info repo; no paging state of this view
     * model is read or changed.
     */
    public LiveData<GLResult<List<? extends UserInfo>>> remoteQuery(String nick, int page) {
        if (PatchProxy.isSupport(new Object[]{nick, page}, this, changeQuickRedirect, false, 135624, new Class[]{String.class, Integer.TYPE}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{nick, page}, this, changeQuickRedirect, false, 135624, new Class[]{String.class, Integer.TYPE}, LiveData.class);
        } else {
            return getGlobalRepos().getUserRepos().getUInfoRepo().queryUserInfoByNick(nick, page);
        }
    }

    public void loadFollowed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 135625, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 135625, new Class[0], Void.TYPE);
            return;
        }
        // The followed list is read once: the observer detaches itself on the first value it
        // receives.
        final LiveData<List<? extends FollowInfo>> result = getUserRepos().getFollowRepo().getFollowed();
        result.observeForever(new Observer<List<? extends FollowInfo>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable List<? extends FollowInfo> infos) {
                if (PatchProxy.isSupport(new Object[]{infos}, this, changeQuickRedirect, false, 135638, new Class[]{List.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{infos}, this, changeQuickRedirect, false, 135638, new Class[]{List.class}, Void.TYPE);
                    return;
                }
                result.removeObserver(this);
                // Set before the recent-contact lookup, so the followed list shows even if that
                // lookup never answers.
                exposedFollowed.setValue(AtSessions.build(infos));
                // When the followed list is null, no recent-contact lookup runs and the recent
                // contacts value stays as it was.
                if (infos != null) {
                    final HashSet<String> nims = new HashSet<>();
                    for (FollowInfo followInfo : infos) {
                        // Only entries with user info add their IM account id; this set limits
                        // recent contacts to users who are followed.
                        if (followInfo != null && followInfo.getUinfo() != null) {
                            UserInfoEntity entity = followInfo.getUinfo();
                            if (entity != null) {
                                nims.add(entity.getNimAccid());
                            }
                        }
                    }
                    // onFailed and onException leave the recent contacts value unchanged.
                    Sdks.serviceIMSdk.msgService().queryNimRecentContacts(new RequestCallback<List<RecentContact>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(List<RecentContact> contacts) {
                            if (PatchProxy.isSupport(new Object[]{contacts}, this, changeQuickRedirect, false, 135640, new Class[]{List.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{contacts}, this, changeQuickRedirect, false, 135640, new Class[]{List.class}, Void.TYPE);
                                return;
                            }
                            //挑选出来recent contact中存在的最新的六个
                            final List<String> ids = new ArrayList<>();
                            for (RecentContact contact : contacts) {
                                // Contacts are taken in the order the IM service returns them,
                                // keeping only one-to-one sessions whose id belongs to a followed
                                // user.
                                if (contact.getSessionType() == SessionTypeEnum.P2P && nims.contains(contact.getContactId())) {
                                    ids.add(contact.getContactId());
                                    // The loop stops at the sixth match, so at most six ids are
                                    // looked up.
                                    if (ids.size() >= 6) {
                                        break;
                                    }
                                }
                            }
                            // Calling setValue here needs the main thread; the compose step is
                            // what sets the thread on which these callbacks run.
                            Disposable disposable = Sdks.serviceUserSdk.queryUserInfoList(ids)
                                    .compose(Rx2Schedulers.observableIoToMain())
                                    .subscribe(infos -> {
                                        if (PatchProxy.isSupport(new Object[]{infos}, this, changeQuickRedirect, false, 135643, new Class[]{List.class}, Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[]{infos}, this, changeQuickRedirect, false, 135643, new Class[]{List.class}, Void.TYPE);
                                        } else {
                                            exposedRecentContact.setValue(infos);
                                        }
                                    }, error -> {
                                        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 135642, new Class[]{Throwable.class}, Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, 135642, new Class[]{Throwable.class}, Void.TYPE);
                                        } else {
                                            // A failed lookup publishes an empty list instead of
                                            // leaving the previous recent contacts in place.
                                            exposedRecentContact.setValue(new ArrayList<>());

                                        }
                                    });
                            addDispose(disposable);
                        }

                        @Override
                        public void onFailed(int code) {

                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Each call fetches one search page; with up true it restarts from the first page, otherwise
     * it continues from nextPage.
     */
    public void load(String name, boolean up) {
        if (PatchProxy.isSupport(new Object[]{name, new Byte(up ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 135626, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{name, new Byte(up ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 135626, new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (up) {
            nextPage = 0;
        }
        // The page size of 15 here must match the 15 used in the has-more check below, which works
        // out how many results have been seen so far.
        final MutableLiveData<GLResult<SearchUserProto>> result = getUserRepos().getSearchRepo().searchUser(name, nextPage, 15);
        result.observeForever(new Observer<GLResult<SearchUserProto>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GLResult<SearchUserProto> searchUserProtoGLResult) {
                if (PatchProxy.isSupport(new Object[]{searchUserProtoGLResult}, this, changeQuickRedirect, false, 135644, new Class[]{GLResult.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{searchUserProtoGLResult}, this, changeQuickRedirect, false, 135644, new Class[]{GLResult.class}, Void.TYPE);
                    return;
                }
                // A null result, a failed result or one with no payload leaves nextPage and every
                // exposed value untouched, so the same page is asked for again next time.
                if (searchUserProtoGLResult != null) {
                    if (searchUserProtoGLResult.getResult().isSuccess()) {
                        if (searchUserProtoGLResult.getSpecific() != null) {
                            SearchUserProto proto = searchUserProtoGLResult.getSpecific();
                            // More pages exist only while another page remains and fewer than 1000
                            // results would have been seen; for nextPage 65 with 15 uids, 975 + 15
                            // = 990 gives true, while at nextPage 66, 990 + 15 = 1005 gives false.
                            if (nextPage + 1 < proto.getTotalPage() && nextPage * 15 + proto.getUids().size() < 1000) {
                                exposedIsHasMore.setValue(true);
                            } else {
                                exposedIsHasMore.setValue(false);
                            }
                            // The page index is advanced before the user info lookup finishes, so
                            // a failed lookup still moves on to the next page.
                            nextPage++;
                            Disposable dis = Sdks.serviceUserSdk.queryUserInfoList(proto.getUids())
                                    .compose(Rx2Schedulers.observableIoToMain())
                                    .subscribe(list -> {
                                        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 135647, new Class[]{List.class}, Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 135647, new Class[]{List.class}, Void.TYPE);
                                        } else {
                                            // Each page replaces the published list rather than
                                            // appending to it, so any joining of pages is left to
                                            // the observer.
                                            exposedSearchUser.setValue(list);
                                        }
                                    }, error -> {
                                        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 135646, new Class[]{Throwable.class}, Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, 135646, new Class[]{Throwable.class}, Void.TYPE);
                                        } else {
                                            // A failed lookup publishes an empty list for this
                                            // page.
                                            exposedSearchUser.setValue(new ArrayList<>());
                                        }
                                    });
                            addDispose(dis);
                        }
                    }
                }
                // The observer is removed after the first value whatever its outcome, so each call
                // handles exactly one response.
                result.removeObserver(this);
            }
        });
    }

    /**
     * These accessors return the fields themselves, so a caller holding one can also write to it.
     */
    public MutableLiveData<Boolean> observeIsHasMore() {
        return exposedIsHasMore;
    }

    public MutableLiveData<List<? extends UserInfo>> observeSearchUser() {
        return exposedSearchUser;
    }

    /**
     * Carries the followed users published by loadFollowed().
     */
    public MutableLiveData<AtSessions> observeContact() {
        return exposedFollowed;
    }

    public MutableLiveData<List<? extends UserInfo>> observeRecentContact() {
        return exposedRecentContact;
    }
}
