package com.netease.gl.service.base.repo

import com.netease.gl.mkey.entity.MkeyLoginRecord
import com.netease.gl.mkey.entity.MkeyRole
import com.netease.gl.mkey.entity.MkeyRoleOfflineWrapper
import com.netease.gl.mkey.entity.RoleMsgMeta
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.Observable

/** The mobile key's requests of the signed-in user (GlMekyRepoImp). */
interface GlMkeyRepo {
    fun forceOfflineRole(
        appSn: String?, uid: String?,
        roles: List<MkeyRoleOfflineWrapper>?
    ): Observable<GLResult<Pair<List<RoleMsgMeta>, List<RoleMsgMeta>>>>

    fun queryBdIds(appSn: String?, uid: String?): Observable<GLResult<List<String>>>

    fun queryLoginRecord(
        appSn: String?, uid: String?, serverId: String?, start: Int?, startTime: Long?
    ): Observable<GLResult<List<MkeyLoginRecord>>>

    fun queryOnlineRoleDetail(
        appSn: String?, uid: String?, serverId: String?, roleId: String?, name: String?, level: Int?
    ): Observable<GLResult<List<MkeyRole>>>

    fun queryOnlineRoleInfo(appSn: String?, uid: String?, serverId: String?): Observable<GLResult<Int>>
}
