package com.netease.gl.serviceaccount.ui.role;

import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceuser.db.entity.RecentLoginRoleEntity;
import java.util.List;

public interface IRoleManagementLogHelper {

    void setFromRelation(boolean fromRelation);

    void logIfNeed(List<RoleEntity> data);

    void reset();

    void logBindChooseAccount(String accountId, String accountName, boolean isChecked);

    void logBindChooseAccountOther(String gameName);

    void logBindChooseRole(String accountId, boolean isChecked, String serverId, String roleId);

    void logBindRoleFinish(String pageId, AppInfoEntity lastGameApp, int bindRoleNum, int bindAppNum);

    void logBindRoleFinish(String pageIdId, String gameInfoName, int bindRoleNum, int bindAppNum);

    void logExposureBindPopups(List<AppInfoEntity> appInfoEntityList, List<RecentLoginRoleEntity> recentLoginRoleEntityList);

    void logClkBindPopupsChooserRole(AppInfoEntity appInfoEntity, int index, int bindAppNum);

    void logClkBindPopupsChooserRole(RecentLoginRoleEntity recentLoginRoleEntity, int index, int bindRoleNum);

    void logClkBindPopupsBindChooserRole(AppInfoEntity appInfoEntity, int index, int bindAppNum);

    void logClkBindPopupsBindChooserRole(RecentLoginRoleEntity recentLoginRoleEntity, int index, int bindRoleNum);

    void logClkBindPopupsBindOtherRole(List<AppInfoEntity> appInfoEntityList, List<RecentLoginRoleEntity> recentLoginRoleEntityList);
}
