/*
 * Collects the current user's profile, device and game-role data into a string map and hands it to
 * the socket and HTTP log managers. updatePublicLogInfo picks a path: with no uid only the device
 * id is sent, and with a uid a chain of one-shot LiveData reads runs. That chain goes from the
 * account list to my user info, then the role list, then an optional remote gang lookup, and ends
 * in sendLog, which builds and sends the map. Each step passes its results on as arguments, so
 * calls share no state besides the singleton. LiveData requires observeForever on the main thread,
 * so the entry methods must be called there.
 */
package com.netease.gl.servicelog.log.helper;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.DeviceUtils;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.OaidHelper;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.OrderEventHelper;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.cache.GangDataCache;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicelog.log.http.LogHttpManager;
import com.netease.gl.servicelog.log.socket.LogSocketManager;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 日志平台基础数据收集
 */
public class LogUserCommonHelper {

    /**
     * Lazily created singleton; the helper has no other fields, so every call works from the
     * repositories' current data.
     */
    private static LogUserCommonHelper sInstance;
    public static LogUserCommonHelper getInstance() {
        if (sInstance == null) {
            synchronized (LogUserCommonHelper.class) {
                if (sInstance == null) {
                    sInstance = new LogUserCommonHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 更新当前用户基础数据
     */
    public void updatePublicLogInfo() {
        // Without an auth repository neither path runs and nothing is sent.
        if (RepoHelper.getAuthRepo() == null) {
            return;
        }
        // A non-empty uid selects the logged-in chain; an empty or null uid falls back to the
        // device-id-only map.
        if (!TextUtils.isEmpty(RepoHelper.getUid())) {
            updateUserPropertiesOnAuth();
        } else {
            updateUserPropertiesOnAnonym();
        }
    }

    /**
     * 更新匿名用户基础数据
     */
    public void updateUserPropertiesOnAnonym() {
        LogUtil.d(Util.d(""), Util.d(""));
        HashMap<String, String> map = new HashMap<>();
        // The anonymous map holds a single entry, the device id under a key from Util.d, and the
        // same map goes to both the socket and the HTTP manager.
        map.put(Util.d(""), YXFDeviceInfo.getDeviceId());
        LogSocketManager.getInstance().sendWithNecessaryBaseInfo(map);
        LogHttpManager.INSTANCE.setUserInfoMap(map);
    }

    /**
     * 更新已登录用户基础数据
     */
    public void updateUserPropertiesOnAuth() {
        LogUtil.d(Util.d(""), Util.d(""));
        try {
            if (RepoHelper.getAuthRepo() != null) {
                LiveData<List<AuthEntity>> liveData = RepoHelper.getAuthRepo().getAccountList();
                // Each observer in this chain removes itself on its first callback, so only the
                // first emitted value is used; without the removal every later change to the
                // LiveData would rerun the whole chain and send the log again.
                liveData.observeForever(new Observer<List<AuthEntity>>() {
                    @Override
                    public void onChanged(@Nullable List<AuthEntity> allAuthEntities) {
                        liveData.removeObserver(this);
                        String urs = "";
                        // Only the first account in the list supplies urs; an empty or null list
                        // leaves urs empty and stops the chain.
                        if (CollectionUtil.isNoEmpty(allAuthEntities)) {
                            urs = allAuthEntities.get(0).getAccount();
                        }
                        if (!TextUtils.isEmpty(urs)) {
                            // The logged-in entity is read at callback time and carried to
                            // sendLog, where it selects the login-source value.
                            loadUserInfo(urs, RepoHelper.getAuthRepo().getLoggedInEntity());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadUserInfo(final String urs, final AuthEntity curLoginAuthEntity) {
        LogUtil.d(Util.d(""), Util.d(""));
        try {
            if (RepoHelper.getUInfoRepo() != null) {
                LiveData<UserInfo> liveData = RepoHelper.getUInfoRepo().getMyUserInfo();
                liveData.observeForever(new Observer<UserInfo>() {
                    @Override
                    public void onChanged(@Nullable UserInfo userInfo) {
                        liveData.removeObserver(this);
                        // A missing user info or uinfo ends the chain here, so sendLog always
                        // receives a non-null user entity from this path.
                        if (userInfo == null || userInfo.getUinfo() == null) {
                            return;
                        }
                        UserInfoEntity userInfoEntity = userInfo.getUinfo();
                        // Role loading starts asynchronously before the crash SDK receives the uid
                        // and nick, so the two happen independently.
                        loadRoleList(urs, userInfoEntity, curLoginAuthEntity);
                        if(userInfoEntity != null){
                            Sdks.serviceCrashSdk.appDumpWrapper().setUserInfo(userInfoEntity.getUid(),userInfoEntity.getNick());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadRoleList(final String urs, final UserInfoEntity userInfo, final AuthEntity curLoginAuthEntity) {
        LogUtil.d(Util.d(""), Util.d(""));
        try {
            UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
            if (uInfoRepo != null) {
                LiveData<List<RoleEntity>> liveData;
                // When getRoleEver is true the roles bound to this uid are read; otherwise the
                // repository's own role list is used.
                if (uInfoRepo.getRoleEver()) {
                    liveData = uInfoRepo.getBindRoles(userInfo.getUid());
                } else {
                    liveData = uInfoRepo.getMyRoles();
                }
                // A raw-typed copy of the chosen LiveData lets the anonymous observer remove
                // itself whichever branch assigned it.
                final LiveData fLiveData = liveData;
                liveData.observeForever(new Observer<List<RoleEntity>>() {
                    @Override
                    public void onChanged(@Nullable List<RoleEntity> roleList) {
                        fLiveData.removeObserver(this);
                        // The role list may be null or empty here; loadOrgId and sendLog both
                        // handle that case.
                        loadOrgId(urs, userInfo, roleList, curLoginAuthEntity);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取组织id
     */
    private void loadOrgId(final String urs, final UserInfoEntity userInfo, final List<RoleEntity> bindRolesList, final AuthEntity curLoginAuthEntity) {
        LogUtil.d(Util.d(""), Util.d(""));
        RoleEntity roleEntity = null;
        if (bindRolesList != null && bindRolesList.size() > 0) {
            // The role chosen is the one ListUtils.find returns for the test flag == 1; sendLog
            // repeats the same search so its role fields match the role whose gang was looked up.
            roleEntity = ListUtils.find(bindRolesList, roleEntity1 -> {
                if (roleEntity1.getFlag() == 1) {
                    return true;
                } else {
                    return false;
                }
            });
        }
        if (roleEntity != null) {
            // The callback calls sendLog whether or not the lookup succeeded; only a gang with a
            // non-empty gid yields an id.
            GangDataCache.getInstance().fetchByRoleRemote(roleEntity.getAppKey(), roleEntity.getServer(), roleEntity.getRoleId(), (success, gang, errorCode) -> {
                String jigouId = null;
                if (gang != null && !TextUtils.isEmpty(gang.gid)) {
                    // For appKey g1, server s2 and gid 9 the id is g1, a joiner from Util.d, s2,
                    // another joiner, then 9.
                    jigouId = gang.appKey + Util.d("") + gang.server + Util.d("") + gang.gid;
                }
                sendLog(urs, userInfo, bindRolesList, jigouId, curLoginAuthEntity);
            });
        } else {
            sendLog(urs, userInfo, bindRolesList, null, curLoginAuthEntity);
        }
    }

    private void sendLog(final String urs, final UserInfoEntity userInfo, final List<RoleEntity> bindRolesList, String jigouId, final AuthEntity curLoginAuthEntity) {
        try {
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            RoleEntity roleEntity = null;
            if (bindRolesList != null && bindRolesList.size() > 0) {
                roleEntity = ListUtils.find(bindRolesList, roleEntity1 -> {
                    if (roleEntity1.getFlag() == 1) {
                        return true;
                    } else {
                        return false;
                    }
                });
                //角色列表按 appKey、roleId 拼接
                mapBuilder.putWithoutEmpty(Util.d(""), convertRoleListString(bindRolesList).toString());
            } else {
                // With no roles the role-list key gets a fixed value from Util.d instead of a
                // joined list.
                mapBuilder.putWithoutEmpty(Util.d(""), Util.d(""));
            }
            mapBuilder.putWithoutEmpty(Util.d(""), urs);
            mapBuilder.putWithoutEmpty(Util.d(""), userInfo.getUid());
            mapBuilder.putWithoutEmpty(Util.d(""), userInfo.getNick());
            mapBuilder.putWithoutEmpty(Util.d(""), String.valueOf(userInfo.getGender()));
            mapBuilder.putWithoutEmpty(Util.d(""), userInfo.getBirth());
            mapBuilder.putWithoutEmpty(Util.d(""), userInfo.getLocation());
            mapBuilder.putWithoutEmpty(Util.d(""), YXFDeviceInfo.getDeviceId());
            mapBuilder.putWithoutEmpty(Util.d(""), userInfo.getIdentityAuthenticInfo());
            mapBuilder.putWithoutEmpty(Util.d(""), DeviceUtils.getMacAddress());
            // Each role field falls back to an empty string when no role has flag 1.
            mapBuilder.putWithoutEmpty(Util.d(""), roleEntity != null ? roleEntity.getAppKey() : "");
            mapBuilder.putWithoutEmpty(Util.d(""), roleEntity != null ? roleEntity.getNick() : "");
            mapBuilder.putWithoutEmpty(Util.d(""), roleEntity != null ? roleEntity.getServerName() : "");
            mapBuilder.putWithoutEmpty(Util.d(""), roleEntity != null ? roleEntity.getLevel() : "");
            mapBuilder.putWithoutEmpty(Util.d(""), roleEntity != null ? roleEntity.getRoleId() : "");
            // A null gang id from loadOrgId becomes an empty string.
            mapBuilder.putWithoutEmpty(Util.d(""), jigouId == null ? "" : jigouId);
            // The login-source value is one fixed string when there is no logged-in entity, and
            // otherwise one of two strings depending on whether getShareAuthSource equals a fixed
            // value.
            mapBuilder.putWithoutEmpty(Util.d(""), curLoginAuthEntity == null ? Util.d("") :
                    TextUtils.equals(curLoginAuthEntity.getShareAuthSource(), Util.d("")) ? Util.d("") : Util.d(""));
            // The Android id lookup runs twice, and a null or empty result becomes an empty
            // string.
            String androidId = TextUtils.isEmpty(YXFDeviceInfo.getAndroidIDCheckingPrivacyAgreement(AppProfile.getContext()))
                    ? "" : YXFDeviceInfo.getAndroidIDCheckingPrivacyAgreement(AppProfile.getContext());
            String oaid = TextUtils.isEmpty(OaidHelper.sOaid) ? "" : OaidHelper.sOaid;
            // This key uses put rather than putWithoutEmpty, so it is present with an empty value
            // when both ids are missing; with androidId a1 and no oaid the value is a1 plus the
            // joiner and nothing after it.
            if (TextUtils.isEmpty(androidId) && TextUtils.isEmpty(oaid)) {
                mapBuilder.put(Util.d(""), "");
            } else {
                mapBuilder.put(Util.d(""), androidId + Util.d("") + oaid);
            }
            // The built map is both sent over the socket and stored in the HTTP manager, and
            // OrderEventHelper is woken with a fixed tag only after both.
            Map<String, String> params = mapBuilder.build();
            LogSocketManager.getInstance().sendWithNecessaryBaseInfo(params);
            LogHttpManager.INSTANCE.setUserInfoMap(params);
            OrderEventHelper.getInstance().wakeUp(Util.d(""));
        } catch (Exception e) {
            // Any exception while building or sending is logged and the log is dropped, so nothing
            // is sent for that run.
            LogUtil.e(LogCommonHelper.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * 转换角色列表参数
     */
    private StringBuffer convertRoleListString(@Nullable List<RoleEntity> bindRoles) {
        // Roles that are null or have an empty roleId are skipped; each kept role adds its appKey,
        // a joiner and its roleId, followed by a separator unless its index is the last one in the
        // list. For roles (k1, r1) and (k2, r2) the result is k1, joiner, r1, separator, k2,
        // joiner, r2.
        StringBuffer stringBuffer = new StringBuffer();
        if (bindRoles != null) {
            for (int i = 0; i < bindRoles.size(); i++) {
                RoleEntity roleEntity = bindRoles.get(i);
                if (roleEntity == null || TextUtils.isEmpty(roleEntity.getRoleId())) {
                    continue;
                }
                stringBuffer.append(roleEntity.getAppKey());
                stringBuffer.append(Util.d(""));
                stringBuffer.append(roleEntity.getRoleId());
                if (i != bindRoles.size() - 1) {
                    stringBuffer.append(Util.d(""));
                }
            }
        }
        // A null list yields an empty buffer.
        return stringBuffer;
    }
}
