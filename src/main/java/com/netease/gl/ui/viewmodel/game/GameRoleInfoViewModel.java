package com.netease.gl.ui.viewmodel.game;

import android.app.Application;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

// Most method bodies of this class are implemented in native code.
@NeteaseJ2CProtect
public class GameRoleInfoViewModel extends GLViewModel {
    private final MutableLiveData<String> gameIdInput = new MutableLiveData<>();

    /**
     * Package-private so the lookup callback can post null when the user's own role lookup fails.
     */
    MutableLiveData<String> mUserIdExposed;

    private UserInfoEntity mUserInfoEntity;
    /**
     * Package-private so the disk-IO config task can store the matched config here before posting
     * it.
     */
    AppConfigEntity mAppConfigEntity;
    /**
     * Written directly by the one-shot role observer, which then mirrors it into
     * mMineRoleEntityExposed.
     */
    RoleEntity mMineRoleEntity;
    private ChatRoleEntity mChatRoleEntity;

    private MutableLiveData<ChatRoleEntity> mChatRoleEntityExposed = new MutableLiveData<>();

    MutableLiveData<RoleEntity> mMineRoleEntityExposed = new MutableLiveData<>();

    MediatorLiveData<AppConfigEntity> mAppConfigEntityExposed;

    public GameRoleInfoViewModel(@NonNull Application application) {
        super(application);
        mUserIdExposed = new MutableLiveData<>();
    }

    public native void start();

    final native void refreshChatRoleRemote();

    /**
     * The observer that answers this query publishes with setValue, which LiveData allows only on
     * the main thread.
     */
    @MainThread
    final native void queryMineRoleEntity();

    /**
     * isSelf is true for the lookup whose failure clears the user id, and false for the one that
     * is always followed by a remote refresh.
     */
    final native void notifyChatRoleEntity(ChatRoleEntity chatRoleEntity, boolean isSelf);

    private native boolean isSelf(String userId);

    public native void setGameId(String gameId);

    public native void setChatRoleEntity(ChatRoleEntity chatRoleEntity);

    public native LiveData<AppConfigEntity> observeGameConfig();

    public native LiveData<ChatRoleEntity> observeCharRoleEntity();

    public native LiveData<String> observeUserId();

    public native LiveData<RoleEntity> observeMineRoleEntity();
}
