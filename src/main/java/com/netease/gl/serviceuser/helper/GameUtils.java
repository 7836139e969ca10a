/*
 * Builds display strings for game roles by joining their fields through GameRoleUtils.addDivider,
 * and resolves app-level data such as name, icon and square id through the config SDK's app info
 * manager. Methods returning LiveData run the app info lookup on the disk IO executor and post the
 * result, so observers receive it later on the main thread. The methods marked as worker-thread
 * methods do the same lookup synchronously and must be called off the main thread. The string-only
 * role formatters need no lookup and return at once. A single lazily created instance serves all
 * callers.
 */
package com.netease.gl.serviceuser.helper;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.helper.ConfigManagerHelper;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.helper.GameRoleUtils;
import com.netease.gl.serviceuser.component.Sdks;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameUtils implements IGameUtils {
    private static final int REIN_LEVEL_INDEX = 3;// 转生
    private static final int ASCE_LEVEL_INDEX = 4;// 渡劫
    private static GameUtils sInstance;
    private static final List<String> UNSUPPORT_P2P_IMAGE_LIST = new ArrayList<>(Arrays.asList(new String[]{StringDecrept.de("")}));
    private static final List<String> SUPPORT_ONLINE_P2P_LIST = new ArrayList<>(Arrays.asList(new String [] {StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")}));

    private GameUtils() {
    }

    /**
     * Creates the shared instance on first use, checking again inside the lock so concurrent first
     * calls build it only once.
     */
    public static GameUtils getInstance() {
        if (sInstance == null) {
            synchronized (GameUtils.class) {
                if (sInstance == null) {
                    sInstance = new GameUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * 拼游戏名称和区服数据 eg: 梦幻西游 · 星河
     */
    @Override
    public LiveData<String> getGameAndServerName(RoleEntity roleEntity) {
        MutableLiveData<String> exposed = new MutableLiveData<>();
        // A null role still gets a value: an empty string, posted so it arrives on the main thread
        // after this method returns.
        if (roleEntity == null) {
            exposed.postValue("");
        } else {
            // The lookup is posted from the disk IO thread. If the app key has no app info, an
            // empty app name is passed to addDivider together with the server name.
            GLAppProfile.get().getExecutors().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    String appName = "";
                    AppInfoEntity infoEntity = Sdks.getServiceConfigSdk().appInfoManager().getAppInfoByKey(roleEntity.getAppKey());
                    if (infoEntity != null) {
                        appName = infoEntity.getAppName();
                    }
                    exposed.postValue(GameRoleUtils.addDivider(appName, roleEntity.getServerName()));
                }
            });

        }
        return exposed;
    }

    /**
     * 拼游戏名称和区服数据
     */
    @Override
    public LiveData<String> getGameAndServerName(ChatRoleEntity roleEntity) {
        MutableLiveData<String> exposed = new MutableLiveData<>();
        if (roleEntity == null) {
            exposed.postValue("");
        } else {
            // Same lookup and posting as the RoleEntity overload, reading the chat role's app key
            // and server name.
            GLAppProfile.get().getExecutors().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    String appName = "";
                    AppInfoEntity infoEntity = Sdks.getServiceConfigSdk().appInfoManager().getAppInfoByKey(roleEntity.getAppKey());
                    if (infoEntity != null) {
                        appName = infoEntity.getAppName();
                    }
                    exposed.postValue(GameRoleUtils.addDivider(appName, roleEntity.getServerName()));
                }
            });
        }
        return exposed;
    }

    /**
     * 拼游戏昵称数据
     */
    @Override
    public LiveData<String> getGameServerNick(ChatRoleEntity roleEntity) {
        MutableLiveData<String> exposed = new MutableLiveData<>();
        if (roleEntity == null) {
            exposed.postValue("");
        } else {
            GLAppProfile.get().getExecutors().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    String appName = "";
                    AppInfoEntity infoEntity = Sdks.getServiceConfigSdk().appInfoManager().getAppInfoByKey(roleEntity.getAppKey());
                    if (infoEntity != null) {
                        appName = infoEntity.getAppName();
                    }
                    // For the app key equal to a decoded constant only the app name is posted.
                    // Every other game gets app name, server name and nick joined by addDivider.
                    if (roleEntity.getAppKey().equals(Util.d(""))) {
                        exposed.postValue(appName);
                    } else {
                        exposed.postValue(GameRoleUtils.addDivider(appName, roleEntity.getServerName(), roleEntity.getNick()));
                    }
                }
            });
        }
        return exposed;
    }

    /**
     * 获取游戏头像信息
     *
     * @param appKey appKey
     * @param icon   游戏头像地址
     * @return 游戏头像
     */
    @Override
    public LiveData<String> getAvatar(String appKey, String icon) {
        MutableLiveData<String> exposed = new MutableLiveData<>();
        // Runs getAvatarBlock on the disk IO executor, because it may do a blocking app info
        // lookup.
        GLAppProfile.get().getExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                exposed.postValue(getAvatarBlock(appKey, icon));
            }
        });
        return exposed;
    }

    /**
     * 获取游戏头像信息
     *
     * @param appKey appKey
     * @param icon   游戏头像地址
     * @return 游戏头像
     */
    @WorkerThread
    @Override
    public String getAvatarBlock(String appKey, String icon) {
        String des = icon;
        // An explicit icon is returned as given. Only a null or empty icon triggers the lookup,
        // and an unknown app key leaves the original null or empty value.
        if (TextUtils.isEmpty(icon)) {
            AppInfoEntity entity = Sdks.getServiceConfigSdk().appInfoManager().getAppInfoByKey(appKey);
            if (entity != null) {
                des = entity.getIcon();
            }
        }
        return des;
    }

    @Override
    public String getServerAndNick(ChatRoleEntity roleEntity) {
        String des = "";
        // A null role yields an empty string rather than a joined value.
        if (roleEntity != null) {
            des = GameRoleUtils.addDivider(roleEntity.getServerName(), roleEntity.getNick());
        }
        return des;
    }

    @Override
    public String getRoleStringServerAndOccup(RoleEntity roleEntity) {
        // roleEntity is dereferenced without a check, so callers must pass a non-null role.
        return GameRoleUtils.addDivider(roleEntity.getServerName(), roleEntity.getRoleOccup());
    }

    @Override
    public String getRoleStringServerAndNick(RoleEntity roleEntity) {
        String des = "";
        if (roleEntity != null) {
            des = GameRoleUtils.addDivider(roleEntity.getServerName(), roleEntity.getNick());
        }
        return des;
    }

    @Override
    public String getRoleStringServerAndLevel(RoleEntity roleEntity) {
        String des = "";
        if (roleEntity != null) {
            // This overload adds rank between occupation and level. The ChatRoleEntity overload
            // below joins only server, occupation and level.
            des = GameRoleUtils.addDivider(roleEntity.getServerName(), roleEntity.getRoleOccup(), roleEntity.getRank(), roleEntity.getLevelString());
        }
        return des;
    }

    @Override
    public String getRoleStringServerAndLevel(ChatRoleEntity roleEntity) {
        String des = "";
        if (roleEntity != null) {
            des = GameRoleUtils.addDivider(roleEntity.getServerName(), roleEntity.getRoleOccup(), roleEntity.getLevelString());
        }
        return des;
    }

    @Override
    public String getRoleStringGameAndServer(RoleEntity roleEntity) {
        String des = "";
        if (roleEntity != null) {
            // Uses the role's own game field rather than an app info lookup, so it needs no
            // background thread.
            des = GameRoleUtils.addDivider(roleEntity.getGame(),
                    roleEntity.getServerName(),
                    roleEntity.getRoleOccup(),
                    roleEntity.getRank());
        }
        return des;
    }

    @Override
    public String getRoleStringRankAndLevel(RoleEntity roleEntity) {
        // Like getRoleStringServerAndOccup, this needs a non-null role.
        String des = GameRoleUtils.addDivider(roleEntity.getRank(), roleEntity.getLevelString());
        return des;

    }

    /**
     * 获取squareId
     */
    @WorkerThread
    @Override
    public String getSquareId(String appKey) {
        // Blocking lookup; returns null when the app key is unknown or its app info has no game
        // config.
        AppInfoEntity appInfoEntity = Sdks.getServiceConfigSdk().appInfoManager().getAppInfoByKey(appKey);
        if (appInfoEntity != null && appInfoEntity.getGameConfig() != null) {
            return appInfoEntity.getGameConfig().getSquareId();
        }
        return null;
    }

    @WorkerThread
    @Override
    public boolean isGameSupportFriend(String appKey, String currentFriendUid) {
        // A null app key returns false without calling ConfigManagerHelper; otherwise its blocking
        // check decides.
        return appKey != null && ConfigManagerHelper.isSupportGameChatBlock(appKey, currentFriendUid);
    }
}
