package com.netease.gl.service.base.repo.imp

import android.text.TextUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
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
import io.reactivex.schedulers.Schedulers
import kotlin.Pair

/**
 * The repo and repos arguments go straight to the UserRepoImp constructor, and protoExecutor,
 * which every request here uses, is not declared in this class.
 */
class GlMekyRepoImp(repo: UserRepoImp, repos: UserRepos) : UserRepoImp(repo, repos), GlMkeyRepo {

    /**
     * Cached server public key, shared by all requests on this instance: only cachePublicKey
     * writes a value, and only with a non-empty string, while resetPublicKey sets it back to null.
     */
    private var publicKey: String? = null

    /**
     * Stores a freshly fetched key so later getPublicKey calls can skip the network round trip.
     */
    private fun cachePublicKey(publicKey: String?) {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(publicKey), this,
            changeQuickRedirect, false, 89989,
            arrayOf<Class<*>>(String::class.java), Void.TYPE
        )

        // A null or empty key is ignored, so an earlier cached value survives and getPublicKey's
        // empty check keeps meaning there is no usable key.
        if (!proxyResult.isSupported && !TextUtils.isEmpty(publicKey)) {
            this.publicKey = publicKey
        }
    }

    /**
     * Sends the force-offline request signed with key and reports which roles went offline and
     * which did not, as a Pair of success list then failure list.
     */
    private fun forceOfflineRoleInner(
        key: String?, appSn: String?, uid: String?,
        roles: List<MkeyRoleOfflineWrapper>?
    ): Observable<GLResult<Pair<List<RoleMsgMeta>, List<RoleMsgMeta>>>> {
        // As in every method here, the PatchProxy check comes first and carries the method's
        // arguments and their classes, so a patch receives the same inputs the body would.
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
            Observable::class.java
        )
        return if (proxyResult.isSupported) {
            proxyResult.result as Observable<GLResult<Pair<List<RoleMsgMeta>, List<RoleMsgMeta>>>>
        } else {
            // rxExecute emits the completed proto, and flatMap lets the lambda pick between a
            // fresh retry Observable and a single mapped result.
            protoExecutor.rxExecute(
                MkeyForceOfflineRoleProto(
                    key,
                    appSn,
                    uid,
                    roles
                )
            ).flatMap<GLResult<Pair<List<RoleMsgMeta>, List<RoleMsgMeta>>>> { proto ->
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
                    ObservableSource::class.java
                )
                // Lambda checks pass the repo itself as an explicit first argument, with a null
                // target and the static flag set, followed by the captured values and the
                // response.
                if (lambdaResult.isSupported) lambdaResult.result as ObservableSource<GLResult<Pair<List<RoleMsgMeta>, List<RoleMsgMeta>>>> else {
                    // The server rejected the cached public key: drop it and retry with a fresh one
                    if (!proto.result.isSuccess && proto.result.code == CODE_PUBLIC_KEY_INVALID) {
                        // Clearing the cache first is required: otherwise forceOfflineRole would
                        // get the same rejected key back from getPublicKey and resend it
                        // unchanged.
                        resetPublicKey()
                        // Example: a response with code 777 makes resetPublicKey run, then
                        // forceOfflineRole calls getPublicKey, which finds no key, calls
                        // getPublicKeyInner, caches the new key and calls this method again with
                        // it. Any other failing code, such as 500, falls to the else branch
                        // instead.
                        forceOfflineRole(
                            appSn,
                            uid,
                            roles
                        )
                    } else Observable.just(
                        GLResult(
                            proto.result,
                            Pair(proto.successRole.orEmpty(), proto.failRole.orEmpty())
                        )
                    )
                }
            }.subscribeOn(Schedulers.newThread())
        }
    }

    /**
     * Returns the public key wrapped as a successful GLResult when one is cached, or the result of
     * a network fetch otherwise. Both cases are Observables, so callers chain on them the same
     * way.
     */
    private fun getPublicKey(): Observable<GLResult<String>> {
        val proxyResult = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect, false, 89987,
            emptyArray<Class<*>>(),
            Observable::class.java
        )
        return if (proxyResult.isSupported) {
            proxyResult.result as Observable<GLResult<String>>
        } else {
            // TextUtils.isEmpty treats null and an empty string alike, so after resetPublicKey
            // this branch always goes to the network.
            if (TextUtils.isEmpty(publicKey)) {
                getPublicKeyInner()
            } else {
                // The cached value is read once here, at assembly time, and that string is what
                // the returned Observable emits.
                Observable.just(publicKey).flatMap { key ->
                    val lambdaResult = PatchProxy.proxy(
                        arrayOf<Any?>(key),
                        null,
                        changeQuickRedirect, true, 90000,
                        arrayOf<Class<*>>(String::class.java),
                        ObservableSource::class.java
                    )
                    if (lambdaResult.isSupported) lambdaResult.result as ObservableSource<GLResult<String>> else {
                        // A cached key is reported with GLProtoResult.SUCCESS, so callers cannot
                        // tell it apart from a freshly fetched one.
                        Observable.just(GLResult(GLProtoResult.SUCCESS, key))
                    }
                }
            }
        }
    }

    /**
     * Requests the public key from the server with GetMkeyPublicKeyProto and caches it when the
     * call succeeds.
     */
    private fun getPublicKeyInner(): Observable<GLResult<String>> {
        val proxyResult = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect, false, 89988,
            emptyArray<Class<*>>(),
            Observable::class.java
        )
        return if (proxyResult.isSupported) {
            proxyResult.result as Observable<GLResult<String>>
        } else {
            protoExecutor.rxExecute(GetMkeyPublicKeyProto()).flatMap<GLResult<String>> { proto ->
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
                    ObservableSource::class.java
                )
                if (lambdaResult.isSupported) lambdaResult.result as ObservableSource<GLResult<String>> else {
                    // Only a successful response is cached. A failed one is still emitted below,
                    // and callers check isSuccess before using its key.
                    if (proto.result.isSuccess) {
                        cachePublicKey(proto.publicKey)
                    }

                    // The proto's own result travels with the key, so a failed fetch reaches the
                    // public methods, which emit it with null data.
                    Observable.just(GLResult(proto.result, proto.publicKey))
                }
            }.subscribeOn(Schedulers.newThread())
        }
    }

    /**
     * Sends the bd-id lookup for appSn and uid signed with key, emitting the proto's bdIds list,
     * which may be null.
     */
    private fun queryBdIdsInner(
        key: String?,
        appSn: String?,
        uid: String?
    ): Observable<GLResult<List<String>>> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(key, appSn, uid),
            this,
            changeQuickRedirect, false, 89986,
            arrayOf<Class<*>>(
                String::class.java,
                String::class.java,
                String::class.java
            ),
            Observable::class.java
        )
        return if (proxyResult.isSupported) {
            proxyResult.result as Observable<GLResult<List<String>>>
        } else {
            protoExecutor.rxExecute(
                GetBdIdsByAppSnProto(
                    key,
                    appSn,
                    uid
                )
            ).flatMap<GLResult<List<String>>> { proto ->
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
                    ObservableSource::class.java
                )
                if (lambdaResult.isSupported) lambdaResult.result as ObservableSource<GLResult<List<String>>> else {
                    // Same invalid-key recovery as forceOfflineRoleInner: the cached key is
                    // cleared before re-entering the public method so that a new key is requested.
                    if (!proto.result.isSuccess && proto.result.code == CODE_PUBLIC_KEY_INVALID) {
                        resetPublicKey()
                        // The retry drops the old key argument and passes only appSn and uid,
                        // because queryBdIds gets its own key through getPublicKey.
                        queryBdIds(
                            appSn,
                            uid
                        )
                    } else Observable.just(
                        GLResult(
                            proto.result,
                            proto.bdIds
                        )
                    )
                }
            }.subscribeOn(Schedulers.newThread())
        }
    }

    /**
     * Fetches login history for a role on a server, paged by pageSize and startTime, signed with
     * key. All paging values go to MkeyGetLoginHistoryProto unchanged, null included.
     */
    private fun queryLoginRecordInner(
        key: String?,
        appSn: String?,
        uid: String?,
        serverId: String?,
        pageSize: Int?,
        startTime: Long?
    ): Observable<GLResult<List<MkeyLoginRecord>>> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(key, appSn, uid, serverId, pageSize, startTime),
            this, changeQuickRedirect, false, 89984,
            arrayOf<Class<*>>(
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType, Long::class.javaObjectType
            ),
            Observable::class.java
        )
        return if (proxyResult.isSupported) {
            proxyResult.result as Observable<GLResult<List<MkeyLoginRecord>>>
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
            ).flatMap<GLResult<List<MkeyLoginRecord>>> { proto ->
                val lambdaResult = PatchProxy.proxy(
                    arrayOf<Any?>(this, appSn, uid, serverId, pageSize, startTime, proto),
                    null, changeQuickRedirect, true, 89997,
                    arrayOf<Class<*>>(
                        GlMekyRepoImp::class.java, String::class.java, String::class.java, String::class.java,
                        Int::class.javaObjectType, Long::class.javaObjectType, MkeyGetLoginHistoryProto::class.java
                    ),
                    ObservableSource::class.java
                )
                if (lambdaResult.isSupported) lambdaResult.result as ObservableSource<GLResult<List<MkeyLoginRecord>>> else {
                    // On an invalid-key response the same paging arguments are replayed through
                    // queryLoginRecord, so the retried request asks for the same page.
                    if (!proto.result.isSuccess && proto.result.code == CODE_PUBLIC_KEY_INVALID) {
                        resetPublicKey()
                        queryLoginRecord(
                            appSn,
                            uid,
                            serverId,
                            pageSize,
                            startTime
                        )
                    } else Observable.just(
                        GLResult(
                            proto.result,
                            proto.loginRecordList
                        )
                    )
                }
            }.subscribeOn(Schedulers.newThread())
        }
    }

    /**
     * Asks how many roles are online for appSn, uid and serverId, emitting the count as the
     * GLResult data.
     */
    private fun queryOnlineInfoInner(
        key: String?, appSn: String?, uid: String?, serverId: String?
    ): Observable<GLResult<Int>> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<String?>(key, appSn, uid, serverId),
            this,
            changeQuickRedirect, false,
            89982, arrayOf<Class<*>>(
                String::class.java, String::class.java,
                String::class.java, String::class.java
            ),
            Observable::class.java
        )
        // This method and queryOnlineRoleDetailInner are expression-bodied, so the rxExecute chain
        // is the else branch of the return.
        return if (proxyResult.isSupported)
            proxyResult.result as Observable<GLResult<Int>>
        else protoExecutor.rxExecute(
            MkeyGetOnlineInfoProto(key, appSn, uid, serverId)
        ).flatMap<GLResult<Int>> { proto ->
            val lambdaResult = PatchProxy.proxy(
                arrayOf<Any?>(this, appSn, uid, serverId, proto),
                null, changeQuickRedirect, true, 89995,
                arrayOf<Class<*>>(
                    GlMekyRepoImp::class.java, String::class.java, String::class.java, String::class.java,
                    MkeyGetOnlineInfoProto::class.java
                ),
                ObservableSource::class.java
            )
            if (lambdaResult.isSupported) lambdaResult.result as ObservableSource<GLResult<Int>> else {
                // On an invalid key the retry goes through queryOnlineRoleInfo, the public entry
                // that matches this inner call.
                if (!proto.result.isSuccess && proto.result.code == CODE_PUBLIC_KEY_INVALID) {
                    resetPublicKey()
                    queryOnlineRoleInfo(
                        appSn,
                        uid,
                        serverId
                    )
                } else Observable.just(
                    GLResult(
                        proto.result,
                        proto.onlineCount
                    )
                )
            }
        }.subscribeOn(Schedulers.newThread())
    }

    /**
     * Looks up online role detail filtered by serverId, roleId, roleName and level, signed with
     * key.
     */
    private fun queryOnlineRoleDetailInner(
        key: String?,
        appSn: String?,
        uid: String?,
        serverId: String?,
        roleId: String?,
        roleName: String?,
        level: Int?
    ): Observable<GLResult<List<MkeyRole>>> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(key, appSn, uid, serverId, roleId, roleName, level),
            this,
            changeQuickRedirect, false,
            89983, arrayOf<Class<*>>(
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaObjectType
            ),
            Observable::class.java
        )
        return if (proxyResult.isSupported)
            proxyResult.result as Observable<GLResult<List<MkeyRole>>>
        else protoExecutor.rxExecute(
            MkeyGetOnlineDetailProto(key, appSn, uid, serverId, roleId, roleName, level)
        ).flatMap<GLResult<List<MkeyRole>>> { proto ->
            val lambdaResult = PatchProxy.proxy(
                arrayOf<Any?>(this, appSn, uid, serverId, roleId, roleName, level, proto),
                null, changeQuickRedirect, true, 89996,
                arrayOf<Class<*>>(
                    GlMekyRepoImp::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaObjectType, MkeyGetOnlineDetailProto::class.java
                ),
                ObservableSource::class.java
            )
            if (lambdaResult.isSupported) lambdaResult.result as ObservableSource<GLResult<List<MkeyRole>>> else {
                // A rejected key triggers the reset and a full retry through queryOnlineRoleDetail
                // with the same filter values.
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
                } else Observable.just(
                    GLResult(
                        proto.result,
                        proto.roleList?.toList()
                    )
                )
            }
        }.subscribeOn(Schedulers.newThread())
    }

    /**
     * Public entry for forcing roles offline: gets a public key, then hands off to
     * forceOfflineRoleInner. The Observable it returns completes only after the key lookup, and
     * any invalid-key retry, has finished.
     */
    override fun forceOfflineRole(
        appSn: String?, uid: String?,
        roles: List<MkeyRoleOfflineWrapper>?
    ): Observable<GLResult<Pair<List<RoleMsgMeta>, List<RoleMsgMeta>>>> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(appSn, uid, roles),
            this,
            changeQuickRedirect, false, 89980,
            arrayOf<Class<*>>(
                String::class.java,
                String::class.java,
                List::class.java
            ),
            Observable::class.java
        )
        return if (proxyResult.isSupported) {
            proxyResult.result as Observable<GLResult<Pair<List<RoleMsgMeta>, List<RoleMsgMeta>>>>
        } else {
            // getPublicKey may emit at once from the cache or after a network call. In both cases
            // the request is built only after a key exists.
            getPublicKey().flatMap<GLResult<Pair<List<RoleMsgMeta>, List<RoleMsgMeta>>>> { response ->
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
                    ObservableSource::class.java
                )
                if (lambdaResult.isSupported) lambdaResult.result as ObservableSource<GLResult<Pair<List<RoleMsgMeta>, List<RoleMsgMeta>>>> else {
                    // response.specific holds the key string that getPublicKey placed in the
                    // GLResult.
                    if (response.isSuccess) {
                        forceOfflineRoleInner(
                            response.specific,
                            appSn,
                            uid,
                            roles
                        )
                    } else Observable.just(
                        GLResult(
                            response.result,
                            null
                        )
                    )
                }
            }.subscribeOn(Schedulers.newThread())
        }
    }

    /**
     * Public bd-id lookup: gets a key, then delegates to queryBdIdsInner, or emits the key failure
     * with null data.
     */
    override fun queryBdIds(appSn: String?, uid: String?): Observable<GLResult<List<String>>> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<String?>(appSn, uid),
            this,
            changeQuickRedirect, false,
            89981, arrayOf<Class<*>>(
                String::class.java, String::class.java
            ),
            Observable::class.java
        )
        return if (proxyResult.isSupported)
            proxyResult.result as Observable<GLResult<List<String>>>
        else getPublicKey().flatMap<GLResult<List<String>>> { response ->
            val lambdaResult = PatchProxy.proxy(
                arrayOf<Any?>(this, appSn, uid, response),
                null, changeQuickRedirect, true, 89994,
                arrayOf<Class<*>>(
                    GlMekyRepoImp::class.java, String::class.java, String::class.java, GLResult::class.java
                ),
                ObservableSource::class.java
            )
            if (lambdaResult.isSupported) lambdaResult.result as ObservableSource<GLResult<List<String>>> else {
                // The inner call receives the key as its first argument, ahead of the caller's
                // appSn and uid.
                if (response.isSuccess) queryBdIdsInner(
                    response.specific,
                    appSn,
                    uid
                )
                else Observable.just(GLResult(response.result, null))
            }
        }.subscribeOn(Schedulers.newThread())

    }

    /**
     * Public login-history query. Its start argument is forwarded into queryLoginRecordInner's
     * pageSize position, and startTime is passed on as it stands.
     */
    override fun queryLoginRecord(
        appSn: String?, uid: String?, serverId: String?, start: Int?, startTime: Long?
    ):
            Observable<GLResult<List<MkeyLoginRecord>>> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(appSn, uid, serverId, start, startTime),
            this,
            changeQuickRedirect, false, 89979,
            arrayOf<Class<*>>(
                String::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType, Long::class.javaObjectType
            ),
            Observable::class.java
        )
        return if (proxyResult.isSupported)
            proxyResult.result as Observable<GLResult<List<MkeyLoginRecord>>>
        else getPublicKey().flatMap<GLResult<List<MkeyLoginRecord>>> { response ->
            val lambdaResult = PatchProxy.proxy(
                arrayOf<Any?>(this, appSn, uid, serverId, start, startTime, response), null,
                changeQuickRedirect, true, 89992,
                arrayOf<Class<*>>(
                    GlMekyRepoImp::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, Long::class.javaObjectType, GLResult::class.java
                ),
                ObservableSource::class.java
            )
            if (lambdaResult.isSupported) lambdaResult.result as ObservableSource<GLResult<List<MkeyLoginRecord>>> else {
                // Only a successful key lookup leads to the network request for login records.
                // Otherwise the caller receives the key error with no records.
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
                    Observable.just(GLResult(response.result, null))
            }
        }.subscribeOn(Schedulers.newThread())
    }

    /**
     * Public online role detail query. Its name argument goes into the roleName position of
     * queryOnlineRoleDetailInner.
     */
    override fun queryOnlineRoleDetail(
        appSn: String?, uid: String?, serverId: String?, roleId: String?, name: String?, level: Int?
    ): Observable<GLResult<List<MkeyRole>>> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(appSn, uid, serverId, roleId, name, level),
            this,
            changeQuickRedirect, false, 89978,
            arrayOf<Class<*>>(
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaObjectType
            ),
            Observable::class.java
        )
        return if (proxyResult.isSupported)
            proxyResult.result as Observable<GLResult<List<MkeyRole>>>
        else getPublicKey().flatMap<GLResult<List<MkeyRole>>> { response ->
            val lambdaResult = PatchProxy.proxy(
                arrayOf<Any?>(this, appSn, uid, serverId, roleId, name, level, response), null,
                changeQuickRedirect, true, 89991,
                arrayOf<Class<*>>(
                    GlMekyRepoImp::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java,
                    Int::class.javaObjectType, GLResult::class.java
                ),
                ObservableSource::class.java
            )
            if (lambdaResult.isSupported) lambdaResult.result as ObservableSource<GLResult<List<MkeyRole>>> else {
                // Delegates with the fetched key and the unchanged filters. A failed key lookup
                // short-circuits to a null-data result.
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
                    Observable.just(GLResult(response.result, null))
            }
        }.subscribeOn(Schedulers.newThread())
    }

    /**
     * Public online count query, returning GLResult<Int> whose data is the server's onlineCount
     * after a successful key lookup.
     */
    override fun queryOnlineRoleInfo(appSn: String?, uid: String?, serverId: String?):
            Observable<GLResult<Int>> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<String?>(appSn, uid, serverId),
            this,
            changeQuickRedirect, false,
            89977, arrayOf<Class<*>>(
                String::class.java, String::class.java,
                String::class.java
            ),
            Observable::class.java
        )
        return if (proxyResult.isSupported)
            proxyResult.result as Observable<GLResult<Int>>
        else getPublicKey().flatMap<GLResult<Int>> { response ->
            val lambdaResult = PatchProxy.proxy(
                arrayOf<Any?>(this, appSn, uid, serverId, response), null,
                changeQuickRedirect, true, 89990,
                arrayOf<Class<*>>(
                    GlMekyRepoImp::class.java, String::class.java, String::class.java,
                    String::class.java, GLResult::class.java
                ),
                ObservableSource::class.java
            )
            if (lambdaResult.isSupported) lambdaResult.result as ObservableSource<GLResult<Int>> else {
                // queryOnlineInfoInner is the inner partner of this method and re-enters it when
                // the key is rejected.
                if (response.isSuccess)
                    queryOnlineInfoInner(
                        response.specific,
                        appSn,
                        uid,
                        serverId
                    )
                else
                    Observable.just(GLResult(response.result, null))
            }
        }.subscribeOn(Schedulers.newThread())
    }

    /**
     * Drops the cached key, so the next getPublicKey call fetches from the server. Each *Inner
     * method calls this on CODE_PUBLIC_KEY_INVALID, and unlike the other methods it runs no
     * PatchProxy check.
     */
    fun resetPublicKey() {
        this.publicKey = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Result code that the *Inner methods compare against proto.result.code, and only when the
         * result is not a success, to decide on a key reset and retry.
         */
        const val CODE_PUBLIC_KEY_INVALID = 777 //密钥错
    }
}
