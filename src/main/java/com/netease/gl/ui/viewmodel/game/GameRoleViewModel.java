/*
 * Resolves a chat role's linked user and the viewer's own role, and finds the app config whose
 * name matches a game id. setChatRole loads the role, then refreshUserInfo refreshes it, and a
 * successful result from either goes through handleChatRole. handleChatRole publishes the role,
 * looks up its user info and exposes the uid. It fetches the viewer's first role when the linked
 * user is not the viewer, or when a refresh finds no user. getAppConfigExposed lazily builds a
 * mediator that scans type 8 configs on a worker thread for each non-empty game id.
 */
package com.netease.gl.ui.viewmodel.game;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.app.AppServiceLocator;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

import java.util.List;

import callback.PreHandleCallback;

@NeteaseJ2CProtect
public class GameRoleViewModel extends GLViewModel {

    private final MutableLiveData<String> gameIdInput = new MutableLiveData<>();
    private UserInfoEntity mUserInfoEntity;
    private MutableLiveData<ChatRoleEntity> mChatRoleEntityExposed = new MutableLiveData<>();
    private ChatRoleEntity mChatRoleEntity;
    private RoleEntity mMineRoleEntity;
    private MutableLiveData<RoleEntity> mMineRoleEntityExposed = new MutableLiveData<>();
    private MutableLiveData<String> mUserIdExposed = new MutableLiveData<>();
    /**
     * Null until the first getAppConfigExposed call builds it.
     */
    private MediatorLiveData<AppConfigEntity> mAppConfigEntityExposed;
    private AppConfigEntity mAppConfigEntity;

    public GameRoleViewModel(Application app) {
        super(app);
    }

    private boolean isCurrentUser(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        String myUid = getGlobalRepos().getUid();
        return uid.equals(myUid);
    }

    public LiveData<ChatRoleEntity> getChatRoleExposed() {
        return mChatRoleEntityExposed;
    }

    public LiveData<AppConfigEntity> getAppConfigExposed() {
        if (mAppConfigEntityExposed == null) {
            mAppConfigEntityExposed = new MediatorLiveData<>();
            mAppConfigEntityExposed.addSource(gameIdInput, new Observer<String>() {
                @Override
                public void onChanged(String finalGameId) {
                    if (TextUtils.isEmpty(finalGameId)) {
                        return;
                    }
                    // The scan runs on workIO, so the match returns through postValue. An id with
                    // no matching name posts nothing and leaves the previous value in place.
                    getExecutors().workIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            List<AppConfigEntity> list = AppServiceLocator.getConfigService().configManager()
                                    .getConfigEntityList(getApplication(), 8);
                            if (list == null) {
                                return;
                            }
                            for (AppConfigEntity config : list) {
                                if (finalGameId.equals(config.name)) {
                                    mAppConfigEntity = config; // 缓存
                                    mAppConfigEntityExposed.postValue(mAppConfigEntity);
                                    break;
                                }
                            }
                        }
                    });

                }
            });
        }
        return mAppConfigEntityExposed;
    }

    public LiveData<String> getUserIdExposed() {
        return mUserIdExposed;
    }

    public void setChatRole(ChatRoleEntity chatRoleEntity) {
        // Stored before loading because refreshUserInfo reads mChatRoleEntity for its arguments.
        mChatRoleEntity = chatRoleEntity;
        AppServiceLocator.getImService().getChatRoleManager().loadChatRole(
                chatRoleEntity.getAppKey(), chatRoleEntity.getServer(), chatRoleEntity.getRole()
                , new PreHandleCallback<ChatRoleEntity>() {
                    @Override
                    public void onPreHandle(boolean bSuccess, ChatRoleEntity data, int errCode) {
                        if (bSuccess) {
                            handleChatRole(data, false);
                        }
                        // Runs whether or not the load succeeded.
                        refreshUserInfo();
                    }
                });
    }

    public void setGameId(String gameId) {
        gameIdInput.setValue(gameId);
    }

    private void refreshUserInfo() {
        AppServiceLocator.getImService().getChatRoleManager().refreshChatRole(
                mChatRoleEntity.getAppKey(), mChatRoleEntity.getServer(), mChatRoleEntity.getRole(),
                new PreHandleCallback<ChatRoleEntity>() {
                    @Override
                    public void onPreHandle(boolean bSuccess, ChatRoleEntity data, int errCode) {
                        if (bSuccess) {
                            handleChatRole(data, true);
                        } else {
                            // When the refresh fails, a null uid is posted and the viewer's role
                            // is still fetched.
                            mUserIdExposed.postValue(null);
                            observeMineRole();
                        }
                    }
                });
    }

    private void handleChatRole(ChatRoleEntity chatRoleEntity, boolean refresh) {
        if (chatRoleEntity == null) {
            return;
        }
        // Skips work when this exact instance is already current and user info is known. Because
        // setChatRole stores the entity first, a load that returns that same instance is skipped
        // if user info remains from an earlier role.
        if (chatRoleEntity == mChatRoleEntity && mUserInfoEntity != null) {
            return;
        }
        // setValue means the chat role callbacks must arrive on the main thread, while the uid is
        // published with postValue.
        mChatRoleEntityExposed.setValue(chatRoleEntity);
        mUserInfoEntity = AppServiceLocator.getImService().getChatRoleManager().getUserInfo(
                chatRoleEntity.getAppKey(), chatRoleEntity.getServer(), chatRoleEntity.getRole());
        if (mUserInfoEntity != null) {
            String uid = mUserInfoEntity.getUid();
            if (!TextUtils.isEmpty(uid)) {
                mUserIdExposed.postValue(uid);
            }
            // isCurrentUser returns false for an empty uid, so user info without a uid also
            // triggers the role lookup.
            if (!isCurrentUser(mUserInfoEntity.getUid())) {
                observeMineRole();
            }
        } else {
            // Missing user info triggers the role lookup only on refresh, not on the first load.
            if (refresh) {
                mUserIdExposed.postValue(null);
                observeMineRole();
            }
        }
        // Stored last so that the identity check above compares against the previously handled
        // role.
        mChatRoleEntity = chatRoleEntity;
    }

    private void observeMineRole() {
        String uid = getGlobalRepos().getUid();
        final LiveData<List<RoleEntity>> listLiveData =
                getUserRepos().getUInfoRepo().getMineRoles(uid);
        // The observer removes itself on its first emission, so only one list is read.
        // observeForever needs no lifecycle owner.
        listLiveData.observeForever(new Observer<List<RoleEntity>>() {
            @Override
            public void onChanged(List<RoleEntity> roleGeneralEntities) {
                listLiveData.removeObserver(this);
                if (roleGeneralEntities == null || roleGeneralEntities.isEmpty()) {
                    mMineRoleEntity = null;
                } else {
                    // Takes the first role. For a list [A, B], A becomes the viewer's role.
                    mMineRoleEntity = roleGeneralEntities.get(0);
                }
                mMineRoleEntityExposed.setValue(mMineRoleEntity);
            }
        });
    }
}
