/*
 * Pages guild join applications for the current role out of the user-info repository and publishes
 * each page through guildApplyDataLD. pageNum holds the next offset and noMore records whether
 * another page may exist; both loaders update them. loadGuildApply first asks the repository to
 * refresh the role's applications and then reads a page, while loadMore reads further pages only
 * after a full page came back. handleApply, deleteApplyMessage and setGuildApplyMessageRead send
 * decisions or run repository writes, the last two on the database IO scheduler.
 */
package com.netease.gl.business.gamegroup.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.ImSdks;
import com.netease.gl.business.gamegroup.log.GameGangLogHelper;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.serviceim.business.game.event.GameSystemGangManageNotificationEvent;
import com.netease.gl.serviceim.business.game.gamegroup.model.GuildApplyEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceuser.proto.HandleGuildApplyProto;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.xcrash.Util;

import java.util.List;
import java.util.concurrent.Callable;

public class GuildApplyViewModel extends GLViewModel {

    private static final int QUERY_PAGE_SIZE = 20;
    /**
     * Count of pages already delivered; the query offset is pageNum * QUERY_PAGE_SIZE, so after
     * two pages the next read starts at 40.
     */
    private int pageNum = 0;
    private UInfoRepo uInfoRepo;
    public MutableLiveData<List<GuildApplyEntity>> guildApplyDataLD = new MutableLiveData<>();

    /**
     * Starts true, so loadMore does nothing until a load has returned a full page.
     */
    private boolean noMore = true;

    public GuildApplyViewModel(@NonNull Application application) {
        super(application);
        uInfoRepo = getUserRepos().getUInfoRepo();
    }

    public boolean hasMore(){
        return !noMore;
    }


    /**
     * When no role is cached the query runs with an empty owner key. The observer stays attached,
     * so every later emission of the query LiveData also advances pageNum and reposts.
     */
    public void loadGuildApplyMore() {
        RoleEntity role = ImSdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole();
        String ownerkey = "";
        if (role != null) {
            ownerkey = role.getCompositeRoleKey();
        }
        GameGangLogHelper.INSTANCE.logMyRole(role, Util.d(""));

        uInfoRepo.queryGuildApplyLiveData(pageNum * QUERY_PAGE_SIZE, QUERY_PAGE_SIZE, ownerkey).
                observeForever(new Observer<List<GuildApplyEntity>>() {
                    @Override
                    public void onChanged(@Nullable List<GuildApplyEntity> guildApplyEntities) {
                        if (guildApplyEntities != null) {
                            int size = guildApplyEntities.size();
                            // Example: 7 rows means the end was reached and noMore becomes true,
                            // while exactly 20 rows means another page may exist and noMore
                            // becomes false.
                            if (size < QUERY_PAGE_SIZE) {
                                noMore = true;
                            } else if (size == QUERY_PAGE_SIZE) {
                                noMore = false;
                            }
                            pageNum++;
                            guildApplyDataLD.postValue(guildApplyEntities);
                        }
                    }
                });
    }

    public void loadGuildApply() {
        RoleEntity role = ImSdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole();
        String ownType = "";
        if (role != null) {
            ownType = role.getCompositeRoleKey();
        }
        GameGangLogHelper.INSTANCE.logMyRole(role, Util.d(""));

        String finalOwnerkey = ownType;
        // The Boolean from the refresh is not inspected, so the local query runs whether or not
        // the refresh reported success.
        uInfoRepo.fetchNewGuildApplyAgainInMessage(ownType)
                .observeForever(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // Reads the page at the current pageNum, which is the first page only
                        // while no earlier load has advanced it.
                        LiveData<List<GuildApplyEntity>> guildApplyEntitiesLd = uInfoRepo.queryGuildApplyLiveData(pageNum * QUERY_PAGE_SIZE, QUERY_PAGE_SIZE, finalOwnerkey);
                        guildApplyEntitiesLd.observeForever(new Observer<List<GuildApplyEntity>>() {
                            @Override
                            public void onChanged(List<GuildApplyEntity> guildApplyEntities) {
                                GameGangLogHelper.INSTANCE.logLocalGuildApplyList(guildApplyEntities, finalOwnerkey);
                                // Detached after the first emission, so later database changes do
                                // not advance pageNum a second time.
                                guildApplyEntitiesLd.removeObserver(this);
                                if (guildApplyEntities != null) {
                                    int size = guildApplyEntities.size();
                                    if (size < QUERY_PAGE_SIZE) {
                                        noMore = true;
                                    } else if (size == QUERY_PAGE_SIZE) {
                                        noMore = false;
                                    }
                                    pageNum++;
                                    guildApplyDataLD.postValue(guildApplyEntities);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Sends an accept or reject decision for one application and reports the outcome once.
     */
    public void handleApply(String appKey, boolean isAccept, String roleId, String server,
                            RequestCallback<Void> callback) {
        // Returns without touching the callback when any identifier is empty.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(roleId)
                || TextUtils.isEmpty(server)) {
            return;
        }
        LiveData<HandleGuildApplyProto> liveData = uInfoRepo.handleGuideApply(appKey, isAccept, roleId, server);
        liveData.observeForever(new Observer<HandleGuildApplyProto>() {
            @Override
            public void onChanged(@Nullable HandleGuildApplyProto proto) {
                GameGangLogHelper.INSTANCE.logHandleGuildApplyResult(proto, appKey, isAccept, roleId, server);
                liveData.removeObserver(this);
                if (callback != null) {
                    // A null response reaches neither callback method.
                    if (proto != null) {
                        if (proto.getResult().isSuccess()) {
                            callback.onSuccess(null);
                        } else {
                            String msg = proto.getResult().getMessage();
                            // A server message is shown as a toast instead of calling onFailed;
                            // only a failure without a message passes its code to the callback.
                            if (TextUtils.isEmpty(msg)) {
                                callback.onFailed(proto.getResult().getCode());
                            } else {
                                ToastUtil.showToast(ContextProvider.getGlobalContext(), msg);
                            }
                        }
                    }
                }
            }
        });
    }

    public void deleteApplyMessage(GuildApplyEntity entity) {
        // Runs the delete off the main thread; exceptions are printed and swallowed, and the
        // returned 0 only satisfies the Callable signature.
        Rx2Creator.createObservableTask(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    uInfoRepo.deleteGuildApply(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        }, getExecutors().databaseIOScheduler());
    }

    public MutableLiveData<List<GuildApplyEntity>> observeGuildApplyData() {
        return guildApplyDataLD;
    }

    /**
     * Guards against reading past the last page; see noMore.
     */
    public void loadMore() {
        if (!noMore){
            loadGuildApplyMore();
        }
    }

    public void setGuildApplyMessageRead() {
        RoleEntity role = ImSdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole();
        // With no current role there is no owner key, so nothing is marked read.
        if (role == null) {
            return;
        }
        String ownerkey = role.getCompositeRoleKey();
        Rx2Creator.createObservableTask(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    uInfoRepo.setGameGuildApplyRead(ownerkey);
                    // Posted only after setGameGuildApplyRead returns normally, because an
                    // exception jumps straight to the catch.
                    EventbusUtil.post(new GameSystemGangManageNotificationEvent(1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        }, getExecutors().databaseIOScheduler());
    }

}
