/*
 * A common read view over user records, so callers can get the uid, profile, roles, IM info and
 * social data without knowing which class holds them. getRole is indexed by position, and
 * getRoleCount gives how many roles exist. The two square methods default to null, so implementers
 * that don't override them report no level info and no medals.
 */
package com.netease.gl.serviceuser.proto.model;

import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceuser.db.entity.ImInfoEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

import java.util.List;

public interface UserInfo {

    int getRoleCount();

    RoleEntity getRole(int pos);
    String getUid();
    UserInfoEntity getUinfo();
    RecordEntity getRecord();
    String getCcUid();

    CCLiveEntity getCCLiveEntity();

    long getDistance();
    ImInfoEntity getImInfo();

    UserSnsInfoFullEntity getUserSnsInfo();
    double getSnsInfoPercentage();

    default SquareLevelAndSignInfo getSquareLvAndSignInfo() {
        return null;
    }

    default List<String> getSquareMedals() {
        return null;
    }
}
