/*
 * Records role-management and bind-popup analytics events. Each public method fills an
 * IEventTracker.MapBuilder with string fields and sends it through the event tracker of
 * Sdks.serviceLogSdk under a key produced by Util.d. The fields are counts, one-based positions,
 * 0/1 flags or a serialized JSON gameInfo object. The class is reached as a lazily created
 * singleton, so its one piece of state, the isFromRelation flag, is shared by all callers. That
 * flag follows a set-then-consume order: setFromRelation(true) arms it, and the next logIfNeed
 * call logs once and clears it through reset. The other log methods keep no state and may be
 * called in any order.
 */
package com.netease.gl.serviceaccount.role.log;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.ui.role.IRoleManagementLogHelper;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.serviceuser.db.entity.RecentLoginRoleEntity;
import com.netease.xcrash.Util;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleManagementLogHelper implements IRoleManagementLogHelper {

    /**
     * Single shared instance, created on the first getInstance call and not assigned again
     * afterwards.
     */
    private static RoleManagementLogHelper INSTANCE;
    /**
     * Armed by setFromRelation and cleared by reset. logIfNeed sends its event only while this is
     * true, so a list load that was not preceded by setFromRelation(true) logs nothing.
     */
    private boolean isFromRelation = false;

    public static RoleManagementLogHelper getInstance() {
        if (INSTANCE == null) {
            // The null check is repeated under the class lock so that two threads that both pass
            // the first check still create just one instance.
            synchronized (RoleManagementLogHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RoleManagementLogHelper();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void setFromRelation(boolean fromRelation) {
        isFromRelation = fromRelation;
    }

    /**
     * Sends the relation event at most once per arming of isFromRelation, then disarms it. A
     * second call with new data logs nothing until setFromRelation(true) is called again.
     */
    public void logIfNeed(List<RoleEntity> data) {
        if (isFromRelation) {
            // A null list is treated like an empty one, and count 0 selects the other value for
            // the first entry.
            int count = (data != null ? data.size() : 0);
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            // the same value is used for the non-empty case and the second entry
            String relationValue = Util.d("");
            // Uses putWithoutEmpty instead of put, unlike the other methods in this class.
            mapBuilder.putWithoutEmpty(Util.d(""), count > 0 ? relationValue : Util.d(""));
            mapBuilder.putWithoutEmpty(Util.d(""), relationValue);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());

            reset();
        }
    }

    @Override
    public void reset() {
        // Clearing the flag here is what makes logIfNeed one-shot. Calling reset directly disarms
        // a pending log without sending anything.
        isFromRelation = false;
    }

    @Override
    public void logBindChooseAccount(String accountId, String accountName, boolean isChecked) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), accountId);
        mapBuilder.put(Util.d(""), accountName);

        // isChecked is encoded as the string "1" for true and "0" for false.
        String signReMember = isChecked ? String.valueOf(1) : String.valueOf(0);
        mapBuilder.put(Util.d(""), signReMember);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    @Override
    public void logBindChooseAccountOther(String gameName) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), gameName);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    @Override
    public void logBindChooseRole(String accountId, boolean isChecked, String serverId, String roleId) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), accountId);

        // Same 0/1 encoding of isChecked as in logBindChooseAccount.
        String signReMember = isChecked ? String.valueOf(1) : String.valueOf(0);
        mapBuilder.put(Util.d(""), signReMember);
        mapBuilder.put(Util.d(""), serverId);
        mapBuilder.put(Util.d(""), roleId);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Builds the gameInfo JSON from lastGameApp. When the app or its name is null, the field is
     * still sent, as the empty object "{}". The two counts are sent as decimal strings, so 3
     * becomes "3".
     */
    public void logBindRoleFinish(String pageId, AppInfoEntity lastGameApp, int bindRoleNum, int bindAppNum) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), pageId);
        JSONObject gameInfo = new JSONObject();
        if (lastGameApp != null && lastGameApp.getAppName() != null) {
            try {
                gameInfo.put(Util.d(""), lastGameApp.getAppName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mapBuilder.put(Util.d(""), gameInfo.toString());

        mapBuilder.put(Util.d(""), String.valueOf(bindRoleNum));
        mapBuilder.put(Util.d(""), String.valueOf(bindAppNum));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    @Override
    public void logBindRoleFinish(String pageIdId, String gameInfoName, int bindRoleNum, int bindAppNum) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), pageIdId);

        mapBuilder.put(Util.d(""), gameInfoName);
        mapBuilder.put(Util.d(""), String.valueOf(bindRoleNum));
        mapBuilder.put(Util.d(""), String.valueOf(bindAppNum));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Describes the games or roles shown in the bind popup. The app list takes precedence: when it
     * has entries the role list is ignored, and recent roles are used only when the app list is
     * null or empty. When both are empty, counts stays 0 and every gameInfo field is an empty
     * string.
     */
    public void logExposureBindPopups(List<AppInfoEntity> appInfoEntityList, List<RecentLoginRoleEntity> recentLoginRoleEntityList) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        int counts = 0;

        StringBuilder appKeys = new StringBuilder();
        StringBuilder serverIds = new StringBuilder();
        StringBuilder roleIds = new StringBuilder();

        if (CollectionUtil.isNoEmpty(appInfoEntityList)) {
            for (int i = 0; i < appInfoEntityList.size(); i++) {
                AppInfoEntity entity = appInfoEntityList.get(i);
                if (entity != null) {
                    // A separator is added only once the builder already holds text, so keys A, B
                    // and C are joined as A, separator, B, separator, C, with no leading
                    // separator.
                    if (!TextUtils.isEmpty(appKeys.toString())) {
                        appKeys.append(Util.d(""));
                    }
                    // StringBuilder appends a null key as the text "null", and from then on later
                    // keys get a separator.
                    appKeys.append(entity.getAppKey());
                }
            }
            // counts is the list size and includes null entries skipped above. A list of three
            // with one null gives counts 3 but only two joined keys.
            counts = appInfoEntityList.size();
        } else if (CollectionUtil.isNoEmpty(recentLoginRoleEntityList)) {
            for (int i = 0; i < recentLoginRoleEntityList.size(); i++) {
                RecentLoginRoleEntity entity = recentLoginRoleEntityList.get(i);
                if (entity != null) {
                    // Each of the three builders checks its own contents before adding a
                    // separator, because each non-null role adds to all three in the same pass.
                    if (!TextUtils.isEmpty(appKeys.toString())) {
                        appKeys.append(Util.d(""));
                    }
                    if (!TextUtils.isEmpty(serverIds.toString())) {
                        serverIds.append(Util.d(""));
                    }
                    if (!TextUtils.isEmpty(roleIds.toString())) {
                        roleIds.append(Util.d(""));
                    }
                    appKeys.append(entity.getAppKey());
                    serverIds.append(entity.getServer());
                    roleIds.append(entity.getRoleId());
                }
            }
            counts = recentLoginRoleEntityList.size();
        }

        JSONObject gameInfo = new JSONObject();
        try {
            gameInfo.put(Util.d(""), appKeys.toString());
            // In the app-list branch the server and role builders stay empty, so these fields go
            // out as empty strings.
            gameInfo.put(Util.d(""), TextUtils.isEmpty(serverIds.toString()) ? "" : serverIds.toString());
            gameInfo.put(Util.d(""), TextUtils.isEmpty(roleIds.toString()) ? "" : roleIds.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // gameInfo is carried as a JSON string value inside the flat event map.
        mapBuilder.put(Util.d(""), gameInfo.toString());
        mapBuilder.put(Util.d(""), String.valueOf(counts));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Logs a click on one app in the bind popup. Only the app key is known, so the server and role
     * fields are written as empty strings, giving the same three-field gameInfo as the role
     * overload. A null entity sends "{}".
     */
    public void logClkBindPopupsChooserRole(AppInfoEntity appInfoEntity, int index, int bindAppNum) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();

        JSONObject gameInfo = new JSONObject();
        if (appInfoEntity != null) {
            try {
                gameInfo.put(Util.d(""), TextUtils.isEmpty(appInfoEntity.getAppKey()) ? "" : appInfoEntity.getAppKey());
                gameInfo.put(Util.d(""), "");
                gameInfo.put(Util.d(""), "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mapBuilder.put(Util.d(""), gameInfo.toString());
        // index is zero-based and is reported one-based, so the first item (index 0) is sent as
        // "1".
        mapBuilder.put(Util.d(""), String.valueOf(index + 1));
        mapBuilder.put(Util.d(""), String.valueOf(bindAppNum));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Role counterpart of the method above. It fills all three gameInfo fields from the role,
     * turning null or empty values into empty strings, and a null role sends "{}".
     */
    public void logClkBindPopupsChooserRole(RecentLoginRoleEntity recentLoginRoleEntity, int index, int bindRoleNum) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();

        JSONObject gameInfo = new JSONObject();
        if (recentLoginRoleEntity != null) {
            try {
                gameInfo.put(Util.d(""), TextUtils.isEmpty(recentLoginRoleEntity.getAppKey()) ? "" : recentLoginRoleEntity.getAppKey());
                gameInfo.put(Util.d(""), TextUtils.isEmpty(recentLoginRoleEntity.getServer()) ? "" : recentLoginRoleEntity.getServer());
                gameInfo.put(Util.d(""), TextUtils.isEmpty(recentLoginRoleEntity.getRoleId()) ? "" : recentLoginRoleEntity.getRoleId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mapBuilder.put(Util.d(""), gameInfo.toString());
        mapBuilder.put(Util.d(""), String.valueOf(index + 1));
        mapBuilder.put(Util.d(""), String.valueOf(bindRoleNum));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Builds the map in the same shape as logClkBindPopupsChooserRole(AppInfoEntity, ...): app key
     * only, two empty fields, and the position converted from zero-based to one-based.
     */
    public void logClkBindPopupsBindChooserRole(AppInfoEntity appInfoEntity, int index, int bindAppNum) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();

        JSONObject gameInfo = new JSONObject();
        if (appInfoEntity != null) {
            try {
                gameInfo.put(Util.d(""),
                        TextUtils.isEmpty(appInfoEntity.getAppKey()) ? "" : appInfoEntity.getAppKey());
                gameInfo.put(Util.d(""), "");
                gameInfo.put(Util.d(""), "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mapBuilder.put(Util.d(""), gameInfo.toString());
        mapBuilder.put(Util.d(""), String.valueOf(index + 1));
        mapBuilder.put(Util.d(""), String.valueOf(bindAppNum));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Role variant with the same three-field gameInfo and one-based position as
     * logClkBindPopupsChooserRole(RecentLoginRoleEntity, ...).
     */
    public void logClkBindPopupsBindChooserRole(RecentLoginRoleEntity recentLoginRoleEntity, int index, int bindRoleNum) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();

        JSONObject gameInfo = new JSONObject();
        if (recentLoginRoleEntity != null) {
            try {
                gameInfo.put(Util.d(""), TextUtils.isEmpty(recentLoginRoleEntity.getAppKey()) ? "" : recentLoginRoleEntity.getAppKey());
                gameInfo.put(Util.d(""), TextUtils.isEmpty(recentLoginRoleEntity.getServer()) ? "" : recentLoginRoleEntity.getServer());
                gameInfo.put(Util.d(""), TextUtils.isEmpty(recentLoginRoleEntity.getRoleId()) ? "" : recentLoginRoleEntity.getRoleId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mapBuilder.put(Util.d(""), gameInfo.toString());
        mapBuilder.put(Util.d(""), String.valueOf(index + 1));
        mapBuilder.put(Util.d(""), String.valueOf(bindRoleNum));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Repeats the collection logic of logExposureBindPopups. The app list is used first, recent
     * roles only when the app list is null or empty, and counts is the size of whichever list was
     * used, null entries included.
     */
    public void logClkBindPopupsBindOtherRole(List<AppInfoEntity> appInfoEntityList, List<RecentLoginRoleEntity> recentLoginRoleEntityList) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        int counts = 0;

        StringBuilder appKeys = new StringBuilder();
        StringBuilder serverIds = new StringBuilder();
        StringBuilder roleIds = new StringBuilder();
        if (CollectionUtil.isNoEmpty(appInfoEntityList)) {
            for (int i = 0; i < appInfoEntityList.size(); i++) {
                AppInfoEntity entity = appInfoEntityList.get(i);
                if (entity != null) {
                    if (!TextUtils.isEmpty(appKeys.toString())) {
                        appKeys.append(Util.d(""));
                    }
                    appKeys.append(entity.getAppKey());
                }
            }
            counts = appInfoEntityList.size();
        } else if (CollectionUtil.isNoEmpty(recentLoginRoleEntityList)) {
            for (int i = 0; i < recentLoginRoleEntityList.size(); i++) {
                RecentLoginRoleEntity entity = recentLoginRoleEntityList.get(i);
                if (entity != null) {
                    if (!TextUtils.isEmpty(appKeys.toString())) {
                        appKeys.append(Util.d(""));
                    }
                    if (!TextUtils.isEmpty(serverIds.toString())) {
                        serverIds.append(Util.d(""));
                    }
                    if (!TextUtils.isEmpty(roleIds.toString())) {
                        roleIds.append(Util.d(""));
                    }
                    appKeys.append(entity.getAppKey());
                    serverIds.append(entity.getServer());
                    roleIds.append(entity.getRoleId());
                }
            }
            counts = recentLoginRoleEntityList.size();
        }

        JSONObject gameInfo = new JSONObject();
        try {
            gameInfo.put(Util.d(""), appKeys.toString());
            gameInfo.put(Util.d(""), TextUtils.isEmpty(serverIds.toString()) ? "" : serverIds.toString());
            gameInfo.put(Util.d(""), TextUtils.isEmpty(roleIds.toString()) ? "" : roleIds.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mapBuilder.put(Util.d(""), gameInfo.toString());
        mapBuilder.put(Util.d(""), String.valueOf(counts));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * 获取PageId
     */
    private String getPageId(Context context) {
        String currrentPageId;
        // The page id comes from the first visible fragment of the activity found for the context.
        // If no fragment is visible, it comes from the activity itself.
        GLActivity activity = ActivityUtils.scanForGlActivity(context);
        List<Fragment> fragments = ActivityUtils.getCurrentVisibleFragment(activity);

        if (CollectionUtil.isEmpty(fragments)) {
            currrentPageId = PageUtils.findPageId(activity);
        } else {
            Fragment fragment = fragments.get(0);
            currrentPageId = PageUtils.findPageId(fragment);
        }
        return currrentPageId;
    }

}
