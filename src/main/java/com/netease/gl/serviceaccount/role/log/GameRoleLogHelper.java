/*
 * Records analytics events for a game-role page and for a role chat, reporting them through the
 * shared event tracker from Sdks. A single lazily created instance holds two pending
 * visit-location strings. Callers set one through its setter, and the matching log call sends it
 * as the event's last attribute and then resets it, so each location applies to at most one log
 * call. The Object overloads from the interface forward only when the arguments have the expected
 * entity types. Every method except the constructor and the two setters first offers the call to
 * the Robust PatchProxy, and returns the patch's result when it reports support.
 */
package com.netease.gl.serviceaccount.role.log;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.component.LoginRouter;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.ui.role.IGameRoleLogHelper;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

public class GameRoleLogHelper implements IGameRoleLogHelper {

    /**
     * Passed to every PatchProxy.proxy call here; this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static GameRoleLogHelper sInstance = null;
    /**
     * Pending location for the next game-chat event; log_game_chat resets it.
     */
    private String sVisitLocation;
    /**
     * Pending location for the next enter-rolepage event; log_enter_rolepage resets it.
     */
    private String sEnterRolepageVisitLocation;

    public static GameRoleLogHelper getInstance() {
        // If a patch takes over the call, its returned instance is used and no singleton is
        // created.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 98991, new Class[0], GameRoleLogHelper.class);
        if (result.isSupported) {
            return (GameRoleLogHelper) result.result;
        }
        // Checked again under the class lock, so two threads that both pass the first check create
        // only one instance.
        if (sInstance == null) {
            synchronized (GameRoleLogHelper.class) {
                if (sInstance == null) {
                    sInstance = new GameRoleLogHelper();
                }
            }
        }
        return sInstance;
    }

    private GameRoleLogHelper() {
        // Both pending locations start from a Util.d result, which the log methods also write back
        // after each use.
        sVisitLocation = sEnterRolepageVisitLocation = Util.d("");
    }

    /**
     * Builds a JSON map of the current user's uid and nick plus the role's role, nick, app key and
     * recommend text, each added with putWithoutEmpty. Any exception is printed and makes the
     * method return "". This includes the exception thrown when role is null.
     */
    private String getInfoJson(ChatRoleEntity role, UserInfoEntity userInfoEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{role, userInfoEntity}, this, changeQuickRedirect, false, 98997, new Class[]{ChatRoleEntity.class, UserInfoEntity.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String infoJson = "";
        try {
            IEventTracker.MapBuilder map = new IEventTracker.MapBuilder();
            String uid = "";
            // A null user gives an empty uid and nick instead of failing, so the role fields are
            // still reported.
            if (userInfoEntity != null) {
                uid = userInfoEntity.getUid();
            }
            map.putWithoutEmpty(Util.d(""), uid);
            map.putWithoutEmpty(Util.d(""), userInfoEntity != null ? userInfoEntity.getNick() : "");
            map.putWithoutEmpty(Util.d(""), role.getRole());
            map.putWithoutEmpty(Util.d(""), role.getNick());
            map.putWithoutEmpty(Util.d(""), role.getAppKey());
            map.putWithoutEmpty(Util.d(""), role.getRecommendTxt());
            infoJson = new Gson().toJson(map.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infoJson;
    }

    /**
     * A null or non-ChatRoleEntity argument is ignored, and the pending location keeps its value.
     */
    @Override
    public void log_enter_rolepage(@Nullable Object userInfo) {
        if (!PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 98992, new Class[]{Object.class}, Void.TYPE).isSupported
                && userInfo instanceof ChatRoleEntity) {
            log_enter_rolepage((ChatRoleEntity) userInfo);
        }
    }

    public void log_enter_rolepage(@Nullable ChatRoleEntity userInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 98994, new Class[]{ChatRoleEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        // A missing role entity or an empty role sends no event.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getRole())) {
            String rol = userInfo.getRole();
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                    Util.d(""), Util.d(""),
                    rol, Util.d(""),
                    sEnterRolepageVisitLocation);
        }
        // Reset even when nothing was tracked, so a location set for one visit never carries over
        // to a later one.
        sEnterRolepageVisitLocation = Util.d("");
    }

    /**
     * Only asks the login router for the current fragment; it tracks no event and changes neither
     * pending location.
     */
    public void log_switch_role() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 98993, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LoginRouter.router.activityPathHelperGetCurrentFragment();
    }

    /**
     * A null current user fails the instanceof check here, so nothing is logged, although the
     * typed overload accepts a null user.
     */
    @Override
    public void log_game_chat(Object userInfo, Object currentUserInfo) {
        if (!PatchProxy.proxy(new Object[]{userInfo, currentUserInfo}, this, changeQuickRedirect, false, 98995, new Class[]{Object.class, Object.class}, Void.TYPE).isSupported
                && userInfo instanceof ChatRoleEntity && currentUserInfo instanceof UserInfoEntity) {
            log_game_chat((ChatRoleEntity) userInfo, (UserInfoEntity) currentUserInfo);
        }
    }

    public void log_game_chat(ChatRoleEntity userInfo, UserInfoEntity currentUserInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo, currentUserInfo}, this, changeQuickRedirect, false, 98996, new Class[]{ChatRoleEntity.class, UserInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        // 仅在对方有角色信息时统计
        if (userInfo != null) {
            // The info JSON is the event value; if building it failed, the event still goes out
            // with "".
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                    Util.d(""), Util.d(""),
                    getInfoJson(userInfo, currentUserInfo), Util.d(""),
                    sVisitLocation);
        }
        // Cleared after every call, whether or not an event was tracked.
        sVisitLocation = Util.d("");
    }

    @Override
    public void setVisitLocation(String visitLocation) {

        // Affects only the next log_game_chat, so it must be called before that log.
        sVisitLocation = visitLocation;
    }

    @Override
    public void setEnterRolepageVisitLocation(String entRolepageVisitLocation) {

        // Affects only the next log_enter_rolepage, which sends it and then resets it.
        sEnterRolepageVisitLocation = entRolepageVisitLocation;
    }
}
