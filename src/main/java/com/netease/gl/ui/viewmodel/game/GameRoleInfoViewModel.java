/*
 * Holds the state of a game role screen: a game id, a chat role, the user id behind that role, the
 * viewer's own bound role and the game's config, each exposed as LiveData. Callers set the game id
 * and chat role, then call start. The cached result is shown first and always followed by a remote
 * fetch. Both flow into notifyChatRoleEntity, which publishes the role and its user id. For a
 * remote result whose user is not the viewer, it loads the viewer's bound role for the game id.
 * The config mediator is built lazily and reloads whenever the game id changes.
 */
package com.netease.gl.ui.viewmodel.game;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.app.Sdks;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

import java.util.List;

@NeteaseJ2CProtect
public class GameRoleInfoViewModel extends GLViewModel {
    /**
     * Feeds both the own-role query and the config mediator. Because it is written with setValue,
     * setGameId must be called on the main thread.
     */
    private final MutableLiveData<String> gameIdInput = new MutableLiveData<>();

    MutableLiveData<String> mUserIdExposed;

    private UserInfoEntity mUserInfoEntity;
    AppConfigEntity mAppConfigEntity;
    RoleEntity mMineRoleEntity;
    private ChatRoleEntity mChatRoleEntity;

    private MutableLiveData<ChatRoleEntity> mChatRoleEntityExposed = new MutableLiveData<>();

    MutableLiveData<RoleEntity> mMineRoleEntityExposed = new MutableLiveData<>();

    MediatorLiveData<AppConfigEntity> mAppConfigEntityExposed;

    public GameRoleInfoViewModel(@NonNull Application application) {
        super(application);
        mUserIdExposed = new MutableLiveData<>();
    }

    /**
     * Does nothing until setChatRoleEntity has supplied a non-null role.
     */
    public void start() {
        if (mChatRoleEntity != null) {
            Sdks.getServiceUserSdk().chatRoleDataCache().fetchChatRole(mChatRoleEntity.getAppKey(),
                    mChatRoleEntity.getServer(), mChatRoleEntity.getRole(), new GameRoleInfoViewModel$1(this));
        }
    }

    final void refreshChatRoleRemote() {
        if (mChatRoleEntity != null) {
            Sdks.getServiceUserSdk().chatRoleDataCache().fetchChatRoleRemote(mChatRoleEntity.getAppKey(),
                    mChatRoleEntity.getServer(), mChatRoleEntity.getRole(), new GameRoleInfoViewModel$2(this));
        }
    }

    @MainThread
    final void queryMineRoleEntity() {
        LiveData<List<RoleEntity>> roles = getUserRepos().getUInfoRepo().getBindRolesByAppKey(getUid(), gameIdInput.getValue());
        roles.observeForever(new GameRoleInfoViewModel$4(this, roles));
    }

    final void notifyChatRoleEntity(ChatRoleEntity chatRoleEntity, boolean isSelf) {
        mChatRoleEntity = chatRoleEntity;
        mChatRoleEntityExposed.postValue(chatRoleEntity);
        // The user info comes from the cache for the same app key, server and role. A missing
        // entry publishes a null user id.
        mUserInfoEntity = Sdks.getServiceUserSdk().chatRoleDataCache().getUserInfo(chatRoleEntity.getAppKey(),
                chatRoleEntity.getServer(), chatRoleEntity.getRole());
        String userId = mUserInfoEntity == null ? null : mUserInfoEntity.getUid();
        mUserIdExposed.postValue(userId);
        // Only remote results may start the query. An empty user id or another user's id counts as
        // not self, so the query runs; the viewer's own id skips it.
        if (isSelf && !isSelf(userId)) {
            queryMineRoleEntity();
        }
    }

    private boolean isSelf(String userId) {
        return !TextUtils.isEmpty(userId) && isMyself(userId);
    }

    public void setGameId(String gameId) {
        gameIdInput.setValue(gameId);
    }

    /**
     * Unlike notifyChatRoleEntity, this neither looks up the user id nor queries roles, and it
     * must run on the main thread.
     */
    public void setChatRoleEntity(ChatRoleEntity chatRoleEntity) {
        mChatRoleEntity = chatRoleEntity;
        mChatRoleEntityExposed.setValue(chatRoleEntity);
    }

    public LiveData<AppConfigEntity> observeGameConfig() {
        // The mediator is created on first call, and its source only runs while it has an active
        // observer. Before that, config lookups never start and the background task's post target
        // stays null.
        if (mAppConfigEntityExposed == null) {
            mAppConfigEntityExposed = new MediatorLiveData<>();
            mAppConfigEntityExposed.addSource(gameIdInput, new GameRoleInfoViewModel$3(this));
        }
        return mAppConfigEntityExposed;
    }

    public LiveData<ChatRoleEntity> observeCharRoleEntity() {
        return mChatRoleEntityExposed;
    }

    public LiveData<String> observeUserId() {
        return mUserIdExposed;
    }

    public LiveData<RoleEntity> observeMineRoleEntity() {
        return mMineRoleEntityExposed;
    }
}
