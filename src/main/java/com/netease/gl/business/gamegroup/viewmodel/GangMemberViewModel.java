/*
 * Backs a gang or game-group member screen: it keeps a session id and a role list, and exposes two
 * payload-free LiveData signals. It also answers member queries, each returning its own new
 * LiveData that is filled later from the disk-IO executor or the main thread. Member lookup tries
 * GangDataCache first and falls back to the message service using the stored session id. Each
 * member is then resolved to a GangRoleInfoEntity from the local repository if that record is
 * under a day old. Stale or missing ones are fetched remotely on the main thread and merged in,
 * and the result is optionally narrowed to entries that carry a uid.
 */
package com.netease.gl.business.gamegroup.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity;
import com.netease.gl.serviceim.business.game.interfaces.IGameGroup;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.cache.GangDataCache;

import de.MainThreadPoster;
import com.netease.gl.servicenet.executor.DefaultExecutors;

import java.util.ArrayList;
import java.util.List;

/**
 * The session id and role list are plain fields with no synchronization, so they are meant to be
 * set and read from the UI side.
 */
public class GangMemberViewModel extends DefaultViewModel {
    private String sessionId;
    private List<GangRoleInfoEntity> gangRoleInfoEntityList;
    /**
     * Both signals carry no data; posting null is enough to wake active observers, since LiveData
     * delivers null like any other value.
     */
    private MutableLiveData<Void> loadLD = new MutableLiveData();
    private MutableLiveData<Void> refreshLD = new MutableLiveData();
    /**
     * The product 1000 * 60 * 60 * 24 is 86,400,000 ms, or 24 hours, which fits in int before
     * widening to long, so there is no overflow.
     */
    private final long CACHE_VALID_TIME = 1000 * 60 * 60 * 24;

    public GangMemberViewModel(@NonNull Application application) {
        super(application);
    }

    public void observeLoad(@NonNull LifecycleOwner owner, @NonNull Observer<Void> observer) {
        loadLD.observe(owner, observer);
    }

    public void observeRefresh(@NonNull LifecycleOwner owner, @NonNull Observer<Void> observer) {
        refreshLD.observe(owner, observer);
    }

    public void notifyLoadFinish() {
        // postValue may be called from any thread. Several posts made before the main thread runs
        // collapse into one delivery, so observers can see fewer events than calls.
        loadLD.postValue(null);
    }

    public void notifyRefresh() {
        refreshLD.postValue(null);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void sendInviteAllMembers(final String key, final List<ChatRoleEntity> members, final RequestCallback<Void> callback) {
        // The repository call is moved onto the main thread. If the repository is unavailable the
        // request is dropped and the callback is never invoked.
        MainThreadPoster.getInstance().post(()->{
            if (RepoHelper.getChatExtRepo() == null) return;
            RepoHelper.getChatExtRepo().sendInviteAllMembers(members, key, callback);
        });
    }

    public void setGangRoleInfoEntityList(List<GangRoleInfoEntity> list) {
        gangRoleInfoEntityList = list;
    }

    public List<GangRoleInfoEntity> getGangRoleList() {
        return gangRoleInfoEntityList;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Returns at once with an empty LiveData, and the matching result is posted later. A null or
     * empty input list, or no matches, yields an empty list rather than null. The list is read on
     * the background thread, so callers should not mutate it until the result arrives.
     */
    public final LiveData<List<GangRoleInfoEntity>> query(@NonNull String key, @NonNull List<GangRoleInfoEntity> list) {
        MutableLiveData<List<GangRoleInfoEntity>> data = new MutableLiveData<>();
        DefaultExecutors.getInstance().diskIO().execute(()->{
            List<GangRoleInfoEntity> filterList = new ArrayList<>();
            if (CollectionUtil.isNoEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    GangRoleInfoEntity temp = list.get(i);
                    // Null entries are skipped, and the nickname test itself is delegated to
                    // SearchMatchHelper.
                    if (temp != null && SearchMatchHelper.isKeyMatch(temp.getNick(), key)) {
                        filterList.add(temp);
                    }
                }
            }
            data.postValue(filterList);
        });
        return data;
    }

    /**
     * isGameGroup only decides which cache lookup builds the IGameGroup key. A non-null cached
     * list, even an empty one, is returned synchronously on the caller's thread. Only a null
     * result goes to the message service, which uses sessionId, so setSessionId must have been
     * called first.
     */
    public void getGangMembers(@NonNull String appKey, @NonNull String server, @NonNull String gang, boolean isGameGroup, RequestCallback<List<ChatRoleEntity>> callback) {
        IGameGroup iGameGroup;
        if (isGameGroup) {
            iGameGroup = GangDataCache.getInstance().getGameGroup(appKey, server, gang);
        } else {
            iGameGroup = GangDataCache.getInstance().getGang(appKey, server, gang);
        }
        List<ChatRoleEntity> members = GangDataCache.getInstance().getGangMembers(iGameGroup);
        if (members != null) {
            callback.onSuccess(members);
        } else {
            Sdks.serviceIMSdk.msgService().getGangMembers(sessionId, callback);
        }
    }

    /**
     * Chains member lookup, per-role resolution and the uid filter. A null value in the returned
     * LiveData means the member lookup failed, while an empty list means it succeeded with nothing
     * left after filtering.
     */
    public LiveData<List<GangRoleInfoEntity>> queryGodUserByRoleInfo(@NonNull String appKey, @NonNull String server, @NonNull String gang, boolean isGameGroup) {
        MutableLiveData<List<GangRoleInfoEntity>> data = new MutableLiveData<>();
        getGangMembers(appKey, server, gang, isGameGroup, new RequestCallback<List<ChatRoleEntity>>() {
            @Override
            public void onSuccess(List<ChatRoleEntity> userRoleInfoList) {
                DefaultExecutors.getInstance().diskIO().execute(()->{
                    List<GangRoleInfoEntity> filterList = new ArrayList<>();
                    // The time is captured once so every role in the batch is judged against the
                    // same instant.
                    long currentTime = System.currentTimeMillis();
                    if (CollectionUtil.isNoEmpty(userRoleInfoList)) {
                        List<ChatRoleEntity> needQueryList = new ArrayList<>();
                        for (int i = 0; i < userRoleInfoList.size(); i++) {
                            ChatRoleEntity actorTemplateRole = userRoleInfoList.get(i);
                            if (actorTemplateRole != null) {
                                GangRoleInfoEntity gangRoleInfoEntity = RepoHelper.getChatExtRepo().queryGangRoleInfo(actorTemplateRole.getAppKey(), actorTemplateRole.getServer(), actorTemplateRole.getRole());
                                if (gangRoleInfoEntity != null) {
                                    // A cached record is fresh while updateTime + 86,400,000 >
                                    // now. For example, a record updated 25 hours ago fails this
                                    // test and is queued for a remote query. Fresh records keep
                                    // their cached fields but take avatar, nick and org job
                                    // details from the member entry, so the member list wins for
                                    // those five fields.
                                    if (gangRoleInfoEntity.getUpdateTime() + CACHE_VALID_TIME > currentTime) {
                                        gangRoleInfoEntity.setAvatar(actorTemplateRole.getAvatar());
                                        gangRoleInfoEntity.setNick(actorTemplateRole.getNick());
                                        gangRoleInfoEntity.setOrgJobId(actorTemplateRole.getOrgJobId());
                                        gangRoleInfoEntity.setOrgJobName(actorTemplateRole.getOrgJobName());
                                        gangRoleInfoEntity.setOrgMemberType(actorTemplateRole.getOrgMemberType());
                                        filterList.add(gangRoleInfoEntity);
                                    } else {
                                        needQueryList.add(actorTemplateRole);
                                    }
                                } else {
                                    needQueryList.add(actorTemplateRole);
                                }

                            }
                        }
                        // If every role was fresh or the list held only nulls, the result is
                        // posted without any remote round trip.
                        if (needQueryList.isEmpty()) {
                            data.postValue(filterNotGodUserInfo(filterList));
                        } else {
                            // 本地缓存缺失或过期的角色，在主线程向服务器查询
                            MainThreadPoster.getInstance().post(()->{
                                // observeForever must be called on the main thread, which is why
                                // this block is posted there rather than run on the disk-IO
                                // thread.
                                LiveData<List<GangRoleInfoEntity>> liveDate = RepoHelper.getChatExtRepo().queryGangRolesRemote(needQueryList);
                                liveDate.observeForever(new Observer<List<GangRoleInfoEntity>>() {
                                    @Override
                                    public void onChanged(List<GangRoleInfoEntity> list) {
                                        // The observer detaches on its first emission, so only one
                                        // remote answer is merged and the observer is not kept
                                        // alive. Remote results are appended after the cached
                                        // ones, so the output order does not follow the input
                                        // order.
                                        liveDate.removeObserver(this);
                                        filterList.addAll(list);
                                        data.postValue(filterNotGodUserInfo(filterList));
                                    }
                                });
                            });
                        }
                    } else {
                        // An empty or null member list ends here with an empty filtered list.
                        data.postValue(filterNotGodUserInfo(filterList));
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                // Failure and exception both report null rather than an empty list.
                data.postValue(null);
            }

            @Override
            public void onException(Throwable exception) {
                data.postValue(null);
            }
        });
        return data;
    }

    /**
     * Takes the member list directly and skips both the cache lookup and the uid filter. Its
     * result can therefore include entries whose uid is empty, unlike the overload above.
     */
    public LiveData<List<GangRoleInfoEntity>> queryGodUserByRoleInfo(List<ChatRoleEntity> userRoleInfoList) {
        MutableLiveData<List<GangRoleInfoEntity>> data = new MutableLiveData<>();
        DefaultExecutors.getInstance().diskIO().execute(()->{
            List<GangRoleInfoEntity> filterList = new ArrayList<>();
            long currentTime = System.currentTimeMillis();
            if (CollectionUtil.isNoEmpty(userRoleInfoList)) {
                List<ChatRoleEntity> needQueryList = new ArrayList<>();
                for (int i = 0; i < userRoleInfoList.size(); i++) {
                    ChatRoleEntity actorTemplateRole = userRoleInfoList.get(i);
                    if (actorTemplateRole != null) {
                        GangRoleInfoEntity gangRoleInfoEntity = RepoHelper.getChatExtRepo().queryGangRoleInfo(actorTemplateRole.getAppKey(), actorTemplateRole.getServer(), actorTemplateRole.getRole());
                        if (gangRoleInfoEntity != null) {
                            if (gangRoleInfoEntity.getUpdateTime() + CACHE_VALID_TIME > currentTime) {
                                gangRoleInfoEntity.setAvatar(actorTemplateRole.getAvatar());
                                gangRoleInfoEntity.setNick(actorTemplateRole.getNick());
                                gangRoleInfoEntity.setOrgJobId(actorTemplateRole.getOrgJobId());
                                gangRoleInfoEntity.setOrgJobName(actorTemplateRole.getOrgJobName());
                                gangRoleInfoEntity.setOrgMemberType(actorTemplateRole.getOrgMemberType());
                                filterList.add(gangRoleInfoEntity);
                            } else {
                                needQueryList.add(actorTemplateRole);
                            }
                        } else {
                            needQueryList.add(actorTemplateRole);
                        }

                    }
                }
                if (needQueryList.isEmpty()) {
                    // Everything resolved from fresh local records, so the list is posted
                    // unchanged.
                    data.postValue(filterList);
                } else {
                    // 本地缓存缺失或过期的角色，在主线程向服务器查询
                    MainThreadPoster.getInstance().post(()->{
                        LiveData<List<GangRoleInfoEntity>> liveDate = RepoHelper.getChatExtRepo().queryGangRolesRemote(needQueryList);
                        liveDate.observeForever(new Observer<List<GangRoleInfoEntity>>() {
                            @Override
                            public void onChanged(List<GangRoleInfoEntity> list) {
                                liveDate.removeObserver(this);
                                // Same merge as the overload above: the remote rows follow the
                                // locally cached ones.
                                filterList.addAll(list);
                                data.postValue(filterList);
                            }
                        });
                    });
                }
            } else {
                // A null or empty input posts an empty list, never null.
                data.postValue(filterList);
            }
        });
        return data;
    }

    /**
     * Builds a new list and leaves the input untouched. For example, [A with uid "u1", B with uid
     * "", null] becomes [A]. A null input gives an empty list.
     */
    public List<GangRoleInfoEntity> filterNotGodUserInfo(List<GangRoleInfoEntity> list) {
        List<GangRoleInfoEntity> filterList = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                GangRoleInfoEntity entity = list.get(i);
                if (entity != null && !TextUtils.isEmpty(entity.getUid()))
                    filterList.add(list.get(i));
            }
        }
        return filterList;
    }

    /**
     * The complement of the method above: it keeps non-null entries whose uid is null or empty.
     * Together the two methods split every non-null entry between them, and nulls appear in
     * neither.
     */
    public List<GangRoleInfoEntity> filterGodUserInfo(List<GangRoleInfoEntity> list) {
        List<GangRoleInfoEntity> filterList = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                GangRoleInfoEntity entity = list.get(i);
                if (entity != null && TextUtils.isEmpty(entity.getUid()))
                    filterList.add(list.get(i));
            }
        }
        return filterList;
    }
}
