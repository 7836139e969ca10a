package com.netease.gl.service.base.repo.imp

import android.text.TextUtils
import be.m_2
import be.p_2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.mkey.entity.MkeyLoginRecord
import com.netease.gl.mkey.entity.MkeyRole
import com.netease.gl.mkey.entity.MkeyRoleOfflineWrapper
import com.netease.gl.mkey.entity.RoleMsgMeta
import com.netease.gl.service.base.proto.mkey.GetBdIdsByAppSnProto
import com.netease.gl.service.base.proto.mkey.GetMkeyPublicKeyProto
import com.netease.gl.service.base.proto.mkey.MkeyForceOfflineRoleProto
import com.netease.gl.service.base.proto.mkey.MkeyGetLoginHistoryProto
import com.netease.gl.service.base.proto.mkey.MkeyGetOnlineDetailProto
import com.netease.gl.service.base.proto.mkey.MkeyGetOnlineInfoProto
import com.netease.gl.service.base.repo.GlMkeyRepo
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import le.a_2
import kotlin.Pair

class GlMekyRepoImp(repo: UserRepoImp, repos: UserRepos) : UserRepoImp(repo, repos), GlMkeyRepo {

    private var publicKey: String? = null

    private fun cachePublicKey(publicKey: String?) {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(publicKey), this,
            changeQuickRedirect, false, 89989,
            arrayOf<Class<*>>(String::class.java), Void.TYPE
        )

        if (!proxyResult.isSupported && !TextUtils.isEmpty(publicKey)) {
            this.publicKey = publicKey
        }
    }

    private fun forceOfflineRoleInner(
        key: String?, appSn: String?, uid: String?,
        roles: List<MkeyRoleOfflineWrapper>?
    ): m_2<GLResult<Pair<List<RoleMsgMeta>, List<RoleMsgMeta>>>> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(key, appSn, uid, roles),
            this,
            changeQuickRedirect, false, 89985,
            arrayOf<Class<*>>(
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java
            ),
            m_2::class.java
        )
        return if (proxyResult.isSupported) {
            proxyResult.result as m_2<GLResult<Pair<List<RoleMsgMeta>, List<RoleMsgMeta>>>>
        } else {
            protoExecutor.rxExecute(
                MkeyForceOfflineRoleProto(
                    key,
                    appSn,
                    uid,
                    roles
                )
            ).e0 { proto ->
                val lambdaResult = PatchProxy.proxy(
                    arrayOf<Any?>(
                        this,
                        appSn,
                        uid,
                        roles,
                        proto
                    ),
                    null,
                    changeQuickRedirect, true, 89998,
                    arrayOf<Class<*>>(
                        GlMekyRepoImp::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        MkeyForceOfflineRoleProto::class.java
                    ),
                    p_2::class.java
                )
                if (lambdaResult.isSupported) lambdaResult.result as p_2<GLResult<Pair<List<RoleMsgMeta>, List<RoleMsgMeta>>>> else {
                    // The server rejected the cached public key: drop it and retry with a fresh one
                    if (!proto.result.isSuccess && proto.result.code == CODE_PUBLIC_KEY_INVALID) {
                        resetPublicKey()
                        forceOfflineRole(
                            appSn,
                            uid,
                            roles
                        )
                    } else m_2.w0(
                        GLResult(
                            proto.result,
                            Pair(proto.successRole, proto.failRole)
                        )
                    )
                }
            }.Z0(a_2.d())
        }
    }

    private fun getPublicKey(): m_2<GLResult<String>> {
        val proxyResult = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect, false, 89987,
            emptyArray<Class<*>>(),
            m_2::class.java
        )
        return if (proxyResult.isSupported) {
            proxyResult.result as m_2<GLResult<String>>
        } else {
            if (TextUtils.isEmpty(publicKey)) {
                getPublicKeyInner()
            } else {
                m_2.w0(publicKey).e0 { key ->
                    val lambdaResult = PatchProxy.proxy(
                        arrayOf<Any?>(key),
                        null,
                        changeQuickRedirect, true, 90000,
                        arrayOf<Class<*>>(String::class.java),
                        p_2::class.java
                    )
                    if (lambdaResult.isSupported) lambdaResult.result as p_2<GLResult<String>> else {
                        m_2.w0(GLResult(GLProtoResult.SUCCESS, key))
                    }
                }
            }
        }
    }

    private fun getPublicKeyInner(): m_2<GLResult<String>> {
        val proxyResult = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect, false, 89988,
            emptyArray<Class<*>>(),
            m_2::class.java
        )
        return if (proxyResult.isSupported) {
            proxyResult.result as m_2<GLResult<String>>
        } else {
            protoExecutor.rxExecute(GetMkeyPublicKeyProto()).e0 { proto ->
                val lambdaResult = PatchProxy.proxy(
                    arrayOf<Any?>(
                        this,
                        proto
                    ),
                    null,
                    changeQuickRedirect, true, 90001,
                    arrayOf<Class<*>>(
                        GlMekyRepoImp::class.java,
                        GetMkeyPublicKeyProto::class.java
                    ),
                    p_2::class.java
                )
                if (lambdaResult.isSupported) lambdaResult.result as p_2<GLResult<String>> else {
                    if (proto.result.isSuccess) {
                        cachePublicKey(proto.publicKey)
                    }

                    m_2.w0(GLResult(proto.result, proto.publicKey))
                }
            }.Z0(a_2.d())
        }
    }

    private fun queryBdIdsInner(
        key: String?,
        appSn: String?,
        uid: String?
    ): m_2<GLResult<List<String>>> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(key, appSn, uid),
            this,
            changeQuickRedirect, false, 89986,
            arrayOf<Class<*>>(
                String::class.java,
                String::class.java,
                String::class.java
            ),
            m_2::class.java
        )
        return if (proxyResult.isSupported) {
            proxyResult.result as m_2<GLResult<List<String>>>
        } else {
            protoExecutor.rxExecute(
                GetBdIdsByAppSnProto(
                    key,
                    appSn,
                    uid
                )
            ).e0 { proto ->
                val lambdaResult = PatchProxy.proxy(
                    arrayOf<Any?>(
                        this,
                        appSn,
                        uid,
                        proto
                    ),
                    null,
                    changeQuickRedirect, true, 89999,
                    arrayOf<Class<*>>(
                        GlMekyRepoImp::class.java,
                        String::class.java,
                        String::class.java,
                        GetBdIdsByAppSnProto::class.java
                    ),
                    p_2::class.java
                )
                if (lambdaResult.isSupported) lambdaResult.result as p_2<GLResult<List<String>>> else {
                    if (!proto.result.isSuccess && proto.result.code == CODE_PUBLIC_KEY_INVALID) {
                        resetPublicKey()
                        queryBdIds(
                            appSn,
                            uid
                        )
                    } else m_2.w0(
                        GLResult(
                            proto.result,
                            proto.bdIds
                        )
                    )
                }
            }.Z0(a_2.d())
        }
    }

    private fun queryLoginRecordInner(
        key: String?,
        appSn: String?,
        uid: String?,
        serverId: String?,
        pageSize: Int?,
        startTime: Long?
    ): m_2<GLResult<List<MkeyLoginRecord>>> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(key, appSn, uid, serverId, pageSize, startTime),
            this, changeQuickRedirect, false, 89984,
            arrayOf<Class<*>>(
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType, Long::class.javaObjectType
            ),
            m_2::class.java
        )
        return if (proxyResult.isSupported) {
            proxyResult.result as m_2<GLResult<List<MkeyLoginRecord>>>
        } else {
            protoExecutor.rxExecute(
                MkeyGetLoginHistoryProto(
                    key,
                    appSn,
                    uid,
                    serverId,
                    pageSize,
                    startTime
                )
            ).e0 { proto ->
                val lambdaResult = PatchProxy.proxy(
                    arrayOf<Any?>(this, appSn, uid, serverId, pageSize, startTime, proto),
                    null, changeQuickRedirect, true, 89997,
                    arrayOf<Class<*>>(
                        GlMekyRepoImp::class.java, String::class.java, String::class.java, String::class.java,
                        Int::class.javaObjectType, Long::class.javaObjectType, MkeyGetLoginHistoryProto::class.java
                    ),
                    p_2::class.java
                )
                if (lambdaResult.isSupported) lambdaResult.result as p_2<GLResult<List<MkeyLoginRecord>>> else {
                    if (!proto.result.isSuccess && proto.result.code == CODE_PUBLIC_KEY_INVALID) {
                        resetPublicKey()
                        queryLoginRecord(
                            appSn,
                            uid,
                            serverId,
                            pageSize,
                            startTime
                        )
                    } else m_2.w0(
                        GLResult(
                            proto.result,
                            proto.loginRecordList
                        )
                    )
                }
            }.Z0(a_2.d())
        }
    }

    private fun queryOnlineInfoInner(
        key: String?, appSn: String?, uid: String?, serverId: String?
    ): m_2<GLResult<Int>> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<String?>(key, appSn, uid, serverId),
            this,
            changeQuickRedirect, false,
            89982, arrayOf<Class<*>>(
                String::class.java, String::class.java,
                String::class.java, String::class.java
            ),
            m_2::class.java
        )
        return if (proxyResult.isSupported)
            proxyResult.result as m_2<GLResult<Int>>
        else protoExecutor.rxExecute(
            MkeyGetOnlineInfoProto(key, appSn, uid, serverId)
        ).e0 { proto ->
            val lambdaResult = PatchProxy.proxy(
                arrayOf<Any?>(this, appSn, uid, serverId, proto),
                null, changeQuickRedirect, true, 89995,
                arrayOf<Class<*>>(
                    GlMekyRepoImp::class.java, String::class.java, String::class.java, String::class.java,
                    MkeyGetOnlineInfoProto::class.java
                ),
                p_2::class.java
            )
            if (lambdaResult.isSupported) lambdaResult.result as p_2<GLResult<Int>> else {
                if (!proto.result.isSuccess && proto.result.code == CODE_PUBLIC_KEY_INVALID) {
                    resetPublicKey()
                    queryOnlineRoleInfo(
                        appSn,
                        uid,
                        serverId
                    )
                } else m_2.w0(
                    GLResult(
                        proto.result,
                        proto.onlineCount
                    )
                )
            }
        }.Z0(a_2.d())
    }

    private fun queryOnlineRoleDetailInner(
        key: String?,
        appSn: String?,
        uid: String?,
        serverId: String?,
        roleId: String?,
        roleName: String?,
        level: Int?
    ): m_2<GLResult<List<MkeyRole>>> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(key, appSn, uid, serverId, roleId, roleName, level),
            this,
            changeQuickRedirect, false,
            89983, arrayOf<Class<*>>(
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaObjectType
            ),
            m_2::class.java
        )
        return if (proxyResult.isSupported)
            proxyResult.result as m_2<GLResult<List<MkeyRole>>>
        else protoExecutor.rxExecute(
            MkeyGetOnlineDetailProto(key, appSn, uid, serverId, roleId, roleName, level)
        ).e0 { proto ->
            val lambdaResult = PatchProxy.proxy(
                arrayOf<Any?>(this, appSn, uid, serverId, roleId, roleName, level, proto),
                null, changeQuickRedirect, true, 89996,
                arrayOf<Class<*>>(
                    GlMekyRepoImp::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaObjectType, MkeyGetOnlineDetailProto::class.java
                ),
                p_2::class.java
            )
            if (lambdaResult.isSupported) lambdaResult.result as p_2<GLResult<List<MkeyRole>>> else {
                if (!proto.result.isSuccess && proto.result.code == CODE_PUBLIC_KEY_INVALID) {
                    resetPublicKey()
                    queryOnlineRoleDetail(
                        appSn,
                        uid,
                        serverId,
                        roleId,
                        roleName,
                        level
                    )
                } else m_2.w0(
                    GLResult(
                        proto.result,
                        proto.roleList?.h0()
                    )
                )
            }
        }.Z0(a_2.d())
    }

    override fun forceOfflineRole(
        appSn: String?, uid: String?,
        roles: List<MkeyRoleOfflineWrapper>?
    ): m_2<GLResult<Pair<List<RoleMsgMeta>, List<RoleMsgMeta>>>> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(appSn, uid, roles),
            this,
            changeQuickRedirect, false, 89980,
            arrayOf<Class<*>>(
                String::class.java,
                String::class.java,
                List::class.java
            ),
            m_2::class.java
        )
        return if (proxyResult.isSupported) {
            proxyResult.result as m_2<GLResult<Pair<List<RoleMsgMeta>, List<RoleMsgMeta>>>>
        } else {
            getPublicKey().e0 { response ->
                val lambdaResult = PatchProxy.proxy(
                    arrayOf<Any?>(
                        this,
                        appSn,
                        uid,
                        roles,
                        response
                    ),
                    null,
                    changeQuickRedirect, true, 89993,
                    arrayOf<Class<*>>(
                        GlMekyRepoImp::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        GLResult::class.java
                    ),
                    p_2::class.java
                )
                if (lambdaResult.isSupported) lambdaResult.result as p_2<GLResult<Pair<List<RoleMsgMeta>, List<RoleMsgMeta>>>> else {
                    if (response.isSuccess) {
                        forceOfflineRoleInner(
                            response.specific,
                            appSn,
                            uid,
                            roles
                        )
                    } else m_2.w0(
                        GLResult(
                            response.result,
                            null
                        )
                    )
                }
            }.Z0(a_2.d())
        }
    }

    override fun queryBdIds(appSn: String?, uid: String?): m_2<GLResult<List<String>>> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<String?>(appSn, uid),
            this,
            changeQuickRedirect, false,
            89981, arrayOf<Class<*>>(
                String::class.java, String::class.java
            ),
            m_2::class.java
        )
        return if (proxyResult.isSupported)
            proxyResult.result as m_2<GLResult<List<String>>>
        else getPublicKey().e0 { response ->
            val lambdaResult = PatchProxy.proxy(
                arrayOf<Any?>(this, appSn, uid, response),
                null, changeQuickRedirect, true, 89994,
                arrayOf<Class<*>>(
                    GlMekyRepoImp::class.java, String::class.java, String::class.java, GLResult::class.java
                ),
                p_2::class.java
            )
            if (lambdaResult.isSupported) lambdaResult.result as p_2<GLResult<List<String>>> else {
                if (response.isSuccess) queryBdIdsInner(
                    response.specific,
                    appSn,
                    uid
                )
                else m_2.w0(GLResult(response.result, null))
            }
        }.Z0(a_2.d())

    }

    override fun queryLoginRecord(
        appSn: String?, uid: String?, serverId: String?, start: Int?, startTime: Long?
    ):
            m_2<GLResult<List<MkeyLoginRecord>>> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(appSn, uid, serverId, start, startTime),
            this,
            changeQuickRedirect, false, 89979,
            arrayOf<Class<*>>(
                String::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType, Long::class.javaObjectType
            ),
            m_2::class.java
        )
        return if (proxyResult.isSupported)
            proxyResult.result as m_2<GLResult<List<MkeyLoginRecord>>>
        else getPublicKey().e0 { response ->
            val lambdaResult = PatchProxy.proxy(
                arrayOf<Any?>(this, appSn, uid, serverId, start, startTime, response), null,
                changeQuickRedirect, true, 89992,
                arrayOf<Class<*>>(
                    GlMekyRepoImp::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, Long::class.javaObjectType, GLResult::class.java
                ),
                p_2::class.java
            )
            if (lambdaResult.isSupported) lambdaResult.result as p_2<GLResult<List<MkeyLoginRecord>>> else {
                if (response.isSuccess)
                    queryLoginRecordInner(
                        response.specific,
                        appSn,
                        uid,
                        serverId,
                        start,
                        startTime
                    )
                else
                    m_2.w0(GLResult(response.result, null))
            }
        }.Z0(a_2.d())
    }

    override fun queryOnlineRoleDetail(
        appSn: String?, uid: String?, serverId: String?, roleId: String?, name: String?, level: Int?
    ): m_2<GLResult<List<MkeyRole>>> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(appSn, uid, serverId, roleId, name, level),
            this,
            changeQuickRedirect, false, 89978,
            arrayOf<Class<*>>(
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaObjectType
            ),
            m_2::class.java
        )
        return if (proxyResult.isSupported)
            proxyResult.result as m_2<GLResult<List<MkeyRole>>>
        else getPublicKey().e0 { response ->
            val lambdaResult = PatchProxy.proxy(
                arrayOf<Any?>(this, appSn, uid, serverId, roleId, name, level, response), null,
                changeQuickRedirect, true, 89991,
                arrayOf<Class<*>>(
                    GlMekyRepoImp::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java,
                    Int::class.javaObjectType, GLResult::class.java
                ),
                p_2::class.java
            )
            if (lambdaResult.isSupported) lambdaResult.result as p_2<GLResult<List<MkeyRole>>> else {
                if (response.isSuccess)
                    queryOnlineRoleDetailInner(
                        response.specific,
                        appSn,
                        uid,
                        serverId,
                        roleId,
                        name,
                        level
                    )
                else
                    m_2.w0(GLResult(response.result, null))
            }
        }.Z0(a_2.d())
    }

    override fun queryOnlineRoleInfo(appSn: String?, uid: String?, serverId: String?):
            m_2<GLResult<Int>> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<String?>(appSn, uid, serverId),
            this,
            changeQuickRedirect, false,
            89977, arrayOf<Class<*>>(
                String::class.java, String::class.java,
                String::class.java
            ),
            m_2::class.java
        )
        return if (proxyResult.isSupported)
            proxyResult.result as m_2<GLResult<Int>>
        else getPublicKey().e0 { response ->
            val lambdaResult = PatchProxy.proxy(
                arrayOf<Any?>(this, appSn, uid, serverId, response), null,
                changeQuickRedirect, true, 89990,
                arrayOf<Class<*>>(
                    GlMekyRepoImp::class.java, String::class.java, String::class.java,
                    String::class.java, GLResult::class.java
                ),
                p_2::class.java
            )
            if (lambdaResult.isSupported) lambdaResult.result as p_2<GLResult<Int>> else {
                if (response.isSuccess)
                    queryOnlineInfoInner(
                        response.specific,
                        appSn,
                        uid,
                        serverId
                    )
                else
                    m_2.w0(GLResult(response.result, null))
            }
        }.Z0(a_2.d())
    }

    fun resetPublicKey() {
        this.publicKey = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        const val CODE_PUBLIC_KEY_INVALID = 777 //密钥错
    }
}
